/*
 * Collects local pictures and videos by querying the media store and then walking the camera and
 * pictures folders, keyed by path so that a file found twice is kept once. scanMedia merges both
 * sources and sorts them newest first. The album methods each rescan from scratch, then group or
 * filter that result. An album is the name of a file's parent folder, so two folders with the same
 * name fall into one album.
 */
package com.ixnetor.community.helper;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.AlbumEntity;
import com.ixnetor.community.entity.biz.PhotoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The device's local photos, grouped in albums by folder: what the media store lists, plus the
 * pictures found in the camera and pictures folders.
 */
public class AlbumController {

    /** How many of the newest photos the "recent" album holds. */
    private static final int RECENT_COUNT = 100;

    /**
     * Every local picture or video (videos only when withVideo), newest first. gif pictures only
     * when withGif.
     */
    public static List<PhotoEntity> scanMedia(boolean withPictures, boolean withVideo, boolean withGif) {
        // Keyed by path: scanFolder skips paths already present, so media store entries win over
        // folder entries for the same file.
        Map<String, PhotoEntity> found = new LinkedHashMap<>();
        if (withPictures) {
            queryStore(found, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, withGif);
        }
        if (withVideo) {
            queryStore(found, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        scanFolder(found, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), withPictures, withVideo, withGif);
        scanFolder(found, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), withPictures, withVideo,
                withGif);
        List<PhotoEntity> photos = new ArrayList<>(found.values());
        Collections.sort(photos, new Comparator<PhotoEntity>() {
            @Override
            public int compare(PhotoEntity a, PhotoEntity b) {
                // Newer first, e.g. 2000 before 1000; equal times fall back to path order, so
                // a.jpg comes before b.jpg. Comparing with > avoids casting a long difference to
                // int.
                return a.dateAdded == b.dateAdded ? a.path.compareTo(b.path) : (a.dateAdded > b.dateAdded ? -1 : 1);
            }
        });
        return photos;
    }

    private static void queryStore(Map<String, PhotoEntity> found, android.net.Uri uri, boolean withGif) {
        Cursor cursor = null;
        try {
            cursor = YzApplication.context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_ADDED}, null, null, null);
            // Rows whose file is no longer on disk are skipped.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile() && (withGif || !isGif(path))) {
                    File file = new File(path);
                    // DATE_ADDED is in seconds; times 1000 gives milliseconds, like lastModified
                    // in the folder scan, e.g. 1700 becomes 1700000.
                    found.put(path, new PhotoEntity(path, file.getParentFile().getName(), cursor.getLong(1) * 1000));
                }
            }
        } catch (RuntimeException e) {
            // no media store (or no permission): the folders below still count
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static void scanFolder(Map<String, PhotoEntity> found, File dir, boolean withPictures, boolean withVideo,
                                   boolean withGif) {
        // A null or unreadable folder gives null files, and then nothing is added.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Recurses into every subfolder, so nested files count under their own folder's
                // name.
                scanFolder(found, file, withPictures, withVideo, withGif);
                continue;
            }
            String path = file.getAbsolutePath();
            boolean picture = isPicture(path) && (withGif || !isGif(path));
            // && binds tighter than ||, so a file counts when it is a wanted picture or a wanted
            // video, and only if its path is not known yet.
            if ((withPictures && picture || withVideo && isVideo(path)) && !found.containsKey(path)) {
                found.put(path, new PhotoEntity(path, file.getParentFile().getName(), file.lastModified()));
            }
        }
    }

    public static boolean isVideo(String path) {
        // Locale.US keeps the lowercasing the same whatever the device language is.
        String p = path.toLowerCase(Locale.US);
        return p.endsWith(".mp4") || p.endsWith(".3gp");
    }

    private static boolean isPicture(String path) {
        String p = path.toLowerCase(Locale.US);
        // Gif counts as a picture here; callers drop it when gifs are not wanted.
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".webp") || isGif(p);
    }

    private static boolean isGif(String path) {
        return path.toLowerCase(Locale.US).endsWith(".gif");
    }

    /**
     * The "recent" album first (named R.string.recent_album_photo), then one album per folder.
     */
    public static List<AlbumEntity> getAllAlbum() {
        List<PhotoEntity> photos = scanMedia(true, false, true);
        List<AlbumEntity> albums = new ArrayList<>();
        // The recent album's count is capped at RECENT_COUNT, e.g. 250 photos give 100 and 30 give
        // 30. Its cover is the newest photo, or null when there are none.
        albums.add(new AlbumEntity(ResourceUtils.getString(R.string.recent_album_photo),
                photos.isEmpty() ? null : photos.get(0).path, Math.min(photos.size(), RECENT_COUNT)));
        Map<String, AlbumEntity> byName = new LinkedHashMap<>();
        for (PhotoEntity photo : photos) {
            AlbumEntity album = byName.get(photo.albumName);
            if (album == null) {
                // The first photo met becomes the cover, and it is the folder's newest because the
                // list is already sorted.
                album = new AlbumEntity(photo.albumName, photo.path, 0);
                byName.put(photo.albumName, album);
            }
            album.count++;
        }
        albums.addAll(byName.values());
        return albums;
    }

    /**
     * The newest photos of all albums.
     */
    public static List<PhotoEntity> getRecentAlbumPhotos() {
        List<PhotoEntity> photos = scanMedia(true, false, true);
        // The sublist is copied so the result is not a view tied to the full list.
        return photos.size() > RECENT_COUNT ? new ArrayList<>(photos.subList(0, RECENT_COUNT)) : photos;
    }

    /**
     * The photos of the album (folder) named albumName, newest first.
     */
    public static List<PhotoEntity> getAssignedAlbumPhotos(String albumName) {
        List<PhotoEntity> photos = new ArrayList<>();
        for (PhotoEntity photo : scanMedia(true, false, true)) {
            // Matched by folder name only, so same-named folders in different places are shown
            // together.
            if (photo.albumName.equals(albumName)) {
                photos.add(photo);
            }
        }
        return photos;
    }
}
