package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.ResourceGiftBean;

/**
 * The bottom bar's like button. State 1: likes are off in this room; 2: a tap likes (at most
 * once per praiseSec, the button dims in between); 3: it is a quick-gift button for the last cheap
 * gift picked in the panel (a tap sends one), enabled or not (e.g. out of coins).
 */
public class LiveLikeButton extends FrameLayout {

    public static final int STATE_LIKE_DISABLE = 1;
    public static final int STATE_LIKE_ENABLE = 2;
    public static final int STATE_GIFT = 3;

    private final ImageView ivLike;
    private final TextView tvGift;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LiveContentBottomView bottomView;
    private ResourceGiftBean quickGift;
    private int state = STATE_LIKE_DISABLE;
    private int praiseSec;

    public LiveLikeButton(Context context) {
        this(context, null);
    }

    public LiveLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_live_like_button, this, true);
        ivLike = (ImageView) findViewById(R.id.iv_like_heart);
        tvGift = (TextView) findViewById(R.id.tv_like_quick_gift);
        setOnClickListener(v -> onTap());
    }

    public void setLiveContentBottomView(LiveContentBottomView bottomView) {
        this.bottomView = bottomView;
    }

    public void setState(int state, boolean enabled) {
        setState(state, enabled, praiseSec);
    }

    public void setState(int state, boolean enabled, int praiseSec) {
        handler.removeCallbacksAndMessages(null);
        this.state = state;
        this.praiseSec = praiseSec;
        setEnabled(enabled);
        boolean gift = state == STATE_GIFT && quickGift != null;
        ivLike.setVisibility(gift ? GONE : VISIBLE);
        tvGift.setVisibility(gift ? VISIBLE : GONE);
        setAlpha(enabled && state != STATE_LIKE_DISABLE ? 1f : 0.5f);
    }

    public int getState() {
        return state;
    }

    /**
     * The gift a tap sends from now on.
     */
    public void showGiftButton(ResourceGiftBean gift) {
        quickGift = gift;
        tvGift.setText(gift.giftname);
        setState(STATE_GIFT, true);
    }

    private void onTap() {
        if (!isEnabled() || bottomView == null) {
            return;
        }
        if (state == STATE_GIFT && quickGift != null) {
            bottomView.sendGift(quickGift, true);
        } else if (state == STATE_LIKE_ENABLE) {
            bottomView.present.like();
            if (praiseSec > 0) {
                setEnabled(false);
                setAlpha(0.5f);
                handler.postDelayed(() -> {
                    setEnabled(true);
                    setAlpha(1f);
                }, praiseSec * 1000L);
            }
        }
    }

    /**
     * Leaving the room: back to a plain like button.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        quickGift = null;
        setState(STATE_LIKE_DISABLE, true, 0);
    }
}
