package com.ixnetor.community.util;

import android.hardware.Camera;

import com.ixnetor.common.util.LogUtils;

/**
 * Whether the camera is free to use now.
 */
public class CheckCameraIsUseUtils {

    /**
     * Opens and releases the camera: false when it cannot be opened (in use elsewhere, or no
     * permission).
     */
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            if (camera == null && Camera.getNumberOfCameras() > 0) {
                camera = Camera.open(0);
            }
            return camera != null;
        } catch (Exception e) {
            LogUtils.i("camera in use: " + e);
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
