/*
 * Loads a Lottie composition from a file, shows the view and plays the animation once. The view
 * hides again when the animation ends or is cancelled, and the caller's onEnd runs at that point.
 * Loading is synchronous on the calling thread.
 */
package com.ixnetor.community.ui.biz.live.widget.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.ixnetor.common.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a gift's Lottie animation (a JSON file) once, shown only while it plays.
 */
public class GiftLottieAnimationView extends LottieAnimationView {
    private Runnable onEnd;

    public GiftLottieAnimationView(Context context) {
        super(context);
        init();
    }

    public GiftLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Registered once for the view's lifetime; both end and cancel lead to finishPlay.
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishPlay();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                finishPlay();
            }
        });
    }

    /**
     * Plays the animation in jsonFile; false (and onEnd not called) when it cannot be read.
     */
    public boolean play(File jsonFile, Runnable onEnd) {
        LottieComposition composition;
        try (InputStream in = new FileInputStream(jsonFile)) {
            // Any read or parse failure ends up here and is logged, leaving the view as it was.
            composition = LottieComposition.Factory.fromInputStreamSync(in, false);
        } catch (IOException | RuntimeException e) {
            LogUtils.i("gift animation not readable: " + jsonFile + " " + e);
            return false;
        }
        // A parse that returns no composition is treated like an unreadable file.
        if (composition == null) {
            return false;
        }
        // onEnd is stored only after loading succeeds, so a false return never leads to it being
        // called.
        this.onEnd = onEnd;
        setComposition(composition);
        setVisibility(View.VISIBLE);
        playAnimation();
        return true;
    }

    private void finishPlay() {
        setVisibility(View.GONE);
        // Cleared before running, so the callback runs once even though a cancel is followed by an
        // end, and a play started inside the callback keeps its own onEnd.
        Runnable end = onEnd;
        onEnd = null;
        if (end != null) {
            end.run();
        }
    }
}
