/*
 * Shows incoming room chat messages as barrage text sliding across up to four TextView rows
 * inflated from a layout. newBarrageText picks a free row through getEmptyTextView, shows the row
 * and its parent, lets the message fill the text, and starts a slide animation. Two maps are
 * shared: animatorRec holds each busy row's start time and marks it busy until its animation ends,
 * while textRec keeps each row's latest animator so it can be cancelled on reuse or detach.
 * cancelAllBarrage stops everything and hides all rows.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;

import java.util.HashMap;
import java.util.Map;

public class YzBarrageView extends FrameLayout {

	/**
	 * Each row gets a string tag in init; the tag is only used in log output.
	 */
	private TextView tv_barrage1, tv_barrage2, tv_barrage3, tv_barrage4;
	/**
	 * Start time in milliseconds of each row's running barrage; a row counts as busy exactly while
	 * it is a key here.
	 */
	private Map<TextView, Long> animatorRec = new HashMap<>();
	/**
	 * Most recent animator per row, kept after the animation ends so it can still be cancelled
	 * later.
	 */
	private Map<TextView, Animator> textRec = new HashMap<>();

	public YzBarrageView(Context context) {
		super(context);
		init();
	}

	public YzBarrageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Taking every event here means the child rows never receive touches.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false means this view consumes nothing, so touches fall through to views
		// beneath it.
		return false;
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_barrage, this);
		tv_barrage1 = (TextView) findViewById(R.id.tv_barrage1);
		tv_barrage1.setTag("tv_barrage1");
		tv_barrage2 = (TextView) findViewById(R.id.tv_barrage2);
		tv_barrage2.setTag("tv_barrage2");
		tv_barrage3 = (TextView) findViewById(R.id.tv_barrage3);
		tv_barrage3.setTag("tv_barrage3");
		tv_barrage4 = (TextView) findViewById(R.id.tv_barrage4);
		tv_barrage4.setTag("tv_barrage4");
	}

	@TargetApi(11)
	private void leftToRightAnimation(final TextView view) {
		// A reused row may still be moving, so its old animator is cancelled and stripped of
		// listeners before the new one starts.
		Animator animator = textRec.get(view);
		if (animator != null) {
			animator.cancel();
			animator.removeAllListeners();
		}
		Paint p = view.getPaint();
		Rect rect = new Rect();
		p.getTextBounds(view.getText().toString(), 0, view.getText().length(), rect);
		// Travel distance is the text's drawn width plus 80dp of padding; e.g. 300px of text at
		// density 3 gives 300 + 240 = 540.
		int width = rect.width() + DensityUtil.dip2px(view.getContext(), 80);
		ObjectAnimator objectAnimator;
		// Moves from x = getWidth() to x = -width; with a 1080px-wide view and width 540, that is
		// 1080 down to -540, entering at the right edge and leaving fully past the left.
		objectAnimator = ObjectAnimator.ofFloat(view, "translationX", getWidth(), -width);
		textRec.put(view, objectAnimator);
		long BARRAGE_DURATION = 9500;
		objectAnimator.setDuration(BARRAGE_DURATION);
		long currentTime = System.currentTimeMillis();
		// Recorded after the cancel above, so the row stays marked busy even if cancelling already
		// ran the old end callback.
		animatorRec.put(view, currentTime);
		objectAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				animation.removeListener(this);
				// Frees the row for getEmptyTextView once the text has scrolled off.
				animatorRec.remove(view);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		objectAnimator.start();
	}

	public void newBarrageText(TextRoomMessage textRoomMessage) {
		TextView textView = getEmptyTextView();
		textView.setVisibility(View.VISIBLE);
		// The row's parent container is shown as well, since cancelAllBarrage hides it.
		setVisibilityParent(VISIBLE, textView);
		textRoomMessage.setChatText(textView, null);
		leftToRightAnimation(textView);
	}

	private void setVisibilityParent(int visibility, View view) {
		ViewGroup viewGroup = (ViewGroup) view.getParent();
		viewGroup.setVisibility(visibility);
		LogUtils.i(view.getTag() + "  " + visibility);
	}

	private TextView getEmptyTextView() {
		TextView textView = null;
		// Rows are tried in fixed order, so a free low-numbered row always wins over a higher one.
		if (!hasBarrageText(tv_barrage1)) {
			textView = tv_barrage1;
		} else if (!hasBarrageText(tv_barrage2)) {
			textView = tv_barrage2;
		} else if (!hasBarrageText(tv_barrage3)) {
			textView = tv_barrage3;
		} else if (!hasBarrageText(tv_barrage4)) {
			textView = tv_barrage4;
		} else {
			// all lines busy: reuse the one whose barrage started earliest
			long min = Long.MAX_VALUE;
			// With start times 1000, 1200, 900 and 1500 for rows 1 to 4, row 3 (900) is chosen and
			// its barrage is restarted with the new text.
			for (TextView t : animatorRec.keySet()) {
				long value = animatorRec.get(t);
				if (min > value) {
					min = value;
					textView = t;
				}
			}
			LogUtils.i("都不是空的，获取最老的：" + min + "   " + textView);
		}

		return textView;

	}

	private boolean hasBarrageText(TextView textView) {
		LogUtils.i("rongqiSize:" + animatorRec.size());
		for (TextView t : animatorRec.keySet()) {
			if (t == textView) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops animations that would otherwise keep running on a detached view.
		cancelAllBarrage();
	}

	public void cancelAllBarrage() {
		// Cleared first so every row reads as free afterwards, whether or not the cancelled
		// animators run their end callbacks.
		animatorRec.clear();

		if (!textRec.isEmpty()) {
			for (Animator a : textRec.values()) {
				a.cancel();
			}
			textRec.clear();
		}

		// Both each row's container and the row itself are hidden, matching the two visibility
		// calls made in newBarrageText.
		setVisibilityParent(View.INVISIBLE, tv_barrage1);
		setVisibilityParent(View.INVISIBLE, tv_barrage2);
		setVisibilityParent(View.INVISIBLE, tv_barrage3);
		setVisibilityParent(View.INVISIBLE, tv_barrage4);
		tv_barrage1.setVisibility(View.INVISIBLE);
		tv_barrage2.setVisibility(View.INVISIBLE);
		tv_barrage3.setVisibility(View.INVISIBLE);
		tv_barrage4.setVisibility(View.INVISIBLE);
	}

}
