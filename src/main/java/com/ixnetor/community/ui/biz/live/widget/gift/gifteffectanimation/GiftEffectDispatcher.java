/*
 * Queues gifts whose effect resource is downloaded and plays them through the Fresco view one at a
 * time. playing marks the effect on screen; its end callback clears it and starts the next one.
 * While hidden, the current effect keeps running out of sight, but no new one starts until resume.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnetor.community.ui.biz.live.widget.gift.GiftFrescoAnimationView;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.UserGiftBean;

import java.util.LinkedList;

/**
 * The big effects of gifts of level 4 and below whose resource is downloaded: played one after
 * the other over the room.
 */
public class GiftEffectDispatcher extends GiftDispatcher {

    private final ViewGroup container;
    private final LottieAnimationView lottieView;
    private final GiftFrescoAnimationView frescoView;
    private final LinkedList<UserGiftBean> queue = new LinkedList<>();
    private UserGiftBean playing;
    private boolean hidden;

    public GiftEffectDispatcher(ViewGroup container, LottieAnimationView lottieView, GiftFrescoAnimationView frescoView) {
        this.container = container;
        this.lottieView = lottieView;
        this.frescoView = frescoView;
    }

    @Override
    public boolean accept(UserGiftBean gift) {
        // A level above 4, an unfinished download or no path means no effect.
        return gift.giftBean.getLevel() <= 4 && gift.giftBean.isHasSuccessDownloadResource()
                && gift.giftBean.getGiftResourcePath() != null;
    }

    @Override
    public void dispatch(UserGiftBean gift) {
        queue.add(gift);
        // Starts at once only when idle and visible; otherwise the gift waits for the current end
        // callback or for resume.
        if (playing == null && !hidden) {
            playNext();
        }
    }

    private void playNext() {
        playing = queue.poll();
        if (playing == null) {
            return;
        }
        // The Lottie view is only hidden here, so that it does not cover the Fresco effect.
        if (lottieView != null) {
            lottieView.setVisibility(View.GONE);
        }
        frescoView.play(playing.giftBean.getGiftResourcePath(), () -> {
            playing = null;
            if (!hidden) {
                playNext();
            }
        });
    }

    /**
     * True when no effect plays or waits.
     */
    public boolean isGiftAnimationOver() {
        return playing == null && queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
        playing = null;
        // stop does not run the end callback, so nothing restarts the queue after clearing.
        frescoView.stop();
    }

    @Override
    public void hide() {
        hidden = true;
        container.setVisibility(View.INVISIBLE);
    }

    @Override
    public void resume() {
        hidden = false;
        container.setVisibility(View.VISIBLE);
        // An effect that ended while hidden left playing null, so the queue restarts here; if one
        // is still running, its own end callback carries on.
        if (playing == null) {
            playNext();
        }
    }
}
