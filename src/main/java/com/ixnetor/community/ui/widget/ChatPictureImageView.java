package com.ixnetor.community.ui.widget;


public class ChatPictureImageView extends com.ixnetor.common.ui.widget.YzImageView {
public ChatPictureImageView(android.content.Context c) { super(c); } public ChatPictureImageView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
