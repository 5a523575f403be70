package com.ixnetor.community.ui.widget;


public class CircleTextView extends com.ixnetor.community.ui.widget.YzTextView {
public CircleTextView(android.content.Context c) { super(c); } public CircleTextView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
