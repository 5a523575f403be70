package com.ixnetor.community.ui.widget;


public class SexAgeView extends android.widget.TextView {
public SexAgeView(android.content.Context c) { super(c); } public SexAgeView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
