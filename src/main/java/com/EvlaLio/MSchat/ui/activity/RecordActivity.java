/*
 * Runs the camera screen that records a short clip with a swipe-selected filter and a topic label,
 * then hands off to the playback screen. init reads topic_id, content and type from the launching
 * intent. initData asks for camera, audio and storage permissions if camera is missing, sets the
 * topic button's visibility from type, and calls initVideoPlay to configure the preview, swipes
 * and record button and to fetch a topic list. A record press starts recording and a Timer that
 * advances progress every 300 ms; a second press, or progress reaching 100, goes through
 * stopRecordVideo, which ends recording and opens RecordPlayActivity. The clip path is passed to
 * FileUtil.saveTextContent with lastVideoPathFileName, the same file RecordPlayActivity reads
 * back.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.domain.TopicDetailsList;
import com.EvlaLio.MSchat.domain.VideoTopList;
import com.EvlaLio.MSchat.engine.video.TopicListRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.view.CustomProgress;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionGen;

import org.wysaid.camera.CameraInstance;
import org.wysaid.myUtils.FileUtil;
import org.wysaid.myUtils.ImageUtil;
import org.wysaid.myUtils.MsgUtil;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.CameraRecordGLSurfaceView;

public class RecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Non-null only while a recording runs; stopRecordVideo and onDestroy cancel it and set it to
     * null while locked on the activity.
     */
    private Timer mTimer;
    private static final int CAMERA_PERMISSION_REQUEST = 200;   //动态申请拍照权限
    /**
     * Index of the topic last shown by the select_topic button; it starts at 0 and wraps to 0
     * after the last topic, so with three topics the first press shows index 1.
     */
    private int j = 0;
    @Bind(R.id.myGLSurfaceView)
    CameraRecordGLSurfaceView mCameraView;
    @Bind(R.id.switchCameraBtn)
    ImageView switchCameraBtn;
    @Bind(R.id.video_back)
    ImageView vide_back;

    /**
     * Shared index into MainActivity.effectConfigs and effectTitle for the current filter; swipes
     * move it and wrap at both ends.
     */
    private int effectIndex;
    @Bind(R.id.activity_main)
    RelativeLayout activityMain;
    @Bind(R.id.record_topic)
    TextView topic;
    @Bind(R.id.select_topic)
    ImageView select_topic;
    @Bind(R.id.record_video_src)
    ImageView record_video_src;
    @Bind(R.id.record_video_btn)
    RelativeLayout record_video_btn;
    @Bind(R.id.effect_title)
    TextView effect_title;
    private TopicDetailsList topicDetailsList;
    private CustomProgress recordVideoView;
    /**
     * Read with effectIndex, the same index used for MainActivity.effectConfigs, so this array
     * must have at least as many entries as that one.
     */
    private String[] effectTitle = {"", "清新时光", "波光粼粼", "红调微光", "甜美可人", "笔触素描", "浮生若梦"};
    /**
     * Topic text passed on to RecordPlayActivity; it comes from the intent, a random pick from the
     * topic list, or the select_topic button.
     */
    private String content;
    /**
     * Topic id sent on with the clip; it changes together with content whenever a topic is picked.
     */
    private String topic_id;
    /**
     * Query values for the topic list request; none change in this class, so the request always
     * asks for page 0 with last_update 0 and bTop true.
     */
    private int page = 0;
    private long lastUpdate;
    private boolean bTop = true;
    /**
     * Set in initVideoPlay so RecordPlayActivity can close this screen after an upload through
     * getInstance.
     */
    public static RecordActivity mCurrentInstance = null;

    public static RecordActivity getInstance() {
        return mCurrentInstance;
    }

    /**
     * Posts the toast through the camera view so it can be called from recording callbacks that
     * may not run on the UI thread.
     */
    private void showText(final String msg) {
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                MsgUtil.toastMsg(RecordActivity.this, msg);
            }
        });
    }

    //存储上个视频的路径
    public static String lastVideoPathFileName = FileUtil.getPath() + "/lastVideoPath.txt";
    /**
     * Topic list parsed from the server reply; null until initTopicList succeeds, and the
     * select_topic button does nothing while it is null or empty.
     */
    private VideoTopList videoTopList;
    /**
     * Launch mode from the intent, defaulting to 1; 2 hides the topic button, and the value is
     * passed on to RecordPlayActivity.
     */
    private int type;

    @Override
    protected void init() {
        Intent intent = getIntent();
        topic_id = intent.getStringExtra("topic_id");
        content = intent.getStringExtra("content");
        type = intent.getIntExtra("type", 1);
        LogUtil.i("topicId", "---1topicId---->" + topic_id);
    }

    @Override
    protected void initData() {
        //动态申请相机权限
        if (ActivityCompat.checkSelfPermission(baseContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.i("tag", "没有权限，获取权限");
            // Only the camera permission is checked, but all four are requested under
            // CAMERA_PERMISSION_REQUEST; initVideoPlay still runs right after, without waiting for
            // the answer.
            PermissionGen.with((Activity) baseContext).addRequestCode(CAMERA_PERMISSION_REQUEST)
                    .permissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .request();
        }
        if (type == 2) {
            select_topic.setVisibility(View.GONE);
        } else {
            select_topic.setVisibility(View.VISIBLE);
        }
        initVideoPlay();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            LogUtil.i("tag", "11");
            // Only the first result is checked, which is the camera since it is requested first;
            // an empty result array, as when the request is interrupted, also closes the screen.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showLongToast("如果没有录制权限 没有办法录制视频");
                finish();
            }
        }
    }

    private void initVideoPlay() {
        // Content from the intent is shown at once; when it is null, initTopicList later fills it
        // with a random topic.
        if (content != null) {
            topic.setText(content);

        }
        initTopicList();
        // Camera direction and recording size are preset here, before the GL view is created and
        // createOver runs.
        mCameraView.presetCameraForward(false);  //false使用后置摄像头  true使用前置摄像头

        mCurrentInstance = this;
        mCameraView.presetRecordingSize(480, 640);
        mCameraView.setZOrderOnTop(false);
        mCameraView.setZOrderMediaOverlay(true);
        mCameraView.setFitFullView(true);
        mCameraView.setOnCreateCallback(new CameraGLSurfaceView.OnCreateCallback() {
            @Override
            public void createOver(boolean success) {
                // On success the filter at the current effectIndex, 0 on first start, is applied;
                // on failure only a log line is written.
                if (success) {
                    LogUtil.i("tag", "View create ok");
                    mCameraView.setFilterWithConfig(MainActivity.effectConfigs[effectIndex]);
                } else {
                    LogUtil.i("tag", "view create failed");
                }
            }
        });
        record_video_btn.setOnClickListener(new RecordListener());
        // Progress bar driven by the recording timer; it is found directly rather than bound.
        recordVideoView = (CustomProgress) findViewById(R.id.custom_progress);
        mCameraView.setOnTouchListener(new View.OnTouchListener() {
            // Positions kept across the events of one gesture; mCUrPosX starts equal to the down
            // position, so a tap with no move gives a zero offset and changes no filter.
            float mPosX = 0, mPosY = 0, mCUrPosX = 0, mCurPosY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = event.getX();
                        mPosY = event.getY();
                        mCUrPosX = mPosX;
                        break;
                    case MotionEvent.ACTION_UP:

                        // A leftward movement over 30 pixels selects the next filter, wrapping
                        // from the last to 0; with seven configs, effectIndex 6 becomes 0.
                        if ((mCUrPosX - mPosX) < 0 && Math.abs(mCUrPosX - mPosX) > 30) {
                            //向左滑动
                            if (effectIndex < MainActivity.effectConfigs.length - 1) {
                                effectIndex++;
                                mCameraView.setFilterWithConfig(MainActivity.effectConfigs[effectIndex]);
                            } else {
                                effectIndex = 0;
                                mCameraView.setFilterWithConfig(MainActivity.effectConfigs[effectIndex]);
                            }
                        }
                        // A rightward movement over 30 pixels selects the previous filter,
                        // wrapping from 0 to the last index.
                        if ((mCUrPosX - mPosX) > 0 && Math.abs(mCUrPosX - mPosX) > 30) {
                            //向右滑动
                            if (effectIndex > 0) {
                                effectIndex--;
                                mCameraView.setFilterWithConfig(MainActivity.effectConfigs[effectIndex]);
                            } else {
                                effectIndex = MainActivity.effectConfigs.length - 1;
                                mCameraView.setFilterWithConfig(MainActivity.effectConfigs[effectIndex]);
                            }
                        }
                        // Runs on every ACTION_UP, taps included, so the current title is animated
                        // even when the filter did not change.
                        startAnimation(effectIndex);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCUrPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                }
                // Returning true consumes the gesture so the later MOVE and UP events reach this
                // listener.
                return true;
            }
        });
        mCameraView.setPictureSize(600, 800, true);  //设置拍照分辨率
    }

    /**
     * Sets the title for the index, then slides the label from its current translationY to 500
     * pixels up over one second; fillAfter keeps it at the end position.
     */
    private void startAnimation(int effectIndex) {
        effect_title.setText(effectTitle[effectIndex]);
        float cutToTopHeight = effect_title.getTranslationY();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, cutToTopHeight, -500);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(true);
        effect_title.startAnimation(translateAnimation);
    }

    @Override
    protected void setListener() {
        switchCameraBtn.setOnClickListener(this);
        vide_back.setOnClickListener(this);
        select_topic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_back:
                finish();
                break;
            case R.id.switchCameraBtn:
                mCameraView.switchCamera();
                break;
            case R.id.select_topic:
                // Steps through the fetched topics in order, replacing both the shown content and
                // topic_id; nothing happens until the list has loaded.
                if (videoTopList != null && videoTopList.getData() != null && videoTopList.getData().getTopics() != null
                        && !videoTopList.getData().getTopics().isEmpty()) {
                    int size = videoTopList.getData().getTopics().size();
                    if (j < (size - 1)) {
                        j++;
                    } else {
                        j = 0;
                    }
                    content = videoTopList.getData().getTopics().get(j).getContent();
                    topic.setText(content);
                    topic_id = videoTopList.getData().getTopics().get(j).get_id();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shared camera and releases the GL view before pausing it; onResume only
        // resumes the view.
        CameraInstance.getInstance().stopCamera();
        LogUtil.i("tag", "activity onPause...");
        mCameraView.release(null);
        mCameraView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCameraView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels a timer still running when the screen closes, under the same lock
        // stopRecordVideo uses, so the progress task stops with the screen.
        synchronized (this) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }
        super.onDestroy();
    }

    /**
     * On success stores the list in videoTopList and, if the intent carried no content, shows a
     * random topic and takes its id; on failure the server message is toasted.
     */
    private void initTopicList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("last_update", "" + lastUpdate);
        map.put("bTop", "" + bTop);
        new TopicListRequest(map, new RetrofitCallback() {

            @Override
            public void onSuccess(String code, String result) {
                videoTopList = GsonUtil.parse(result, VideoTopList.class);
                if (content == null) {
                    //随机展示一个标签
                    if (videoTopList != null && videoTopList.getData() != null && videoTopList.getData().getTopics() != null
                            && !videoTopList.getData().getTopics().isEmpty()) {
                        // nextInt(size) gives 0 to size minus 1; with five topics one of indices 0
                        // to 4 is picked.
                        int mRandom = new Random().nextInt(videoTopList.getData().getTopics().size());
                        content = videoTopList.getData().getTopics().get(mRandom).getContent();
                        topic_id = videoTopList.getData().getTopics().get(mRandom).get_id();
                        topic.setText(content);
                    }
                }
            }

            @Override
            public void onFail(String code, String errorMessage) {
                ToastUtil.showToast(errorMessage);
            }
        });
    }

    /**
     * Timer ticks since recording began; at one tick per 300 ms, 100 is reached after about 30
     * seconds, and stopRecordVideo resets it to 0.
     */
    private int progress;

    /**
     * Toggles recording on each click of the record button; isRecording and recordFilename live in
     * this one listener, set once by initVideoPlay.
     */
    class RecordListener implements View.OnClickListener {
        boolean isRecording = false;

        String recordFilename;

        @Override
        public void onClick(View v) {
            // Hides the record icon and topic button on both start and stop presses;
            // stopRecordVideo shows them again.
            record_video_src.setVisibility(View.INVISIBLE);
            select_topic.setVisibility(View.INVISIBLE);
            // Flips isRecording and tests the new value: true means this press starts recording,
            // false means it stops.
            if (isRecording ^= true) {
                mTimer = new Timer();
                // The first tick runs at once, then every 300 ms on the timer's own thread; at 100
                // it flips isRecording back so the next press starts a new recording.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        progress++;
                        recordVideoView.setProgress(progress);
                        if (progress >= 100) {
                            isRecording ^= true;
                            stopRecordVideo(recordFilename);

                        }
                    }
                }, 0, 300);

                // Tints the preview red at 30 percent alpha while recording; stopRecordVideo sets
                // it back to transparent.
                mCameraView.setClearColor(1.0f, 0.0f, 0.0f, 0.3f);

                // Every recording uses this same path.
                recordFilename = ImageUtil.getPath() + "/rec_jianyue.mp4";

                mCameraView.startRecording(recordFilename, new CameraRecordGLSurfaceView.StartRecordingCallback() {
                    @Override
                    public void startRecordingOver(boolean success) {

                        if (success) {
                            // Saving the path with lastVideoPathFileName is how RecordPlayActivity
                            // finds the clip later.
                            org.wysaid.myUtils.FileUtil.saveTextContent(recordFilename, lastVideoPathFileName);
                        } else {
                            showText("Start recording failed");
                        }
                    }
                });
            } else {

                stopRecordVideo(recordFilename);
            }
        }
    }

    /**
     * Runs from the button or the timer thread; checking mTimer under the lock lets only the first
     * caller continue, so a press and the 100th tick cannot both end the recording.
     */
    private void stopRecordVideo(String recordFilename) {
        synchronized (this) {
            if (mTimer == null) {
                return;
            }
            mTimer.cancel();
            mTimer = null;
        }
        // Resets progress so the next recording starts from 0.
        progress = 0;
        recordVideoView.setProgress(progress);
        // Visibility changes are posted to the UI thread because this method can run on the
        // timer's thread.
        RecordActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                record_video_src.setVisibility(View.VISIBLE);
                // Restores the topic button as initData set it: hidden for type 2, visible
                // otherwise.
                select_topic.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
            }
        });

        mCameraView.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        // RecordPlayActivity opens only once recording has ended, with the topic id, content and
        // type; the clip path itself travels through the saved text file.
        mCameraView.endRecording(new CameraRecordGLSurfaceView.EndRecordingCallback() {
            @Override
            public void endRecordingOK() {
                LogUtil.i("topicId", "topic_id---->" + topic_id);
                showText("录制成功");
                Intent intent = new Intent(RecordActivity.this, RecordPlayActivity.class);
                intent.putExtra("topic_id", topic_id);
                intent.putExtra("content", content);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_record;
    }

}
