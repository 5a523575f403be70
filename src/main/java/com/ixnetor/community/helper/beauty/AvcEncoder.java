/*
 * Builds, configures and starts an H.264 encoder at construction. If any step throws, a codec that
 * was already created is released and mediaCodec stays null. close then finds nothing to do.
 */
package com.ixnetor.community.helper.beauty;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.ixnetor.common.util.LogUtils;

/**
 * An H.264 encoder for camera frames (YUV 420 semi-planar in). When the device has no such
 * encoder it stays unavailable and close() does nothing.
 */
public class AvcEncoder {
    /**
     * Non-null only while a fully started codec is held; close sets it back to null.
     */
    private MediaCodec mediaCodec;

    public AvcEncoder(int width, int height, int framerate, int bitrate) {
        MediaCodec codec = null;
        try {
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, framerate);
            // A key frame every second.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType("video/avc");
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            // Assigned only after start succeeds, so a codec that failed to configure or start is
            // never kept.
            mediaCodec = codec;
        } catch (Exception e) {
            LogUtils.i("AvcEncoder unavailable: " + e);
            // The codec was created but failed a later step; it is released here so it is not left
            // holding the encoder.
            if (codec != null) {
                codec.release();
            }
        }
    }

    public void close() {
        if (mediaCodec == null) {
            return;
        }
        try {
            mediaCodec.stop();
            mediaCodec.release();
        } catch (Exception e) {
            LogUtils.i("AvcEncoder close: " + e);
        }
        // Cleared even if stop or release threw, so a second close returns at once.
        mediaCodec = null;
    }
}
