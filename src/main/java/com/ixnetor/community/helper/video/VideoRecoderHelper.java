package com.ixnetor.community.helper.video;

import android.hardware.Camera;

/**
 * Camera facts needed before recording or calling.
 */
public class VideoRecoderHelper {

    /**
     * Whether the device has a front camera.
     */
    public static boolean isSupportFrontCamera() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }
}
