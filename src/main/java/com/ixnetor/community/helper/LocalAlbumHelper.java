/*
 * Turns the media list that AlbumController.scanMedia returns into picker folders, and passes them
 * to the listener synchronously on the calling thread.
 */
package com.ixnetor.community.helper;

import android.app.Activity;

import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.biz.LocalAlbumFolderEntity;
import com.ixnetor.community.entity.biz.PhotoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the local media of the album picker in folders: type 1 pictures, 2 videos, 3 both; gif
 * pictures only when isGif.
 */
public class LocalAlbumHelper {

    public interface LocalAlbumLoadListener {
        void loadComplete(List<LocalAlbumFolderEntity> folders);
    }

    private final int type;
    private final boolean isGif;
    private final Activity activity;

    public LocalAlbumHelper(int type, boolean isGif, Activity activity) {
        this.type = type;
        this.isGif = isGif;
        this.activity = activity;
    }

    /**
     * Gives the folders to the listener: first "all" (every item), then one per folder.
     */
    public void loadAllMedia(LocalAlbumLoadListener listener) {
        // The two flags are type != 2 and type != 1: type 1 gives (true, false), 2 gives (false,
        // true), and 3 or any other value gives (true, true).
        List<PhotoEntity> media = AlbumController.scanMedia(type != 2, type != 1, isGif);
        LocalAlbumFolderEntity all = new LocalAlbumFolderEntity(ResourceUtils.getString(R.string.recent_album_photo), null);
        // A LinkedHashMap keeps the folders in the order of their first item in the scan, so the
        // result follows scan order.
        Map<String, LocalAlbumFolderEntity> folders = new LinkedHashMap<>();
        for (PhotoEntity entity : media) {
            // One AlbumPhotoEntity object goes into both "all" and its folder, so changing it
            // shows in both lists.
            AlbumPhotoEntity photo = new AlbumPhotoEntity(entity.path, entity.dateAdded, AlbumController.isVideo(entity.path));
            all.photos.add(photo);
            // A path without a parent gives null, and all such items share the null key.
            String dir = new File(entity.path).getParent();
            LocalAlbumFolderEntity folder = folders.get(dir);
            if (folder == null) {
                // The folder takes the albumName of its first item.
                folder = new LocalAlbumFolderEntity(entity.albumName, dir);
                folders.put(dir, folder);
            }
            folder.photos.add(photo);
        }
        List<LocalAlbumFolderEntity> result = new ArrayList<>();
        result.add(all);
        result.addAll(folders.values());
        listener.loadComplete(result);
    }
}
