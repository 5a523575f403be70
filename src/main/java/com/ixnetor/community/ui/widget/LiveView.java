package com.ixnetor.community.ui.widget;


public class LiveView extends android.widget.LinearLayout {
public LiveView(android.content.Context c) { super(c); } public LiveView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
