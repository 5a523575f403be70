/*
 * Live chat list that switches its height and right margin between a normal layout and an anchor
 * layout, and passes the mode on to its adapter. setAnchorMode only acts on a real change and
 * relies on setAdapter having already received a LiveChatRecyclerAdapter. While
 * setKeyboardShow(true) is in force, the list intercepts every touch so its rows get none.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.biz.live.adapter.LiveChatRecyclerAdapter;
import com.ixnetor.community.ui.widget.YzRecyclerView;

public class YzLiveChatRecyclerView extends YzRecyclerView {
	private int normalModeHeight;
	private int anchorModeHeight;
	private boolean anchorMode;
	private int anchorRightMargin;
	private int normalRightMargin;
	private ViewGroup.MarginLayoutParams layoutParams;
	private LiveChatRecyclerAdapter recyclerAdapter;
	private boolean keyboardShow;

	/**
	 * Must be kept current by the caller; onInterceptTouchEvent reads it on every touch.
	 */
	public void setKeyboardShow(boolean keyboardShow) {
		this.keyboardShow = keyboardShow;
		LogUtils.i("setKeyboardShow：" + keyboardShow);
	}

	public YzLiveChatRecyclerView(Context context) {
		super(context);
		init();
	}

	public YzLiveChatRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		normalModeHeight = getResources().getDimensionPixelSize(R.dimen.live_chat_list_height);
		// Anchor mode uses half the screen height, e.g. 960px on a 1920px-tall screen.
		anchorModeHeight = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.5f);

		normalRightMargin = getResources().getDimensionPixelSize(R.dimen.live_chat_list_right_margin);
		// In anchor mode the list reaches the right edge with no margin.
		anchorRightMargin = 0;
	}

	public void setAnchorMode(boolean anchorMode) {
		if (this.anchorMode != anchorMode) {
			this.anchorMode = anchorMode;
			// Needs recyclerAdapter, which is only set when setAdapter receives a
			// LiveChatRecyclerAdapter.
			recyclerAdapter.setAnchorMode(anchorMode);
			if (anchorMode) {
				setHeightAndRightMargin(anchorModeHeight, anchorRightMargin);
			} else {
				setHeightAndRightMargin(normalModeHeight, normalRightMargin);
			}
		}
	}

	private void setHeightAndRightMargin(int height, int rightMargin) {
		if (layoutParams == null) {
			// Cached on first use; the parent's layout params must be MarginLayoutParams or this
			// cast fails.
			layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
		}
		layoutParams.height = height;
		layoutParams.rightMargin = rightMargin;
		// Changing the fields alone does not resize the view; requestLayout makes the new height
		// and margin take effect.
		requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		LogUtils.i("当前是键盘" + (keyboardShow ? "展开状态" : "关闭状态"));
		// With the keyboard open, returning true sends the gesture to the list itself instead of
		// its child rows.
		return !keyboardShow ? super.onInterceptTouchEvent(e) : true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		LogUtils.i("YzLiveChatRecyclerView ---->onLayout");
	}

	@Override
	public void setAdapter(RecyclerView.Adapter adapter) {
		super.setAdapter(adapter);
		LogUtils.i("YzLiveChatRecyclerView:setAdapter");
		// Any other adapter type leaves recyclerAdapter unchanged.
		if (adapter instanceof LiveChatRecyclerAdapter) {
			recyclerAdapter = (LiveChatRecyclerAdapter) adapter;
		}
	}
}
