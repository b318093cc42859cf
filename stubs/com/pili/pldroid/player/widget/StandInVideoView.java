// Stand-in for PLDroidPlayer's native player views: plays a path for a fixed short duration (no decoding).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PlayerState;

abstract class StandInVideoView extends FrameLayout {
    static final long DURATION_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private PlayerState state = PlayerState.IDLE;
    private boolean looping;
    private long startedAt;
    private long position;
    private View bufferingIndicator;
    private View coverView;
    private PLOnPreparedListener preparedListener;
    private PLOnInfoListener infoListener;
    private PLOnCompletionListener completionListener;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            state = PlayerState.PLAYING;
            startedAt = SystemClock.uptimeMillis();
            position = 0;
            if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
            // Always passes 0 as the preparation time, where PLDroidPlayer passes how long
            // preparing took, in milliseconds.
            if (preparedListener != null) preparedListener.onPrepared(0);
            if (coverView != null) coverView.setVisibility(GONE);
            if (infoListener != null) infoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            handler.postDelayed(ended, DURATION_MS);
        }
    };

    private final Runnable ended = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                startedAt = SystemClock.uptimeMillis();
                handler.postDelayed(ended, DURATION_MS);
                return;
            }
            state = PlayerState.COMPLETED;
            position = DURATION_MS;
            if (completionListener != null) completionListener.onCompletion();
        }
    };

    StandInVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        stopPlayback();
        this.path = path;
    }

    public void start() {
        if (path == null) return;
        if (state == PlayerState.IDLE) {
            state = PlayerState.PREPARING;
            if (bufferingIndicator != null) bufferingIndicator.setVisibility(VISIBLE);
            handler.post(prepared);
        } else if (state == PlayerState.PAUSED || state == PlayerState.COMPLETED) {
            if (state == PlayerState.COMPLETED) position = 0;
            state = PlayerState.PLAYING;
            startedAt = SystemClock.uptimeMillis() - position;
            handler.postDelayed(ended, DURATION_MS - position);
        }
    }

    public void pause() {
        if (state != PlayerState.PLAYING) return;
        position = getCurrentPosition();
        handler.removeCallbacks(ended);
        state = PlayerState.PAUSED;
    }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.IDLE;
        position = 0;
        if (coverView != null) coverView.setVisibility(VISIBLE);
    }

    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    /**
     * Every path reports the same 3000 ms once prepared, where PLDroidPlayer reports the length of
     * the media itself.
     */
    public long getDuration() {
        return state == PlayerState.IDLE || state == PlayerState.PREPARING ? 0 : DURATION_MS;
    }

    public long getCurrentPosition() {
        if (state != PlayerState.PLAYING) return position;
        return Math.min(SystemClock.uptimeMillis() - startedAt, DURATION_MS);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setOnPreparedListener(PLOnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        infoListener = l;
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        completionListener = l;
    }

    /** Nothing fails in the stand-in, so this listener is never called. */
    public void setOnErrorListener(PLOnErrorListener l) {
    }

    /** No frame is ever captured in the stand-in. */
    public void setOnImageCapturedListener(PLOnImageCapturedListener l) {
    }

    /**
     * The options are dropped here, while PLDroidPlayer applies them to its native player.
     */
    public void setAVOptions(AVOptions options) {
    }

    /**
     * Ignored here because no picture is drawn, unlike PLDroidPlayer, where this chooses how the
     * video fits the view.
     */
    public void setDisplayAspectRatio(int ratio) {
    }

    /**
     * Ignored here because nothing is heard, while PLDroidPlayer sets the playback volume of each
     * channel.
     */
    public void setVolume(float left, float right) {
    }

    public void addCache(String url) {
    }

    public void addIOCache(String url) {
    }
}
