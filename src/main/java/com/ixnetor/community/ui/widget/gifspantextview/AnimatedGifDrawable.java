/*
 * Decodes a GIF once into a Movie and draws the frame that matches the time since construction,
 * scaled by scale, so the animation loops on its own clock. A main-looper Handler runs tick every
 * FRAME_MS; tick calls the listener so the host can redraw, and it keeps reposting itself until
 * stop() removes it. A stream that does not decode leaves movie null, the bounds zero-sized and no
 * ticks running.
 */
package com.ixnetor.community.ui.widget.gifspantextview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;

/**
 * An animated GIF inside text: draws the frame of the moment, scaled, and asks for a redraw
 * (UpdateListener) while it plays. A stream that is not a GIF draws nothing.
 */
public class AnimatedGifDrawable extends Drawable {

    /**
     * Redraw interval: about ten redraws a second, whatever the GIF's own frame delays are.
     */
    private static final long FRAME_MS = 100;

    public interface UpdateListener {
        void update();
    }

    private final Movie movie;
    private final float scale;
    private final UpdateListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long start = SystemClock.uptimeMillis();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.update();
            }
            // Reposts itself, so redraws go on until stop() is called.
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public AnimatedGifDrawable(InputStream source, UpdateListener listener, float scale) {
        Movie decoded = null;
        // A runtime exception from decoding leaves movie null instead of reaching the caller.
        try {
            decoded = Movie.decodeStream(source);
        } catch (RuntimeException e) {
            decoded = null;
        } finally {
            try {
                // The stream is closed here in every case, so the caller must not read it
                // afterwards.
                source.close();
            } catch (IOException ignored) {
                // nothing left to read
            }
        }
        this.movie = decoded;
        this.scale = scale;
        this.listener = listener;
        // Bounds are the GIF size times scale, e.g. 40x30 at 1.5 gives 60x45; the intrinsic width
        // and height report these.
        int width = movie == null ? 0 : (int) (movie.width() * scale);
        int height = movie == null ? 0 : (int) (movie.height() * scale);
        setBounds(0, 0, width, height);
        // A still image (duration 0) gets no ticks, since its frame never changes.
        if (movie != null && movie.duration() > 0) {
            handler.postDelayed(tick, FRAME_MS);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }

    @Override
    public void draw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        int duration = movie.duration();
        // Elapsed time modulo duration picks the frame, e.g. 2500 ms into a 1000 ms GIF shows time
        // 500.
        movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
        canvas.save();
        // Translating before scaling keeps the offset in unscaled pixels while the movie draws at
        // 0,0 in scaled space.
        canvas.translate(getBounds().left, getBounds().top);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
    }

    /**
     * Stops asking for redraws.
     */
    public void stop() {
        handler.removeCallbacks(tick);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
