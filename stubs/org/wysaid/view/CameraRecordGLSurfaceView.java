// Stand-in for android-gpuimage-plus's CameraRecordGLSurfaceView (native recorder): writes a small
// placeholder file at the requested path when recording ends.
package org.wysaid.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {
    public interface StartRecordingCallback {
        void startRecordingOver(boolean success);
    }

    public interface EndRecordingCallback {
        void endRecordingOK();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String recordingPath;
    private long recordingStart;

    public CameraRecordGLSurfaceView(Context context) {
        super(context);
    }

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Success means only that the path's parent folder exists or could be made; no video is
     * encoded.
     */
    public synchronized void startRecording(String path, final StartRecordingCallback callback) {
        File parent = path == null ? null : new File(path).getAbsoluteFile().getParentFile();
        final boolean ok = parent != null && (parent.isDirectory() || parent.mkdirs());
        recordingPath = ok ? path : null;
        recordingStart = SystemClock.uptimeMillis();
        if (callback == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.startRecordingOver(ok);
            }
        });
    }

    public synchronized void endRecording(final EndRecordingCallback callback) {
        if (recordingPath != null) {
            // Instead of a video, the file gets one text line with the elapsed time and the camera
            // side.
            String text = "stand-in recording, " + (SystemClock.uptimeMillis() - recordingStart) + " ms, "
                    + (cameraForward ? "front" : "back") + " camera\n";
            try (FileOutputStream out = new FileOutputStream(recordingPath)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                Log.e("libCGE_java", "endRecording: cannot write " + recordingPath, e);
            }
            recordingPath = null;
        }
        if (callback == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.endRecordingOK();
            }
        });
    }
}
