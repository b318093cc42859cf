// Stand-in for android-gpuimage-plus's VideoPlayerGLSurfaceView (native GL video player): checks the file
// exists, then reports prepared and, after a fixed short duration per start(), complete.
package org.wysaid.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.File;

public class VideoPlayerGLSurfaceView extends SurfaceView {
    public interface PlayPreparedCallback {
        void playPrepared(MediaPlayer player);
    }

    public interface PlayCompletionCallback {
        void playComplete(MediaPlayer player);

        boolean playFailed(MediaPlayer player, int what, int extra);
    }

    static final long DURATION_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;

    public VideoPlayerGLSurfaceView(Context context) {
        super(context);
    }

    public VideoPlayerGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Prepares only when the URI's path names an existing file, and otherwise reports playFailed
     * with MEDIA_ERROR_UNKNOWN; nothing is decoded.
     */
    public void setVideoUri(Uri uri, final PlayPreparedCallback prepared, final PlayCompletionCallback completion) {
        release();
        // start() is answered by the stand-in: it plays for DURATION_MS and then reports complete.
        final MediaPlayer mp = new MediaPlayer() {
            final Runnable ended = () -> {
                if (completion != null) completion.playComplete(this);
            };

            @Override
            public void start() {
                handler.removeCallbacks(ended);
                handler.postDelayed(ended, DURATION_MS);
            }
        };
        player = mp;
        String path = uri == null ? null : uri.getPath();
        final boolean exists = path != null && new File(path).isFile();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (exists) {
                    if (prepared != null) prepared.playPrepared(mp);
                } else if (completion != null) {
                    completion.playFailed(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        });
    }

    public void setFitFullView(boolean fit) {
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
