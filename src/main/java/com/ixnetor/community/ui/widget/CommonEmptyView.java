package com.ixnetor.community.ui.widget;


public class CommonEmptyView extends android.widget.LinearLayout {
public CommonEmptyView(android.content.Context c) { super(c); } public CommonEmptyView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }

    public interface OnTipsClickListener { void onTipClick(); }

}
