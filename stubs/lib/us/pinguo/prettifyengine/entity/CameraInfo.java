// Stand-in for the PinGuo prettify (beauty) SDK (not served by Maven Central): only what this app calls.
package us.pinguo.prettifyengine.entity;

/**
 * The camera the frames come from: frame size as the engine sees it, camera id, orientation and
 * whether it is the front camera (the stand-in engine processes nothing, so it keeps none of them).
 */
public class CameraInfo {

    public CameraInfo(int frameWidth, int frameHeight, int cameraId, int orientation, boolean frontCamera) {
    }
}
