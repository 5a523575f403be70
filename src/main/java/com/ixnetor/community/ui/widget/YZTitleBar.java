package com.ixnetor.community.ui.widget;


public class YZTitleBar extends android.widget.RelativeLayout {
public YZTitleBar(android.content.Context c) { super(c); } public YZTitleBar(android.content.Context c, android.util.AttributeSet a) { super(c, a); }

    public interface OnTitlebarClickListener { void onTitlebarClick(android.view.View v, int clickId); }

}
