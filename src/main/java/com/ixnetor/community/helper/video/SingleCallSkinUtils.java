package com.ixnetor.community.helper.video;

import android.content.Context;

import com.ixnetor.community.helper.live.filter.PGSkinUtils;

import us.pinguo.prettifyengine.entity.CameraInfo;

/**
 * The PinGuo skin engine for call frames: it also knows which camera the frames come from.
 */
public class SingleCallSkinUtils extends PGSkinUtils {
    private int cameraFace;

    public SingleCallSkinUtils(Context context) {
        super(context);
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        engine.setCameraInfo(cameraInfo);
    }

    public void setBeautyKey(String key) {
        setKey(key);
    }

    /**
     * The camera index of the next frames (android.hardware.Camera.CameraInfo facing).
     */
    public void setCamereFace(int cameraFace) {
        this.cameraFace = cameraFace;
    }

    /**
     * The size the processed frames are drawn at on screen.
     */
    public void GetOutputToScreen(int width, int height) {
        engine.setOutputSize(width, height);
    }

    public void onSwitchCamera(CameraInfo cameraInfo) {
        engine.setCameraInfo(cameraInfo);
    }
}
