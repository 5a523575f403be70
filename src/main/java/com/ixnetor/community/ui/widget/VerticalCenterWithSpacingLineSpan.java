package com.ixnetor.community.ui.widget;


public class VerticalCenterWithSpacingLineSpan extends android.text.style.ImageSpan {
public VerticalCenterWithSpacingLineSpan(android.graphics.drawable.Drawable d) { super(d); }
}
