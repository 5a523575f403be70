package com.ixnetor.community.ui.biz.chat.proxy;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.ixnetor.community.entity.net.RespLiveConfig;
import com.ixnetor.community.helper.beauty.CustomizedCameraRenderer;
import com.ixnetor.community.helper.beauty.SimpleSurfaceView;
import com.ixnetor.community.helper.live.LiveConfigHelper;

/**
 * The local camera preview of the current video call: a CustomizedCameraRenderer (beauty on) when
 * the live config gives a beauty key, else a SimpleSurfaceView.
 */
public class LocalSurfaceView {
    private static LocalSurfaceView instance;

    private SurfaceView surfaceV;
    private boolean beautyKey;
    private String beautyFilterKey;

    public static synchronized LocalSurfaceView instance() {
        if (instance == null) {
            instance = new LocalSurfaceView();
        }
        return instance;
    }

    private LocalSurfaceView() {
        LiveConfigHelper.getInstance().getLiveConfig(new LiveConfigHelper.LiveConfigCallback() {
            @Override
            public void onSuccess(RespLiveConfig.ConfigBean config) {
                beautyKey = config != null && config.isbeautyfilter == 1 && config.beautyfilterkey != null
                        && !config.beautyfilterkey.isEmpty();
                beautyFilterKey = beautyKey ? config.beautyfilterkey : null;
            }

            @Override
            public void onFail(String msg) {
                beautyKey = false;
            }
        });
    }

    /**
     * Makes the preview (replacing an earlier one) for a view of width x height.
     */
    public SurfaceView create(Context context, int width, int height) {
        release();
        SimpleSurfaceView view = hasBeautyKey() ? new CustomizedCameraRenderer(context, beautyFilterKey) : new SimpleSurfaceView(context);
        view.setSurfaceWidthAndHeight(width, height);
        surfaceV = view;
        return view;
    }

    /**
     * The current preview, or null.
     */
    public SurfaceView getSurfaceV() {
        return surfaceV;
    }

    /**
     * Whether the preview is (or will be) a CustomizedCameraRenderer.
     */
    public boolean hasBeautyKey() {
        return surfaceV == null ? beautyKey : surfaceV instanceof CustomizedCameraRenderer;
    }

    /**
     * Closes the camera and takes the preview off screen.
     */
    public void release() {
        if (surfaceV instanceof SimpleSurfaceView) {
            ((SimpleSurfaceView) surfaceV).destroy();
        }
        if (surfaceV != null && surfaceV.getParent() instanceof ViewGroup) {
            ((ViewGroup) surfaceV.getParent()).removeView(surfaceV);
        }
        surfaceV = null;
    }
}
