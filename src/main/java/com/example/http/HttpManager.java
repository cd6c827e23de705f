/*
 * Hands out one cached APIService and builds a new one whenever the base URL differs from the one
 * it was built for. The URL is read from the api.base.url property, with the release URL as the
 * default.
 */
package com.example.http;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the APIService. The base URL is BuildConfig's for this build type; the system property
 * "api.base.url" points it elsewhere, such as a server on this machine.
 */
public class HttpManager {
    private static APIService apiService;
    private static String apiServiceUrl;

    public static synchronized APIService getApiService() {
        String url = System.getProperty("api.base.url", BuildConfig.BASE_URL_API_RELEASE);
        if (apiService == null || !url.equals(apiServiceUrl)) {
            apiServiceUrl = url;
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(APIService.class);
        }
        return apiService;
    }
}
