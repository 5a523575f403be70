package com.ixnetor.community.ui.biz.live.widget.gift;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Plays a big gift's animated picture (a downloaded webp or gif) over the room once, then hides
 * and tells the caller it is over.
 */
public class GiftFrescoAnimationView extends SimpleDraweeView {

    /** How long an effect plays. */
    public static final long PLAY_MS = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable onEnd;

    public GiftFrescoAnimationView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public GiftFrescoAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * Plays the file at path; onEnd runs when it is over (or could not be shown).
     */
    public void play(String path, Runnable onEnd) {
        stop();
        this.onEnd = onEnd;
        setVisibility(VISIBLE);
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(path.startsWith("/") ? "file://" + path : path))
                .setAutoPlayAnimations(true)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        finish();
                    }
                })
                .build());
        handler.postDelayed(this::finish, PLAY_MS);
    }

    public boolean isPlaying() {
        return onEnd != null;
    }

    private void finish() {
        handler.removeCallbacksAndMessages(null);
        Animatable animatable = getController() == null ? null : getController().getAnimatable();
        if (animatable != null) {
            animatable.stop();
        }
        setVisibility(GONE);
        Runnable end = onEnd;
        onEnd = null;
        if (end != null) {
            end.run();
        }
    }

    /**
     * Stops at once without telling the caller.
     */
    public void stop() {
        onEnd = null;
        handler.removeCallbacksAndMessages(null);
        setController(null);
        setVisibility(GONE);
    }
}
