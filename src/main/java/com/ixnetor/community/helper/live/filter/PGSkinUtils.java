/*
 * A thin wrapper over PGSkinPrettifyEngine, which is created in the constructor. Each method
 * forwards to the engine. Callers set the key and preview size, call frameProcess for each frame,
 * and then read the output as bytes or as a texture id.
 */
package com.ixnetor.community.helper.live.filter;

import android.content.Context;

import us.pinguo.prettifyengine.PGSkinPrettifyEngine;

/**
 * The PinGuo skin engine for live frames.
 */
public class PGSkinUtils {
    /**
     * Protected so that SingleCallSkinUtils can reach engine calls that are not wrapped here, such
     * as camera info and output size.
     */
    protected final PGSkinPrettifyEngine engine;

    public PGSkinUtils(Context context) {
        engine = new PGSkinPrettifyEngine(context);
    }

    public void setKey(String key) {
        engine.setKey(key);
    }

    public void setPreviewSize(int width, int height) {
        engine.setPreviewSize(width, height);
    }

    /**
     * Processes a frame given as bytes or, when frame is null, as a texture.
     */
    public void frameProcess(byte[] frame, int texId, boolean isFirstFrame, boolean mirror) {
        // The result is kept by the engine and read afterwards through getSkinSoftenByte or
        // getSkinSoftenTextureId.
        engine.process(frame, texId, isFirstFrame);
    }

    public void SetSkinColor(float pink, float white, float red) {
        engine.setSkinColor(pink, white, red);
    }

    public void SetSkinSoftenStrength(int strength) {
        engine.setSkinSoftenStrength(strength);
    }

    /**
     * Output of the last process call; CustomizedCameraRenderer falls back to the raw frame when
     * this is null.
     */
    public byte[] getSkinSoftenByte() {
        return engine.getOutputFrame();
    }

    public int getSkinSoftenTextureId() {
        return engine.getOutputTexture();
    }
}
