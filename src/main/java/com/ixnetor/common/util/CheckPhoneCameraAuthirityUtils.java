package com.ixnetor.common.util;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera checks done once per process: whether the camera can be opened (which also needs the
 * camera permission) and the preview size to use.
 */
public class CheckPhoneCameraAuthirityUtils {
    /** The smallest preview wanted. */
    private static final int MIN_WIDTH = 720;
    private static final int MIN_HEIGHT = 480;

    private static int[] previewSize;

    /**
     * The first preview size of the front (else back) camera that is at least 720x480, as
     * {width, height}; {0, 0} when the camera cannot be opened or offers no such size.
     */
    public static synchronized int[] getCameraPreSize() {
        if (previewSize == null || previewSize[0] == 0) {
            previewSize = readPreviewSize();
        }
        return previewSize.clone();
    }

    private static int[] readPreviewSize() {
        Camera camera = null;
        try {
            camera = Camera.open(frontCameraId());
            List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    if (size.width >= MIN_WIDTH && size.height >= MIN_HEIGHT) {
                        return new int[]{size.width, size.height};
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.i("camera not available: " + e);
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return new int[]{0, 0};
    }

    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }
}
