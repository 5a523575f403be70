// Stand-in for the PinGuo prettify (beauty) SDK (not served by Maven Central): only what this app calls.
// There is no image processing: with a key set, a processed frame is the input frame unchanged (the
// skin settings change nothing); without a key nothing is processed.
package us.pinguo.prettifyengine;

import android.content.Context;

import us.pinguo.prettifyengine.entity.CameraInfo;

public class PGSkinPrettifyEngine {

    private String key;
    private byte[] outputFrame;
    private int outputTexture;

    public PGSkinPrettifyEngine(Context context) {
    }

    /**
     * The licence key; false (and no processing) when it is empty.
     */
    public boolean setKey(String key) {
        this.key = key == null || key.isEmpty() ? null : key;
        return this.key != null;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
    }

    public void setPreviewSize(int width, int height) {
    }

    public void setOutputSize(int width, int height) {
    }

    public void setSkinColor(float pink, float white, float red) {
    }

    public void setSkinSoftenStrength(int strength) {
    }

    /**
     * Processes one frame (bytes, or a texture when frame is null); false without a key.
     */
    public boolean process(byte[] frame, int textureId, boolean firstFrame) {
        if (key == null) {
            return false;
        }
        if (frame != null) {
            outputFrame = frame.clone();
        }
        outputTexture = textureId;
        return true;
    }

    public byte[] getOutputFrame() {
        return outputFrame;
    }

    public int getOutputTexture() {
        return outputTexture;
    }
}
