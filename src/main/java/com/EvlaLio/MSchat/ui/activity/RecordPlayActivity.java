/*
 * Loops playback of the clip just recorded and lets the user title and upload it or discard it.
 * init takes topic_id, content (kept as topic) and type from the intent. PlayVideo reads the clip
 * path from the text file named by RecordActivity.lastVideoPathFileName and starts the GL player,
 * which onPause releases and onResume restarts. The upload button sends path, topic id and title
 * through UploadingVideoHelp, opens TopicDetailsActivity for type 1 and closes both this and the
 * recording screen; the back button deletes the clip file and closes.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.helper.UploadingVideoHelp;
import com.EvlaLio.MSchat.utils.FileUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.io.File;

import org.wysaid.view.VideoPlayerGLSurfaceView;

public class RecordPlayActivity extends BaseActivity {
    @Bind(R.id.videoGLSurfaceView)
    VideoPlayerGLSurfaceView mPlayerView;
    @Bind(R.id.glviewFrameLayout)
    FrameLayout glviewFrameLayout;
    @Bind(R.id.upload_pic)
    RelativeLayout uploadPic;
    @Bind(R.id.video_upload)
    ImageView videoUpload;
    @Bind(R.id.upload_back)
    ImageView upload_back;
    @Bind(R.id.record_title)
    EditText record_title;
    /**
     * Holds the clip's path read from the saved text file, not that file's own path; while null,
     * upload does nothing and back only closes.
     */
    private String lastVideoPathFileName;     // 录制视频文件的路径
    private File tempFile;
    /**
     * Title typed by the user; topic holds the topic text from the intent and is what
     * TopicDetailsActivity receives.
     */
    private String content;
    private String topic_id;
    private int type;
    private String topic;
    /**
     * Set by onPause so onResume knows the player was released and must reload the clip; it is
     * false on the first resume, when initData has already started playback.
     */
    private boolean playerReleased;

    @Override
    protected void init() {
        Intent intent = getIntent();
        topic_id = intent.getStringExtra("topic_id");
        topic = intent.getStringExtra("content");
        type = intent.getIntExtra("type", 1);
    }

    @Override
    protected void initData() {
        mPlayerView.setZOrderOnTop(false);
        mPlayerView.setZOrderMediaOverlay(true);
        mPlayerView.setFitFullView(true);
        PlayVideo();
        upload_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the clip before closing so a discarded recording is not kept on storage.
                if (lastVideoPathFileName != null) {
                    FileUtil.deleteFile(lastVideoPathFileName);
                    finish();
                } else {
                    LogUtil.i("tag", "没有视频文件");
                    finish();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayerView.release();
        playerReleased = true;
        mPlayerView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayerView.onResume();
        if (playerReleased) {
            playerReleased = false;
            PlayVideo();
        }
    }

    /**
     * Reads the path again on each call, so a resume plays whatever the text file holds then;
     * playback starts in playPrepared once the player is ready.
     */
    private void PlayVideo() {
        //播放视频
        lastVideoPathFileName = org.wysaid.myUtils.FileUtil.getTextContent(RecordActivity.lastVideoPathFileName);
        if (lastVideoPathFileName != null) {
            Uri uri = Uri.parse(lastVideoPathFileName);
            mPlayerView.setVideoUri(uri, new VideoPlayerGLSurfaceView.PlayPreparedCallback() {
                @Override
                public void playPrepared(MediaPlayer mp) {
                    LogUtil.i("tag", "The video is prepared to play");
                    mp.start();
                }
            }, playCompletionCallback);
        } else {
            ToastUtil.showToast("录制视频失败 请返回重新录制");
        }
    }

    /**
     * Restarting in playComplete loops the clip; playFailed closes the screen and returns true to
     * mark the error as handled.
     */
    private VideoPlayerGLSurfaceView.PlayCompletionCallback playCompletionCallback = new VideoPlayerGLSurfaceView.PlayCompletionCallback() {

        @Override
        public void playComplete(MediaPlayer mp) {
            LogUtil.i("wysaid", "The video playing is over, restart...");
            mp.start();
        }

        @Override
        public boolean playFailed(MediaPlayer mp, int what, int extra) {
            ToastUtil.showCenterToast("录制失败 请重新录制");
            finish();
            return true;
        }
    };

    @Override
    protected void setListener() {
        videoUpload.setOnClickListener(new View.OnClickListener() {  //上传视频
            @Override
            public void onClick(View v) {
                if (lastVideoPathFileName != null) {
                    //禁止上传按钮使用
                    videoUpload.setClickable(false);
                    // The Editable is turned into a String by concatenation, so an empty field
                    // sends an empty title.
                    if (record_title.getText() != null) {
                        content = "" + record_title.getText();
                    }
                    LogUtil.i("test", "----测试数据有什么区别--->" + topic_id + "--content->" + content + "----lastname--->" + lastVideoPathFileName);
                    new UploadingVideoHelp(baseContext, topic_id, content, lastVideoPathFileName).postVideo();
                    // Only type 1 goes on to the topic's detail page; any other type just closes.
                    if (type == 1) {
                        Intent intent = new Intent(baseContext, TopicDetailsActivity.class);
                        intent.putExtra("topic_id", topic_id);
                        intent.putExtra("content", topic);
                        startActivity(intent);
                    }
                    finish();
                    // Also closes the recording screen through its stored instance, so the user
                    // does not land back on the camera after uploading.
                    RecordActivity.getInstance().finish();
                }
            }
        });
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_recordplay;
    }
}
