package com.ixnetor.community.entity.biz;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of local pictures, newest first; the first folder LocalAlbumHelper gives holds all of
 * them.
 */
public class LocalAlbumFolderEntity {
    public String folderName;
    public String folderPath;
    public List<AlbumPhotoEntity> photos = new ArrayList<>();

    public LocalAlbumFolderEntity(String folderName, String folderPath) {
        this.folderName = folderName;
        this.folderPath = folderPath;
    }

    /**
     * The newest picture's path, or null for an empty folder.
     */
    public String getCoverPath() {
        return photos.isEmpty() ? null : photos.get(0).path;
    }
}
