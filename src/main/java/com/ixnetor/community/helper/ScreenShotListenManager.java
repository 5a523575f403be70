/*
 * Each caller gets its own manager holding two ContentObservers, one on the internal image store
 * and one on the external one. On any change, an observer queries its store for the newest image
 * by date added and hands the path and date to onNewImage. onNewImage drops images older than the
 * start of listening, a repeat of the path last reported and paths without a keyword, then calls
 * the listener. startListen records the start time in seconds and registers both observers;
 * stopListen unregisters them, so a later startListen begins with a new start time.
 */
package com.ixnetor.community.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Reports screenshots the user takes while listening: watches the media store for new pictures
 * whose path or name says "screenshot", taken after listening started.
 */
public class ScreenShotListenManager {

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    /**
     * Each keyword is matched as a substring of the lower-cased path, and a single match is
     * enough.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "截屏", "截图"};
    /**
     * The column order matters: onChange reads index 0 as the path and index 1 as the date added.
     */
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};

    private final Context context;
    /**
     * Both observers get this handler, so onChange, and with it the listener, runs on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private long startSeconds;
    /**
     * Several change signals that find the same newest image report it only once, because of this
     * path.
     */
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        // Keeping the application context means the manager holds on to no activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // The external observer doubles as the sign that listening is on, so a second start does
        // nothing.
        if (externalObserver != null) {
            return;
        }
        // DATE_ADDED is in seconds, so the start time is kept in seconds: with a start of 1000, an
        // image added at 999 is skipped.
        startSeconds = System.currentTimeMillis() / 1000;
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ContentResolver resolver = context.getContentResolver();
        resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stopListen() {
        ContentResolver resolver = context.getContentResolver();
        if (internalObserver != null) {
            resolver.unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            resolver.unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
    }

    /**
     * A new picture at path, added at dateAdded (seconds): reported once when it is a screenshot
     * taken since listening started.
     */
    void onNewImage(String path, long dateAdded) {
        // Only the last reported path is remembered, so screenshots A, B, A report A twice.
        if (path == null || dateAdded < startSeconds || path.equals(lastPath)) {
            return;
        }
        // Locale.ROOT keeps the lower-casing independent of the device's language.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                // Only matching paths are recorded, so other pictures do not affect the check for
                // repeats.
                lastPath = path;
                if (listener != null) {
                    listener.onShot(path);
                }
                return;
            }
        }
    }

    private class MediaObserver extends ContentObserver {
        private final Uri uri;

        MediaObserver(Uri uri) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Cursor cursor = null;
            try {
                // The query sorts by date added, newest first, and only the first row is read,
                // which means the changed uri itself is never looked at.
                cursor = context.getContentResolver().query(uri, PROJECTION, null, null,
                        MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
                // A null cursor or an empty store reports nothing.
                if (cursor != null && cursor.moveToFirst()) {
                    onNewImage(cursor.getString(0), cursor.getLong(1));
                }
            } catch (Exception e) {
                // no permission to read the media store: screenshots are not reported
            } finally {
                // Closing in finally releases the cursor even when the query throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
