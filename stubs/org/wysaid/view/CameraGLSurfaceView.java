// Stand-in for android-gpuimage-plus's CameraGLSurfaceView (native GL camera preview): a plain SurfaceView
// that reports itself created once attached and shows the clear colour.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A SurfaceView with no GL renderer or camera: the size, fit, filter, pause and resume calls do
 * nothing, and createOver always reports true.
 */
public class CameraGLSurfaceView extends SurfaceView {
    public interface OnCreateCallback {
        void createOver(boolean success);
    }

    public interface ReleaseOKCallback {
        void releaseOK();
    }

    private OnCreateCallback onCreateCallback;
    boolean cameraForward;

    public CameraGLSurfaceView(Context context) {
        super(context);
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCreateCallback(OnCreateCallback callback) {
        onCreateCallback = callback;
        if (isAttachedToWindow()) reportCreated();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportCreated();
    }

    private void reportCreated() {
        final OnCreateCallback callback = onCreateCallback;
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callback.createOver(true);
            }
        });
    }

    public void presetCameraForward(boolean forward) {
        cameraForward = forward;
    }

    public void switchCamera() {
        cameraForward = !cameraForward;
    }

    public void presetRecordingSize(int width, int height) {
    }

    public void setPictureSize(int width, int height, boolean isBigger) {
    }

    public void setFitFullView(boolean fit) {
    }

    public void setFilterWithConfig(String config) {
    }

    /** May be called off the UI thread (the recorders' timers), so the colour is posted. */
    public void setClearColor(float r, float g, float b, float a) {
        final int color = Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
        post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(color);
            }
        });
    }

    /**
     * Calls releaseOK at once on the caller's thread.
     */
    public void release(ReleaseOKCallback callback) {
        if (callback != null) callback.releaseOK();
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
