/*
 * Declares the generic endpoints RetrofitClient calls: each takes a full or relative URL through
 * @Url, and all but downloadFile return the body as a String.
 */
package com.EvlaLio.MSchat.retrofit;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RetrofitService {

    @GET
    Call<String> get(@Url String url, @QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    Call<String> delete(@Url String url, @FieldMap Map<String, String> map);

    @Multipart
    @POST
    Call<String> upload(@Url String url, @Part List<MultipartBody.Part> map);

    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
