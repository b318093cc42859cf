// Stand-in for android-gpuimage-plus's CameraInstance (shared device camera); there is no camera to stop.
package org.wysaid.camera;

public class CameraInstance {
    private static CameraInstance instance;

    public static synchronized CameraInstance getInstance() {
        if (instance == null) instance = new CameraInstance();
        return instance;
    }

    public void stopCamera() {
    }
}
