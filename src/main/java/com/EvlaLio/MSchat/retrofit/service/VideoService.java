/*
 * Retrofit interface for short-video, live-list and user-profile endpoints. Each method returns a
 * Call<String>, so callers parse the JSON body themselves. GET methods send their arguments as
 * query parameters. POST methods are marked @FormUrlEncoded because Retrofit requires that
 * annotation before @Field parameters can be used. Every path also carries a fixed _v query value,
 * and Retrofit merges it with any @Query arguments.
 */
package com.EvlaLio.MSchat.retrofit.service;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VideoService {
    /**
     * 获取用户小视频列表
     */
    @GET("api/user.video.list?_v=1.4.6")
    Call<String> getUserVideoList(@Query("user_id") String user_id);

    /**
     * 设置默认封面
     */
    @FormUrlEncoded
    @POST("api/set.video.cover?_v=1.4.6")
    Call<String> setCoverVideo(@Field("videoId") String videoId, @Field("videoCover") String videoCover);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("api/video.like?_v=1.4.6")
    Call<String> clickVideoLike(@Field("videoId") String videoId, @Field("isLike") String isLike);

    /**
     * 删除小视频
     */
    @FormUrlEncoded
    @POST("api/video.delete?_v=1.4.6")
    Call<String> deleteVideo(@Field("videoId") String videoId);

    /**
     * 上传视频
     */
    @FormUrlEncoded
    @POST("api/video.upload?_v=1.4.6")
    Call<String> uploadVideo(@Field("videoUrl") String videoUrl);
    /**
     * 获取七牛令牌
     */
    @GET("api/qiniu.token?_v=1.4.6")
    Call<String> getQiuniuToken();


    /**
     * 获取推荐小视频列表
     */
    @GET("api/video.recommend.list?_v=1.4.6")
    Call<String> getRecommendVideoList(@Query("type") String type, @Query("page") int page);


    /**
     * 获取关注的小视频列表
     */
    @GET("api/video.follow.list?_v=1.4.6")
    Call<String> getFollowVideoList(@Query("type") String type, @Query("page") int page);

    /**
     * 获取关注的直播列表
     */
    @GET("api/live.follow.list?_v=1.4.6")
    Call<String> getLiveFollowList(@Query("page") int page);

    /**
     *获取随机视频请求
     */
    @GET("api/video.call.male?_v=1.4.6")
    Call<String> getVideoCallId();

    /**
     * 获取当前直播列表
     */
    @GET("api/live.list?_v=1.4.6")
    Call<String> getLiveList(@Query("page") int page);

    /**
     * The gender string is sent unchanged as a form field, with no check on the client.
     */
    @FormUrlEncoded
    @POST("api/user.updategender?_v=1.4.6")
    Call<String> updateGender(@Field("gender")String gender);
    /**
     * Although it is named for uploading, this is a GET, so the city goes out as a query parameter
     * in the URL.
     */
    @GET("api/user.now.city?_v=1.4.6")
    Call<String> uploadCity(@Query("city")String city);
}
