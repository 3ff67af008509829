package com.example.hamid.instazoom.network.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /**
     * The site's address; the system property site.address points the app at another server,
     * such as a stand-in on this machine.
     */
    public static final String SITE_ADDRESS = "https://www.instagram.com/";

    /**
     * Each service gets its own base URL, the site's address followed by the username.
     */
    public static <S> S createService(Class<S> serviceClass, String username) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("site.address", SITE_ADDRESS) + username + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

}
