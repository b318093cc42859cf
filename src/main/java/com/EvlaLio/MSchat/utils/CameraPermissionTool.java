package com.EvlaLio.MSchat.utils;

import android.hardware.Camera;

/**
 * Tells whether the camera can be opened (it is refused when the permission is denied or the
 * camera is busy).
 */
public class CameraPermissionTool {

    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
