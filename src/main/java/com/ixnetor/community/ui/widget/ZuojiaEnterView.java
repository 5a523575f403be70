package com.ixnetor.community.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.net.room.RespJoinRoom;

import java.util.LinkedList;

/**
 * A vehicle's entry without its big effect: the entry line slides in from the right, stays
 * SHOW_MS and slides out; entries that come meanwhile wait their turn. While the room is still
 * loading, entries wait until the room is shown.
 */
public class ZuojiaEnterView extends FrameLayout {

    public static final long SHOW_MS = 3000;
    private static final long SLIDE_MS = 400;

    private final TextView tvEnter;
    private final LinkedList<PushZuojiaEnter> queue = new LinkedList<>();
    private final LinkedList<PushZuojiaEnter> waitingForRoom = new LinkedList<>();
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    private AnimatorSet running;

    public ZuojiaEnterView(Context context) {
        this(context, null);
    }

    public ZuojiaEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvEnter = new TextView(context);
        tvEnter.setTextColor(getResources().getColor(R.color.white));
        tvEnter.setTextSize(13);
        tvEnter.setBackgroundResource(R.drawable.shape_zuojia_enter_bg);
        tvEnter.setPadding(24, 8, 24, 8);
        tvEnter.setVisibility(INVISIBLE);
        addView(tvEnter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
    }

    /**
     * An entry in the room; loading: the room is not shown yet, the entry waits for
     * delayShowZuojiaEnter.
     */
    public void showZuojiaEnter(PushZuojiaEnter data, RespJoinRoom joinRoom, boolean loading) {
        if (loading || joinRoom == null) {
            waitingForRoom.add(data);
        } else {
            showZuojiaEnterNormalEffect(data);
        }
    }

    /**
     * The room is shown: the entries that waited for it play.
     */
    public void delayShowZuojiaEnter(RespJoinRoom joinRoom) {
        if (joinRoom == null) {
            return;
        }
        while (!waitingForRoom.isEmpty()) {
            showZuojiaEnterNormalEffect(waitingForRoom.poll());
        }
    }

    public void showZuojiaEnterNormalEffect(PushZuojiaEnter data) {
        if (data == null || data.tips == null || data.tips.msg == null) {
            return;
        }
        queue.add(data);
        if (running == null) {
            playNext();
        }
    }

    private void playNext() {
        PushZuojiaEnter next = queue.poll();
        if (next == null) {
            running = null;
            tvEnter.setVisibility(INVISIBLE);
            return;
        }
        // the names on this line are not tappable (the big effect's line is)
        tvEnter.setText(next.tips.getColorfulString(tvEnter, uid -> {
        }));
        tvEnter.setVisibility(VISIBLE);
        final float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        AnimatorSet in = new AnimatorSet();
        in.play(ObjectAnimator.ofFloat(tvEnter, "translationX", width, 0f).setDuration(SLIDE_MS));
        running = in;
        in.start();
        // the line stays SHOW_MS, then slides out and the next one comes
        handler.postDelayed(() -> {
            AnimatorSet out = new AnimatorSet();
            out.play(ObjectAnimator.ofFloat(tvEnter, "translationX", 0f, -width).setDuration(SLIDE_MS));
            out.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        playNext();
                    }
                }
            });
            running = out;
            out.start();
        }, SLIDE_MS + SHOW_MS);
    }

    /**
     * Drops what shows and what waits (a new room).
     */
    public void clean() {
        queue.clear();
        waitingForRoom.clear();
        handler.removeCallbacksAndMessages(null);
        if (running != null) {
            running.cancel();
            running = null;
        }
        tvEnter.setVisibility(INVISIBLE);
    }
}
