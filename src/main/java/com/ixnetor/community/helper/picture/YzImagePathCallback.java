package com.ixnetor.community.helper.picture;

/**
 * Receives the path of a picture file once it is saved.
 */
public interface YzImagePathCallback {
    void getImagePath(String path);
}
