package com.ixnetor.community.ui.widget;


public class ViewZoneItem extends android.widget.RelativeLayout {
public ViewZoneItem(android.content.Context c) { super(c); } public ViewZoneItem(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
