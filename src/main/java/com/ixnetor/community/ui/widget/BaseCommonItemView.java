package com.ixnetor.community.ui.widget;


public class BaseCommonItemView extends android.widget.RelativeLayout {
public BaseCommonItemView(android.content.Context c) { super(c); } public BaseCommonItemView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
