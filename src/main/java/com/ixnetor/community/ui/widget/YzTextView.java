package com.ixnetor.community.ui.widget;


public class YzTextView extends android.widget.TextView {
public YzTextView(android.content.Context c) { super(c); } public YzTextView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
