package com.ixnetor.community.ui.widget;


public class CenterEditText extends android.widget.EditText {
public CenterEditText(android.content.Context c) { super(c); } public CenterEditText(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
