package com.ixnetor.community.helper;

import android.media.MediaRecorder;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.util.StorageUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;

/**
 * Records a voice from the microphone (AMR) into a new file of the voice folder while a view is
 * held: the chat's hold-to-talk and the zone's voice intro.
 */
public class VoiceRecorder {

    private MediaRecorder recorder;
    private File file;
    private long start;

    /**
     * Starts a recording; false (the user told) when the microphone cannot be had.
     */
    public boolean start() {
        File target = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_MSG_VOICE, "record_" + System.currentTimeMillis() + ".amr");
        if (target == null) {
            return false;
        }
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(target.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            file = target;
            start = System.currentTimeMillis();
            return true;
        } catch (Exception e) {
            LogUtils.e("recording failed", e);
            YzToastUtils.show(R.string.please_ensure_that_you_open_the_microphone_permissions);
            release();
            return false;
        }
    }

    /**
     * Stops the recording. With keep, answers its seconds when it is in getFile(); a recording
     * shorter than a second is refused (the user told). Else, or when it failed, answers 0.
     */
    public int stop(boolean keep) {
        if (recorder == null) {
            return 0;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            keep = false;
        }
        release();
        int seconds = (int) ((System.currentTimeMillis() - start) / 1000);
        if (!keep) {
            return 0;
        }
        if (seconds < 1) {
            YzToastUtils.show(R.string.chat_record_too_short);
            return 0;
        }
        return file != null && file.isFile() ? seconds : 0;
    }

    public File getFile() {
        return file;
    }

    /**
     * Drops a recording under way (the screen closes).
     */
    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
