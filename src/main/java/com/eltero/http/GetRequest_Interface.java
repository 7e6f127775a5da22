/*
 * Retrofit service for GET requests whose full address is given on each call; every map entry goes
 * out as a query parameter and the raw body comes back.
 */
package com.eltero.http;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface GetRequest_Interface {
    @GET
    Call<ResponseBody> getCall(@Url String url, @QueryMap Map<String, String> params);
}
