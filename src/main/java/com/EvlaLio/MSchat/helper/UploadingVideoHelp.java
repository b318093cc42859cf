/*
 * Uploads a recorded video file to the server together with its text and topic, then tells the
 * user the outcome with toasts. The constructor keeps the context, topic, text and local file
 * path. postVideo builds the form fields and passes the file to RetrofitClient.onUpload. The
 * shared retrofitCallback receives the result asynchronously.
 */
package com.EvlaLio.MSchat.helper;

import android.content.Context;
import android.util.Log;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.UIUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadingVideoHelp {

    private Context baseContext;
    private String content,topic_id,lastVideoPathFileName;

    public UploadingVideoHelp(Context baseContext, String topic_id, String content, String lastVideoPathFileName) {
        this.baseContext = baseContext;
        this.topic_id = topic_id;
        this.content = content;
        this.lastVideoPathFileName = lastVideoPathFileName;
    }


    /**
     * The "please wait" toast appears as soon as the upload is queued, before any reply arrives.
     * Each call starts a new upload.
     */
    public void postVideo(){

        String url = LocalUrl.POST_TOPIC_VIDEO;
        LogUtil.d("RecordcPlayActivity","before request init");
        Map<String,String> postMap = new HashMap<>();
        // No topic when none came in and the topic list did not load: the server then refuses it.
        postMap.put("topic_id",topic_id == null ? "" : topic_id);
        postMap.put("content",content);
        // The file is sent under the form field "video" with the fixed name "compressed.mp4",
        // whatever the local file is called.
        RetrofitClient.getInstance().onUpload(url,"video","compressed.mp4",new File(lastVideoPathFileName),postMap, retrofitCallback);
        ToastUtil.showCenterToast("视频正在上传 请稍后");

    }

    private RetrofitCallback retrofitCallback  = new RetrofitCallback() {
        @Override
        public void onSuccess(String code, String msg) {
            LogUtil.i("uploadPicture", msg);
            try {
                // The parsed object is thrown away, so this only checks that the reply is JSON. A
                // non-JSON body lands in the catch, is printed, and the user sees no success
                // toast.
                new JSONObject(msg);
                ToastUtil.showToast(UIUtil.getString(R.string.video_record_success));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String code, String msg) {
            // Failures are logged with the message, and the user is asked to check the network and
            // try again.
            Log.i("uploadPicture","Exception e " + msg);
            ToastUtil.showCenterToast("上传失败，请检查网络后重试");
        }
    };

}
