/*
 * Fetches a Result for a username asynchronously and reports the outcome to an IApiResult, showing
 * a toast on each error. Connectivity is checked first; only then is an ApiService built for the
 * username and its call enqueued.
 */
package com.example.hamid.instazoom.network.services;

import android.content.Context;
import android.widget.Toast;

import com.example.hamid.instazoom.SpUtils;
import com.example.hamid.instazoom.network.api.ApiService;
import com.example.hamid.instazoom.network.api.ServiceGenerator;
import com.example.hamid.instazoom.network.models.Result.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoService {

    private Context context;

    public UserInfoService(Context context) {
        this.context = context;
    }

    public void getUserInfo(String username, final IApiResult<Result> result) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class, username);
            Call<Result> call = apiService.user();
            call.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    // Non-2xx codes such as 404 arrive here, not in onFailure, and are reported as
                    // unableToConnection, the same as the offline case.
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "چنین کاربری موجود نیست"
                                , Toast.LENGTH_SHORT).show();
                        result.unableToConnection();
                    } else {
                        result.onResponse(call, response, true);
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    // Reached on transport errors such as a timeout or no route to the host.
                    Toast.makeText(context, "خطا در ارتباط با سرور"
                            , Toast.LENGTH_SHORT).show();
                    result.onFailure();
                }
            });
        } else {
            // No request is made when offline, so this callback runs synchronously on the calling
            // thread.
            result.unableToConnection();
            Toast.makeText(context, "به اینترنت متصل نمی باشید"
                    , Toast.LENGTH_SHORT).show();
        }
    }

}
