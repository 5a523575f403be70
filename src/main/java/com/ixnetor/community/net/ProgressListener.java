package com.ixnetor.community.net;

/**
 * Told how much of an upload has been written.
 */
public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
