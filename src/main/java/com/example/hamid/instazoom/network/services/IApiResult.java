package com.example.hamid.instazoom.network.services;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Exactly one of these is called per UserInfoService.getUserInfo call.
 */
public interface IApiResult<T> {
    void onFailure();

    /**
     * UserInfoService always passes status as true.
     */
    void onResponse(Call<T> call, Response<T> response, boolean status);

    void unableToConnection();
}
