package com.ixnetor.community.ui.widget;


public class LinkTextView extends com.ixnetor.community.ui.widget.YzTextView {
public LinkTextView(android.content.Context c) { super(c); } public LinkTextView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }

    public interface OnLinkClickListener { void onClick(android.view.View v, String link); }

}
