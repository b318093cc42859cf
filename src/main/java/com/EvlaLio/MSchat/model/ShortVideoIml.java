/*
 * Contract for the server calls behind short videos and live streams. It covers liking, deleting
 * and uploading videos and setting their covers, and fetching the Qiniu upload token. It also
 * covers paging recommended, followed and per-user video lists, listing live users, and reporting
 * the user's city and gender. Every method but uploadCity hands its result or failure to a
 * dedicated callback. The list methods for recommended, followed and live streams take a page
 * number.
 */
package com.EvlaLio.MSchat.model;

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

public interface ShortVideoIml {

    //点赞
    void onVideoLike(String videoId,String userId, VideoLikeCallback videoLike);

    //删除
    void onDeleteVideo(String topicId, VideoDeleteCallback videoDeleteCallback);

    //上传
    void onUpload(String url, VideoUploadCallback videoUpload);

    //上传封面
    void onSetCover(String videoId,String imageUrl,VideoCoverCallback videoCoverCallback);

    //获取七牛token
    void getQiuToken(QiniuTokenCallback qiniuToken);

    //获取视频列表
    void getRecommendVideoList(String topic_id,int page, VideoListCallback videoListCallback);

    //获取关注用户 视频列表
    void getFollowVideoList(String topic_id,int page, VideoListCallback videoListCallback);

    //获取个人视频列表
    void getUserVideoList(String userId, VideoUserListCallback userListCallback);

    //直播列表
    void getLiveUserList(int page, LiveUserListCallback liveUserListCallback);

    //我关注的用户中，直播的用户
    void getLiveFollowUserList(int page, LiveUserListCallback liveUserListCallback);

    //获取直播用户的id
    void getLiveUserId(LiveUserIdCallback liveUserIdCallback);

    /**
     * Takes no callback, so the caller gets no notice of success or failure.
     */
    void uploadCity(String city);

    /**
     * Sends the gender together with an extra string. The outcome comes back through
     * UpdateGenderCallback.
     */
    void uploadGendet(String gender, String extra, UpdateGenderCallback updateGenderCallback);
}
