/*
 * Retrofit endpoint: one GET with only a query string, returning a Call of Result.
 */
package com.example.hamid.instazoom.network.api;

import com.example.hamid.instazoom.network.models.Result.Result;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {

    @GET("?__a=1")
    Call<Result> user();
}
