/*
 * Records a video from a GL camera preview and hands the file path back to the caller as the
 * activity result. One click listener toggles recording. Starting creates a timer that advances a
 * progress bar, builds a timestamped .mp4 path and starts the camera recorder. A second click, or
 * the bar reaching 100, calls stopRecordVideo, which ends recording and finishes with the path.
 * mTimer is shared between the click handler, the timer thread, stopRecordVideo and onDestroy. Its
 * being non-null marks a live session, and it is checked and cleared under a lock on the activity.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.ui.view.CustomProgress;

import java.util.Timer;
import java.util.TimerTask;

import org.wysaid.myUtils.FileUtil;
import org.wysaid.myUtils.ImageUtil;
import org.wysaid.myUtils.MsgUtil;
import org.wysaid.view.CameraRecordGLSurfaceView;

public class RecordVideoActivity extends BaseActivity {

    /**
     * Progress-bar ticks for the current take, from 0 up to 100. Both a stop and a failed start
     * reset it to 0.
     */
    private int progress;
    /**
     * Non-null only while a take is running. Clearing it under the lock is what lets exactly one
     * caller end the recording.
     */
    private Timer mTimer;
    /**
     * Static handle to the activity, set in initData. getInstance returns null before that point
     * and after this instance is destroyed.
     */
    public static RecordVideoActivity mCurrentInstance = null;
    CameraRecordGLSurfaceView mCameraView;

    ImageView vide0_back;

    ImageView record_video_src;

    CustomProgress recordVideoView;

    RelativeLayout record_video_btn;

    TextView effect_title;

    RelativeLayout activityMain;


    public static RecordVideoActivity getInstance() {
        return mCurrentInstance;
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_new_record_video;
    }

    @Override
    protected void init() {

    }

    /**
     * Configures the camera view before any recording. The preset sizes must be in place before
     * startRecording is called, so the click listener is attached only after they are set.
     */
    @Override
    protected void initData() {

        mCameraView.presetCameraForward(false);
        mCurrentInstance = this;

        mCameraView.presetRecordingSize(480, 640);
        // Keeps the camera surface below the window but above other surfaces, so the overlaid
        // buttons and progress bar stay visible.
        mCameraView.setZOrderOnTop(false);
        mCameraView.setZOrderMediaOverlay(true);
        mCameraView.setFitFullView(true);

        record_video_btn.setOnClickListener(new RecordListener());

        mCameraView.setPictureSize(600, 800, true);
    }

    @Override
    protected void setListener() {
        vide0_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroyed while recording: cancels the timer and ends recording with an empty callback.
        // No result is set and finish is not called a second time. Holding the same lock as
        // stopRecordVideo stops both from ending the same take.
        synchronized (this) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
                mCameraView.endRecording(new CameraRecordGLSurfaceView.EndRecordingCallback() {
                    @Override
                    public void endRecordingOK() {
                    }
                });
            }
        }
        // Clears the static handle only if it still points here, so a newer instance is not
        // cleared by an older one being destroyed.
        if (mCurrentInstance == this) {
            mCurrentInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Posts the toast through the camera view, so it runs on the UI thread whichever thread the
     * recorder callback uses.
     */
    private void showText(final String text) {
        mCameraView.post(new Runnable() {
            @Override
            public void run() {
                MsgUtil.toastMsg(RecordVideoActivity.this, text);
            }
        });
    }

    /**
     * Holds the toggle state and current file name for a single listener instance. Each
     * RecordVideoActivity has one such instance.
     */
    class RecordListener implements View.OnClickListener {

        boolean isRecording = false;
        String recordFilename;

        @Override
        public void onClick(View v) {
            record_video_src.setVisibility(View.INVISIBLE);
            // Flips isRecording and tests the new value. false becomes true and starts a take;
            // true becomes false and stops the current one.
            if (isRecording ^= true) {
                // advances the progress bar and stops automatically once it is full
                mTimer = new Timer();
                // Ticks at once and then every 300 ms, adding 1 each time. The 100th tick comes at
                // 99 × 300 = 29.7 s, which caps a take at about 30 seconds before it stops itself.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        recordVideoView.setProgress(++progress);
                        if (progress >= 100) {
                            isRecording ^= true;
                            stopRecordVideo(recordFilename);
                        }

                    }
                }, 0, 300);
                mCameraView.setClearColor(1.0f, 0.0f, 0.0f, 0.3f); //set clear color to red when recording

                // Millisecond timestamp in the name, so successive takes get distinct files in the
                // ImageUtil directory.
                recordFilename = ImageUtil.getPath() + "/rec_" + System.currentTimeMillis() + ".mp4";

                mCameraView.startRecording(recordFilename, new CameraRecordGLSurfaceView.StartRecordingCallback() {
                    @Override
                    public void startRecordingOver(boolean success) {
                        if (success) {
                            // Once the recorder has started, the new file path is stored through
                            // FileUtil together with RecordActivity.lastVideoPathFileName.
                            FileUtil.saveTextContent(recordFilename, RecordActivity.lastVideoPathFileName);
                        } else {
                            // Start failed: undoes everything the click set up, namely the timer,
                            // progress, toggle, red tint and hidden icon. The next click then
                            // starts a fresh take.
                            showText("Start recording failed");
                            if (mTimer != null) {
                                mTimer.cancel();
                                mTimer = null;
                            }
                            progress = 0;
                            isRecording = false;
                            recordVideoView.setProgress(0);
                            mCameraView.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    record_video_src.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
            } else {
                stopRecordVideo(recordFilename);
            }
        }
    }

    /**
     * Can be called from the click handler or from the timer thread. The null check under the lock
     * makes it run once per take. A later call, or one after onDestroy, returns without ending the
     * recording or finishing again.
     */
    private void stopRecordVideo(final String recordFilename) {
        synchronized (this) {
            if (mTimer == null) {
                return;
            }
            mTimer.cancel();
            mTimer = null;
        }
        progress = 0;

        recordVideoView.setProgress(0);

        // Changes the view on the UI thread, because this method may be running on the timer
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                record_video_src.setVisibility(View.VISIBLE);
            }
        });

        mCameraView.setClearColor(0.0f, 0.0f, 0.0f, 0.0f); //set clear color to transparent
        // Only after the recorder confirms the end is the path returned under the "path" extra
        // with RESULT_OK and the activity closed.
        mCameraView.endRecording(new CameraRecordGLSurfaceView.EndRecordingCallback() {
            @Override
            public void endRecordingOK() {
                Intent intent = new Intent();
                intent.putExtra("path", recordFilename);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

}
