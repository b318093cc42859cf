/*
 * Plays one looping video whose path comes from the "videoUrl" intent extra and starts playback as
 * soon as the data is initialised. Tapping the video toggles between pausing and playing, and
 * iv_play shows while the video is paused. Leaving the screen pauses playback, and destroying it
 * stops playback.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * @Description: 视频
 **/
public class VideoActivity extends BaseActivity {

    /**
     * The raw value of the "videoUrl" extra, as passed in the intent.
     */
    private String videoPath;
    private AVOptions avOption;

    PLVideoView videoView;

    ImageView iv_play;

    @Override
    protected int getRootView() {
        return R.layout.activity_video;
    }

    @Override
    protected void init() {
        videoPath = getIntent().getStringExtra("videoUrl");
    }

    @Override
    protected void initData() {
        initVideo();
    }

    private void initVideo() {
        avOption = new AVOptions();
        avOption.setInteger("log-level", 0);
        // The player is given the path as resolved by LocalUrl.getVideoUrl, while the two cache
        // calls below receive the raw extra.
        videoView.setVideoPath(LocalUrl.getVideoUrl(videoPath));
        videoView.setLooping(true);
        videoView.addCache(videoPath);
        videoView.addIOCache(videoPath);
        videoView.setDisplayAspectRatio(1);
        videoView.setAVOptions(avOption);
        videoView.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps teardown from failing if the view field was never set.
        if (videoView != null)
            videoView.stopPlayback();
    }

    @Override
    protected void setListener() {
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while playing pauses playback and shows the play icon; the next tap hides
                // it and calls start again.
                if (videoView.isPlaying()) {
                    iv_play.setVisibility(View.VISIBLE);
                    videoView.pause();
                } else {
                    iv_play.setVisibility(View.GONE);
                    videoView.start();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video is paused whenever the activity loses the foreground, without showing iv_play.
        if (videoView != null)
            videoView.pause();
    }
}
