// Stand-in for the PinGuo prettify (beauty) SDK (not served by Maven Central): only what this app calls.
package us.pinguo.prettifyengine.entity;

/**
 * The camera the frames come from: frame size as the engine sees it, camera id, orientation and
 * whether it is the front camera.
 */
public class CameraInfo {
    public final int frameWidth;
    public final int frameHeight;
    public final int cameraId;
    public final int orientation;
    public final boolean frontCamera;

    public CameraInfo(int frameWidth, int frameHeight, int cameraId, int orientation, boolean frontCamera) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.cameraId = cameraId;
        this.orientation = orientation;
        this.frontCamera = frontCamera;
    }
}
