/*
 * Wraps the short-video, live-list, like, location and gender endpoints as asynchronous calls on
 * one VideoService proxy that the constructor builds. Each public method creates a fresh Call,
 * enqueues it with a RetrofitCallback, and returns at once. On success the response is either read
 * by hand with org.json under its "data" object or handed to GsonUtil.parse with the key list
 * {"data"}. The extracted values then go to the caller's callback. Apart from uploadCity, which
 * only logs, every method forwards failures with the server code and message unchanged and skips
 * the callback when it is null. The methods share only the service proxy and the log tag, so they
 * can be called in any order.
 */
package com.EvlaLio.MSchat.model.impl;

import com.EvlaLio.MSchat.bean.NewDiscoveryBean;
import com.EvlaLio.MSchat.bean.ShortVideo;
import com.EvlaLio.MSchat.callback.UpdateGenderCallback;
import com.EvlaLio.MSchat.callback.video.LiveUserIdCallback;
import com.EvlaLio.MSchat.callback.video.LiveUserListCallback;
import com.EvlaLio.MSchat.callback.video.QiniuTokenCallback;
import com.EvlaLio.MSchat.callback.video.VideoCoverCallback;
import com.EvlaLio.MSchat.callback.video.VideoDeleteCallback;
import com.EvlaLio.MSchat.callback.video.VideoLikeCallback;
import com.EvlaLio.MSchat.callback.video.VideoListCallback;
import com.EvlaLio.MSchat.callback.video.VideoUploadCallback;
import com.EvlaLio.MSchat.callback.video.VideoUserListCallback;
import com.EvlaLio.MSchat.model.ShortVideoIml;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.retrofit.service.VideoService;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 小视频接口的实现类
 */

public class ShortVideoImpl implements ShortVideoIml {

    /**
     * Tag passed to every LogUtil call in this class, so all request, success and failure lines
     * can be filtered together.
     */
    private static String TAG = "ShortVideoImpl";

    /**
     * Retrofit proxy reused by every method. Each method asks it for a new Call because a Retrofit
     * Call can be executed only once.
     */
    private VideoService videoService;

    /**
     * Builds the service proxy from the Retrofit instance held by the RetrofitClient singleton, so
     * all requests here share that client's base URL and settings.
     */
    public ShortVideoImpl(){
        videoService = RetrofitClient.getInstance().getRetrofit().create(VideoService.class);
    }

    /**
     * Fetches an upload token. On success the token string is read from data.token, and optString
     * yields an empty string if that key is absent.
     */
    @Override
    public void getQiuToken(final QiniuTokenCallback callback) {
        Call call = videoService.getQiuniuToken();
        // enqueue sends the request asynchronously, so this method returns before either onSuccess
        // or onFail runs.
        call.enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                // the response carries the upload token, so it is not logged
                LogUtil.i(TAG, "getQiuToken--suc");
                JSONObject json = new JSONObject(response);
                JSONObject dataJs = json.optJSONObject("data");
                String token = dataJs.optString("token");
                // Callers may pass a null callback to send the request without hearing the result.
                // The null check keeps that from failing after the response arrives.
                if (callback != null){
                    callback.getTokenSuccess(token);
                }
            }

            @Override
            public void onFail(String code, String errorMsg) {
                // The raw code and message are forwarded untouched, leaving their interpretation
                // to the caller.
                LogUtil.i(TAG, "getQiuToken--fail==" + errorMsg);
                if (callback != null){
                    callback.getTokenFail(code,errorMsg);
                }
            }
        });
    }

    /**
     * Tells the server about an uploaded video by id. The response body is only logged, and
     * success carries no data to the callback.
     */
    @Override
    public void onUpload(String videoId, final VideoUploadCallback callback) {
        Call call = videoService.uploadVideo(videoId);
        call.enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtil.i(TAG, "onUpload--suc===" + response);
                if (callback != null){
                    callback.onUploadVideoSuccess();
                }
            }

            @Override
            public void onFail(String code, String errorMsg) {
                LogUtil.i(TAG, "onUpload--fail==" + errorMsg);
                if (callback != null){
                    callback.onUploadVideoFail(code, errorMsg);
                }
            }
        });
    }

    @Override
    public void onSetCover(String videoId, String filePath, final VideoCoverCallback callback) {
        Call coverCall = videoService.setCoverVideo(videoId,filePath);
        // request() builds the outgoing request without sending it, so the URL and parameters can
        // be logged before enqueue actually sends it.
        LogUtil.i(TAG, "onSetCover--request===" + coverCall.request().toString());
        coverCall.enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtil.i(TAG, "onSetCover--suc===" + response);
                if (callback != null){
                    callback.onSetCoverSuccess();
                }
            }

            @Override
            public void onFail(String code, String errorMsg) {
                LogUtil.i(TAG, "onSetCover--fail==" + errorMsg);
                if (callback != null){
                    callback.onSetCoverFail(code, errorMsg);
                }
            }
        });

    }

    /**
     * Deletes a video by id. As with onUpload, the response is logged and the callback only learns
     * success or failure.
     */
    @Override
    public void onDeleteVideo(String videoId, final VideoDeleteCallback callback) {
        Call call = videoService.deleteVideo(videoId);
        call.enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtil.i(TAG, "onDeleteVideo--suc===" + response);
                if (callback != null){
                    callback.onDeleteSuccess();
                }
            }

            @Override
            public void onFail(String code, String errorMsg) {
                LogUtil.i(TAG, "onDeleteVideo--fail==" + errorMsg);
                if (callback != null){
                    callback.onDeleteFail(code, errorMsg);
                }
            }
        });
    }

    /**
     * Loads one user's videos without paging. The parsed ShortVideo's list field is what reaches
     * the callback.
     */
    @Override
    public void getUserVideoList(String userId, final VideoUserListCallback callback) {
        Call call = videoService.getUserVideoList(userId);
        call.enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtil.i(TAG, "getUserVideoList--suc===" + response);
                // The key list names the "data" envelope field that the hand-parsed methods here
                // also read. GsonUtil.parse receives it together with the raw response to build
                // the ShortVideo.
                String[] spKeys = new String[]{"data"};
                ShortVideo shortVideo = GsonUtil.parse(response, ShortVideo.class,spKeys);
                if (callback != null){
                    callback.getUserVideoListSuccess(shortVideo.list);
                }
            }

            @Override
            public void onFail(String code, String errorMsg) {
                LogUtil.i(TAG, "getUserVideoList--fail==" + errorMsg);
                if (callback != null){
                    callback.getUserVideoListFail(code, errorMsg);
                }
            }
        });
    }

    /**
     * Pages through videos from followed users, passing page to the service unchanged. The literal
     * "follow" is passed with both success and failure so that one VideoListCallback shared with
     * the recommend feed can tell which feed answered.
     */
    @Override
    public void getFollowVideoList(String userId, int page, final VideoListCallback callback) {
        Call call = videoService.getFollowVideoList(userId,page);
        LogUtil.i(TAG, "getFollowVideoList--request===" + call.request().toString());
        call.enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtil.i(TAG, "getFollowVideoList--suc===" + response);
                String[] spKeys = new String[]{"data"};
                ShortVideo shortVideo = GsonUtil.parse(response, ShortVideo.class,spKeys);
                if (callback != null){
                    // Only shortVideo.list is forwarded; any other fields parsed into ShortVideo
                    // are dropped here.
                    callback.getVideoListSuccess("follow",shortVideo.list);
                }
            }

            @Override
            public void onFail(String code, String errorMsg) {
                LogUtil.i(TAG, "getFollowVideoList--fail==" + errorMsg);
                if (callback != null){
                    callback.getVideoListFail("follow",code, errorMsg);
                }
            }
        });
    }

    /**
     * Same flow as getFollowVideoList, but tagged "recommend". A listener driving both feeds
     * routes results by this first argument.
     */
    @Override
    public void getRecommendVideoList(String userId, int page, final VideoListCallback callback) {
        Call call = videoService.getRecommendVideoList(userId,page);
        LogUtil.i(TAG, "getRecommendVideoList--request===" + call.request().toString());
        call.enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtil.i(TAG, "getRecommendVideoList--suc===" + response);
                String[] spKeys = new String[]{"data"};
                ShortVideo shortVideo = GsonUtil.parse(response, ShortVideo.class,spKeys);
                if (callback != null){
                    callback.getVideoListSuccess("recommend",shortVideo.list);
                }
            }

            @Override
            public void onFail(String code, String errorMsg) {
                LogUtil.i(TAG, "getRecommendVideoList--fail==" + errorMsg);
                if (callback != null){
                    callback.getVideoListFail("recommend",code, errorMsg);
                }
            }
        });
    }

    /**
     * Sends a like action for videoId by userId, and the server replies with the resulting state.
     */
    @Override
    public void onVideoLike(String userId, String videoId, final VideoLikeCallback callback) {
        Call call = videoService.clickVideoLike(userId,videoId);
        LogUtil.i(TAG, "onVideoLike--request===" + call.request().toString());
        call.enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtil.i(TAG, "onVideoLike--suc===" + response);
                JSONObject json = new JSONObject(response);
                JSONObject data = json.optJSONObject("data");
                // optBoolean and optInt fall back to false and 0 when a key is missing. For
                // example, a data object of {"isLike":true} reports liked with a count of 0.
                boolean isLike = data.optBoolean("isLike");
                int likeNum = data.optInt("likesCount");
                if (callback != null){
                    callback.getVideoLikeSuccess(isLike,likeNum);
                }
            }

            @Override
            public void onFail(String code, String errorMsg) {
                LogUtil.i(TAG, "onVideoLike--fail==" + errorMsg);
                if (callback != null){
                    callback.getVideoLikeFail(code,errorMsg);
                }
            }
        });
    }

    /**
     * Reports the device's longitude/latitude string. There is no callback, so the caller never
     * learns the outcome and it appears only in the log.
     */
    @Override
    public void uploadCity(String longitude_latitude) {
        Call call = videoService.uploadCity(longitude_latitude);
        LogUtil.i(TAG, "uploadCity--request===" + call.request().toString());
        call.enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtil.i(TAG, "uploadCity--suc===" + response);
            }

            @Override
            public void onFail(String code, String errorMsg) {
                LogUtil.i(TAG, "uploadCity--fail==" + errorMsg);
            }
        });
    }

    /**
     * Pages through the live user list. The response is parsed into NewDiscoveryBean, and only its
     * getList() result is passed on.
     */
    @Override
    public void getLiveUserList(int page, final LiveUserListCallback callback) {
        Call call = videoService.getLiveList(page);
        LogUtil.i(TAG, "getLiveUserList--request===" + call.request().toString());
        call.enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtil.i(TAG, "getLiveUserList--suc===" + response);
                String[] spKeys = new String[]{"data"};
                NewDiscoveryBean discoveryBean = GsonUtil.parse(response, NewDiscoveryBean.class,spKeys);
                if (callback != null){
                    callback.getLiveUserListSuccess(discoveryBean.getList());
                }
            }

            @Override
            public void onFail(String code, String errorMsg) {
                LogUtil.i(TAG, "getLiveUserList--fail==" + errorMsg);
                if (callback != null){
                    callback.getLiveUserListFail(code, errorMsg);
                }
            }
        });
    }

    /**
     * Pages through live users the current user follows, using the same parsing as
     * getLiveUserList. Results arrive through the same getLiveUserListSuccess/getLiveUserListFail
     * methods, so a callback shared by both requests cannot tell them apart by the method called.
     */
    @Override
    public void getLiveFollowUserList(int page, final LiveUserListCallback callback) {
        Call call = videoService.getLiveFollowList(page);
        LogUtil.i(TAG, "getLiveUserList--request===" + call.request().toString());
        call.enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtil.i(TAG, "getLiveUserList--suc===" + response);
                String[] spKeys = new String[]{"data"};
                NewDiscoveryBean discoveryBean = GsonUtil.parse(response, NewDiscoveryBean.class,spKeys);
                if (callback != null){
                    callback.getLiveUserListSuccess(discoveryBean.getList());
                }
            }

            @Override
            public void onFail(String code, String errorMsg) {
                LogUtil.i(TAG, "getLiveUserList--fail==" + errorMsg);
                if (callback != null){
                    callback.getLiveUserListFail(code, errorMsg);
                }
            }
        });
    }

    /**
     * Asks the server for a user id and coin balance for a call.
     */
    @Override
    public void getLiveUserId(final LiveUserIdCallback callback) {
        Call call = videoService.getVideoCallId();
        LogUtil.i(TAG, "getLiveUserId--request===" + call.request().toString());
        call.enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtil.i(TAG, "getLiveUserId--suc===" + response);
                JSONObject json = new JSONObject(response);
                JSONObject dataJs = json.optJSONObject("data");
                // getString, unlike the opt methods used elsewhere, throws JSONException when
                // user_id is absent. onSuccess declares that exception, so in that case the
                // callback below is not reached.
                String user_id = dataJs.getString("user_id");
                // coin is optional and defaults to the string "0". For example, data of
                // {"user_id":"42"} yields user_id "42" and coin "0".
                String coin = dataJs.has("coin") ? dataJs.getString("coin") : "0";
                if (callback != null){
                    callback.getLiveUserIdSuccess(user_id,coin);
                }
            }

            @Override
            public void onFail(String code, String errorMsg) {
                LogUtil.i(TAG, "getLiveUserId--fail==" + errorMsg);
                if (callback != null){
                    callback.getLiveUserIdFail(code, errorMsg);
                }
            }
        });
    }

    /**
     * Sends the new sex value to the server. Success carries no data, and failures forward the
     * server's code and message.
     */
    @Override
    public void uploadGendet(String userId, String sex, final UpdateGenderCallback callback) {
        Call call = videoService.updateGender(sex);
        LogUtil.i(TAG, "uploadGendet--request===" + call.request().toString());
        call.enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                LogUtil.i(TAG, "uploadGendet--suc===" + response);
                if (callback != null){
                    callback.getUpdateGenderSuccess();
                }
            }

            @Override
            public void onFail(String code, String errorMsg) {
                LogUtil.i(TAG, "uploadGendet--fail==" + errorMsg);
                if (callback != null){
                    callback.getUpdateGenderFail(code, errorMsg);
                }
            }
        });
    }
}
