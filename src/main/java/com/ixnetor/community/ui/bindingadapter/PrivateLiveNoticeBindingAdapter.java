package com.ixnetor.community.ui.bindingadapter;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.util.UiTool;

/**
 * The picture of a private live invitation: the inviter's face, or the live mark without one.
 */
public class PrivateLiveNoticeBindingAdapter {

    public static void loadPrivateMessage(YzImageView view, SinglePrivateLiveMessage message) {
        if (message == null || message.face == null || message.face.isEmpty()) {
            view.setImageResource(R.mipmap.chat_private_live);
        } else {
            YzImageViewBindingAdapter.loadImage(view, UiTool.getSrcPic(message.face));
        }
    }
}
