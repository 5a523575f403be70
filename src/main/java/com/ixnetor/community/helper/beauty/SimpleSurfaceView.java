/*
 * Shows a live Android camera preview on this SurfaceView and sizes the view so the rotated
 * preview fills it at its own aspect ratio. Each NV21 preview frame is passed to an optional frame
 * listener. The surface callbacks drive the camera lifecycle: surfaceCreated notifies the
 * EGL-ready listener and then opens and configures the camera, and surfaceDestroyed releases it.
 * initCameara picks the preview size and stores it in width and height, which onPreviewFrame,
 * layout and the snapshot helper all read. switchCamera and destroy reuse the same destroyCamera
 * and initCameara pair, guarded by isDestroyCamera.
 */
package com.ixnetor.community.helper.beauty;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.ixnetor.common.util.CheckPhoneCameraAuthirityUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.helper.picture.YzImagePathCallback;
import com.ixnetor.community.helper.video.VideoRecoderHelper;
import com.ixnetor.community.util.VideoDataCutPicUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.egl.EGLContext;

public class SimpleSurfaceView extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback  {

    AvcEncoder avcCodec;
    /**
     * These start as the minimum preview size wanted, 720x480, and initCameara overwrites them
     * with the size the camera actually uses.
     */
    int width = 720;
    int height = 480;
    int framerate = 20;
    int bitrate = 2500000;

    /**
     * Preview size used by layout. init sets it from the stored size when both values are nonzero;
     * otherwise layout fills it from width and height.
     */
    private int previewWidth;
    private int previewHeight;
    public Camera m_camera;
    SurfaceHolder m_surfaceHolder;

    /**
     * Target view size used by onMeasure and layout. It stays 0 unless it is passed to the first
     * constructor or to setSurfaceWidthAndHeight.
     */
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    private int mContentWidth;
    private int mContentHeight;
    private int mOffset;

    /**
     * Starts on the front camera. switchCamera flips it with 1 - cameraId, which works because the
     * back and front constants are 0 and 1.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private boolean onlyBackCamera = false;

    /**
     * When true, initCameara keeps the current width and height instead of searching the supported
     * sizes. destroyCamera resets it to false.
     */
    private boolean isGetSize = false;
    private int[] sizes;
    /**
     * Last preview frame received, kept for getUPloadImaPath. It is null until the first frame
     * arrives.
     */
    byte[] videoData;

    private OnFrameAvailableListener mOnFrameAvailableHandler;
    private OnEGLContextListener mOnEGLContextHandler;
    public interface OnEGLContextListener {
        public void onEGLContextReady();
    }

    public interface OnFrameAvailableListener {
        public void onFrameAvailable(byte[] rgba,int texture,final EGLContext eglContext, int rotation,int frameWidth,int frameHeight);
    }

    public SimpleSurfaceView(Context context, int w, int h) {
        super(context);
        this.mViewWidth = w;
        this.mViewHeight = h;
        init();
    }

    public SimpleSurfaceView(Context context) {
        super(context);
        init();
    }

    public SimpleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The encoder is built with the initial 720x480 size, before any preview size has been
        // chosen.
        avcCodec = new AvcEncoder(width, height, framerate, bitrate);

        m_surfaceHolder = getHolder();
        m_surfaceHolder.setFixedSize(width, height);
        m_surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        m_surfaceHolder.addCallback(this);

        sizes = CheckPhoneCameraAuthirityUtils.getCameraPreSize();
        // A stored size counts only when both values are nonzero.
        if(sizes[0] != 0 && sizes[1] != 0){
            previewWidth = sizes[0];
            previewHeight = sizes[1];
        }
    }

    /**
     * Keeps the frame and forwards it with texture 0, no EGL context, and the chosen preview width
     * and height.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        videoData = data;

        // Frames from the front camera are tagged 270 degrees and frames from the back camera 90.
        int rotation = 0;
        if(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT){
            rotation = 270;
        }else{
            rotation = 90;
        }
        if (mOnFrameAvailableHandler != null) {
            mOnFrameAvailableHandler.onFrameAvailable(data,0,null,rotation,width,height);
        }

    }


    public void surfaceCreated(SurfaceHolder holder) {
        // The EGL-ready listener fires before the camera opens, so it runs before any preview
        // frame arrives.
        if(mOnEGLContextHandler != null){
            mOnEGLContextHandler.onEGLContextReady();
        }
        initCameara();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing the camera here leaves m_camera null, so a later surfaceCreated opens it
        // again.
        destroyCamera();

        avcCodec.close();
    }

    /**
     * Set by destroyCamera so that a second release call, such as surfaceDestroyed after destroy,
     * does nothing. initCameara clears it.
     */
    boolean isDestroyCamera = false;
    private void initCameara() {
        isDestroyCamera = false;
        if (m_camera == null) {
            // Devices without a front camera fall back to the back camera and set onlyBackCamera,
            // which makes switchCamera refuse.
            if(VideoRecoderHelper.isSupportFrontCamera()){
                m_camera = Camera.open(cameraId);
                onlyBackCamera = false;
            }else{
                cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                m_camera = Camera.open(cameraId);
                onlyBackCamera = true;
            }

        }
        try {
            m_camera.setPreviewDisplay(m_surfaceHolder);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        Camera.Parameters parameters = m_camera.getParameters();

        List<Integer> pixelformats = parameters.getSupportedPreviewFormats();
        for (int val:
                pixelformats) {
            Log.i("jw","val:"+val);
        }


        // Takes the first supported size, in the camera's list order, that is at least width by
        // height. Example: with 640x480 and then 1280x720 listed and 720x480 as the start, 640 is
        // below 720 and is skipped, so 1280x720 becomes width, height and the preview size. A
        // one-entry list, or a list with no match, keeps the current size.
        if(!isGetSize) {
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes.size() > 1) {
                for (Iterator iterator = sizes.iterator(); iterator.hasNext(); ) {
                    Camera.Size size = (Camera.Size) iterator.next();
                    if (size.width >= width && size.height >= height) {
                        width = previewWidth = size.width;
                        height = previewHeight = size.height;
                        Log.i("jw", "size==" + size.width + " " + size.height);
                        break;
                    }
                    Log.i("jw", "size==" + size.width + " " + size.height);
                }
            }
        }


        parameters.setPreviewSize(width, height);
        parameters.setPictureSize(width, height);
        parameters.setPreviewFormat(ImageFormat.NV21);

        // The display is turned 90 degrees for portrait, and setRotation asks for captured
        // pictures to be rotated the same way.
        m_camera.setDisplayOrientation(90);
        parameters.setRotation(90);

        try{
            // If the camera rejects the chosen size, it retries once with 1920x1080 and records
            // that size. This second setParameters is not wrapped, so a failure there leaves
            // initCameara with an exception.
            m_camera.setParameters(parameters);
        }catch (Exception e){
            Log.i("jw","camera error:"+ Log.getStackTraceString(e));
            parameters.setPreviewSize(1920, 1080);
            parameters.setPictureSize(1920, 1080);
            width = previewWidth = 1920;
            height = previewHeight = 1080;
            m_camera.setParameters(parameters);
        }
        // The callback is registered before startPreview so the first frames reach onPreviewFrame.
        m_camera.setPreviewCallback(this);
        m_camera.startPreview();

    }

    private void destroyCamera() {
        if (m_camera != null && !isDestroyCamera) {
            isGetSize = false;
            isDestroyCamera = true;
            // The callback is cleared before stopping and releasing, so no frame is delivered for
            // a released camera.
            m_camera.setPreviewCallback(null);
            m_camera.stopPreview();
            m_camera.release();
            m_camera = null;
        }
    }

    public void setOnFrameAvailableHandler(OnFrameAvailableListener handler){
        mOnFrameAvailableHandler = handler;
    }
    /**
     * Maps the display's Surface rotation constant to degrees. Any unlisted value yields 0.
     */
    public int getDisplayRotation() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        return degrees;
    }
    public void setOnEGLContextHandler(OnEGLContextListener handler) {
        mOnEGLContextHandler = handler;
    }

    /**
     * Returns false without touching the camera when only the back camera exists. Otherwise it
     * reopens the camera facing the other way and returns true.
     */
    public boolean switchCamera(){
        if(onlyBackCamera){
            return false;
        }
        cameraId = 1 - cameraId;
        destroyCamera();
        // destroyCamera has reset isGetSize, so the new camera searches sizes again, starting from
        // the size the previous camera chose.
        initCameara();
        return true;
    }

    public void destroy(){
        destroyCamera();
        avcCodec.close();
    }

    public void getUPloadImaPath(byte[] data, int Width, int Height, YzImagePathCallback callback){
        VideoDataCutPicUtils.instance().saveBitmapByData(data, Width, Height, callback);
    }
    public void getUPloadImaPath(YzImagePathCallback callback){
        // Uses the latest preview frame with the current preview size. videoData is null before
        // any frame arrives.
        getUPloadImaPath(videoData, width, height, callback);
    }

    /**
     * Ignores r and b. The view keeps its left-top corner but is sized to the rotated preview
     * scaled to cover mViewWidth by mViewHeight, so the content can extend past the view on one
     * axis.
     */
    @Override
    public void layout(int l, int t, int r, int b) {
        if(previewHeight == 0 || previewWidth == 0){
            previewHeight = height;
            previewWidth = width;
        }
        // the preview is shown rotated by 90 degrees, so its width and height swap
        int videoWidth = previewHeight;
        int videoHeight = previewWidth;
        int screenWidth = mViewWidth;
        int screenHeight = mViewHeight;
        float ratioV = (float) videoHeight / videoWidth;
        float ratioS = (float) screenHeight / screenWidth;
        LogUtils.debug("yaoshi, SimpleSurfaceView -> video:(" + videoWidth + "," + videoHeight + ")  screen:(" + screenWidth + "," + screenHeight +")");
        // A view narrower than the device screen fits the width. Otherwise, a preview
        // proportionally taller than the view (ratioV > ratioS) fits the width and overflows
        // vertically; else it fits the height and overflows horizontally.
        if (screenWidth < ScreenUtils.getScreenWidth(getContext())) {
            mContentWidth = screenWidth;
            mContentHeight = Math.round(screenWidth * ratioV);
            mOffset = (mContentHeight - getMeasuredHeight()) / 2;
        }else if(ratioV > ratioS){
            mContentWidth = screenWidth;
            mContentHeight = Math.round(screenWidth * ratioV);
            mOffset = (mContentHeight - getMeasuredHeight()) / 2;
        } else {
            // Example: a 1280x720 preview gives video 720x1280, so ratioV is about 1.78. A
            // 1080x2160 view has ratioS 2.0, so contentWidth = round(2160 * 720 / 1280) = 1215 and
            // contentHeight = 2160. With a measured width of 1080, the offset is (1215 - 1080) / 2
            // = 67.
            mContentWidth = Math.round(screenHeight * ((float) videoWidth / videoHeight));
            mContentHeight = screenHeight;
            mOffset = (mContentWidth - getMeasuredWidth()) / 2;
        }
        LogUtils.debug("yaoshi, SimpleSurfaceView -> content:(" + mContentWidth + "," + mContentHeight + ")");
        LogUtils.debug("yaoshi, SimpleSurfaceView mIsLonger:  (" + l + "," + t + "," + r + "," + b + ")");
        super.layout(l, t, l + mContentWidth, t + mContentHeight);

    }

    public void setSurfaceWidthAndHeight(int contentWidth, int contentHeight){
        // Only stores the size. It takes effect the next time the view is measured and laid out.
        this.mViewHeight = contentHeight;
        this.mViewWidth = contentWidth;
        LogUtils.debug("yaoshi, SimpleSurfaceView -> setSurfaceWidthAndHeight:(" + mViewWidth + "," + mViewHeight +")");
    }

    /**
     * Lets the parent measure, then replaces the result with mViewWidth by mViewHeight, which is 0
     * by 0 until a size is given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mViewWidth, mViewHeight);
        LogUtils.debug("yaoshi, SimpleSurfaceView -> onMeasure:(" + mViewWidth + "," + mViewHeight +")");
    }
}
