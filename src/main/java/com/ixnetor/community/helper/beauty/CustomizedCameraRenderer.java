package com.ixnetor.community.helper.beauty;

import android.content.Context;
import android.hardware.Camera;

import com.ixnetor.community.helper.live.filter.AbsFilterConfig;
import com.ixnetor.community.helper.live.filter.PgFilterConfig;
import com.ixnetor.community.helper.video.SingleCallSkinUtils;
import com.ixnetor.community.helper.video.VideoRecoderHelper;

import us.pinguo.prettifyengine.entity.CameraInfo;

/**
 * The camera preview of a call with the PinGuo beauty applied: each preview frame goes through
 * the skin engine, and the beautified frame is the one kept for snapshots.
 */
public class CustomizedCameraRenderer extends SimpleSurfaceView {
    private final SingleCallSkinUtils skinUtils;
    private boolean firstFrame = true;
    /** The camera in use; SimpleSurfaceView opens the front one when there is one. */
    private int cameraFace = VideoRecoderHelper.isSupportFrontCamera()
            ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;

    public CustomizedCameraRenderer(Context context, String beautyKey) {
        super(context);
        skinUtils = new SingleCallSkinUtils(context);
        skinUtils.setBeautyKey(beautyKey);
        skinUtils.setCameraInfo(new CameraInfo(height, width, 0, 270, true));
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        skinUtils.setCamereFace(cameraFace);
        skinUtils.frameProcess(data, 0, firstFrame, false);
        firstFrame = false;
        byte[] beauty = skinUtils.getSkinSoftenByte();
        super.onPreviewFrame(beauty != null ? beauty : data, camera);
    }

    @Override
    public boolean switchCamera() {
        boolean switched = super.switchCamera();
        if (switched) {
            cameraFace = 1 - cameraFace;
            skinUtils.onSwitchCamera(new CameraInfo(height, width, 0, 270,
                    cameraFace == Camera.CameraInfo.CAMERA_FACING_FRONT));
        }
        return switched;
    }

    /**
     * Applies a PinGuo setting (colours as percentages); other kinds do not apply to this camera.
     */
    public void setBeautyFilterConfig(AbsFilterConfig config) {
        if (config instanceof PgFilterConfig) {
            PgFilterConfig pg = (PgFilterConfig) config;
            skinUtils.SetSkinColor(pg.pink / 100f, pg.white / 100f, pg.red / 100f);
            skinUtils.SetSkinSoftenStrength(pg.softLength);
        }
    }
}
