/*
 * Shows gifts on a fixed set of lanes: showing holds the gift on each lane, with null meaning
 * free, and queue holds gifts waiting for a lane. A gift whose key matches a shown gift replaces
 * it on that lane with the summed count and restarts the count animation; any other gift takes the
 * first free lane or waits. When a count animation ends, a leave is posted HOLD_MS later with the
 * lane view as its token, so a merge can cancel that lane's pending leave alone. A lane freed by
 * leave takes gifts from the queue.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.gifteffectanimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftPopupView;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.UserGiftBean;
import com.ixnetor.community.util.UiTool;

import java.util.LinkedList;

/**
 * The gift lanes: each gift slides in on a free lane with its sender and count, stays HOLD_MS
 * after its count animation and slides out (a lane is seen only while it shows a gift). The same
 * gift again from the same sender to the same user while its lane shows adds to the count there;
 * when all lanes are busy, gifts wait.
 */
public class GiftPopDispatcher extends GiftDispatcher {

    public static final long HOLD_MS = 2500;
    private static final long SLIDE_MS = 300;

    private final GiftPopupView[] lanes;
    private final UserGiftBean[] showing;
    private final LinkedList<UserGiftBean> queue = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean hidden;

    public GiftPopDispatcher(GiftPopupView[] lanes) {
        this.lanes = lanes;
        this.showing = new UserGiftBean[lanes.length];
    }

    @Override
    public boolean accept(UserGiftBean gift) {
        return true;
    }

    @Override
    public void dispatch(UserGiftBean gift) {
        for (int i = 0; i < lanes.length; i++) {
            // Merging a shown gift of 3 with a new one of 2 gives 5, which the new gift carries.
            // The new gift also takes over the lane, so callbacks still holding the older gift,
            // which compare against showing, do nothing.
            if (showing[i] != null && showing[i].getKey().equals(gift.getKey())) {
                int total = showing[i].mIncreaseCount.addAndGet(gift.num);
                gift.mIncreaseCount.set(total);
                gift.num = total;
                showing[i] = gift;
                // Drops only this lane's pending leave, keyed by the lane view, so the lane stays
                // up for the new count.
                handler.removeCallbacksAndMessages(lanes[i]);
                playCount(i, gift);
                return;
            }
        }
        for (int i = 0; i < lanes.length; i++) {
            if (showing[i] == null) {
                show(i, gift);
                return;
            }
        }
        // With no match and no free lane, the gift waits in arrival order.
        queue.add(gift);
    }

    private void show(final int lane, UserGiftBean gift) {
        // A newly shown gift starts its running total from its own count.
        gift.mIncreaseCount.set(gift.num);
        showing[lane] = gift;
        GiftPopupView view = lanes[lane];
        view.setFrom(gift.fromNickname, gift.vipLevel);
        view.setHeadUrl(UiTool.getSrcPic(gift.face));
        view.setGiftName(gift.giftBean.giftname);
        view.setGiftUrl(gift.giftBean.icon);
        view.setNewer(gift.isNewer);
        view.setVisible(true);
        // While hidden, the lane is filled but kept invisible, and resume reveals it.
        view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        View content = view.getContentRootView();
        // Slides the content in from one screen width to the left.
        ObjectAnimator.ofFloat(content, "translationX", -view.getResources().getDisplayMetrics().widthPixels, 0f)
                .setDuration(SLIDE_MS).start();
        playCount(lane, gift);
    }

    private void playCount(final int lane, final UserGiftBean gift) {
        lanes[lane].setGiftNum(gift, gift.giftBean.getLevel(), -1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the gift still on the lane schedules its leave; when a replaced gift's
                // animation ends, nothing happens.
                if (showing[lane] == gift) {
                    // Posting with postAtTime and the lane as token lets
                    // removeCallbacksAndMessages(lanes[i]) cancel exactly this leave.
                    handler.postAtTime(() -> leave(lane, gift), lanes[lane], android.os.SystemClock.uptimeMillis() + HOLD_MS);
                }
            }
        });
    }

    private void leave(final int lane, final UserGiftBean gift) {
        // A merge after the leave was posted replaced the gift, so this leave is stale.
        if (showing[lane] != gift) {
            return;
        }
        final GiftPopupView view = lanes[lane];
        ObjectAnimator out = ObjectAnimator.ofFloat(view.getContentRootView(), "alpha", 1f, 0f).setDuration(SLIDE_MS);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha goes back to 1 before anything else, so the lane is opaque the next time
                // it shows.
                view.getContentRootView().setAlpha(1f);
                // Checked again because a merge during the fade may have put a new gift on the
                // lane.
                if (showing[lane] != gift) {
                    return;
                }
                view.setVisible(false);
                view.setVisibility(View.INVISIBLE);
                showing[lane] = null;
                // Queued gifts are dispatched in order until this lane is filled or the queue is
                // empty; a queued gift that matches a shown gift merges there instead, and the
                // loop goes on.
                while (showing[lane] == null && !queue.isEmpty()) {
                    UserGiftBean next = queue.poll();
                    dispatch(next);
                }
            }
        });
        out.start();
    }

    @Override
    public void clear() {
        // Removes every pending leave. Fades already running still end, but they find their lane
        // empty and stop.
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        for (int i = 0; i < lanes.length; i++) {
            showing[i] = null;
            lanes[i].setVisible(false);
            lanes[i].setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hide() {
        // Lanes only turn invisible; timers, merges and leaves go on, so hidden gifts still take
        // their turn.
        hidden = true;
        for (GiftPopupView lane : lanes) {
            lane.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void resume() {
        hidden = false;
        for (int i = 0; i < lanes.length; i++) {
            // Only lanes that hold a gift come back.
            lanes[i].setVisibility(showing[i] != null ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
