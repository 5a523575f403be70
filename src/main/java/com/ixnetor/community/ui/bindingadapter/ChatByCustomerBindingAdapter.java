package com.ixnetor.community.ui.bindingadapter;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.util.UiTool;

/**
 * The sender's face on a received message: the customer service's own picture for its account,
 * else the face the message carries.
 */
public class ChatByCustomerBindingAdapter {

    /** The customer-service account. */
    public static final String KEFU_UID = "1000";

    public static void setCustomerFace(YzImageView view, BaseSingleMessage message) {
        if (message == null) {
            return;
        }
        if (KEFU_UID.equals(message.fromUid)) {
            view.setImageResource(R.mipmap.chat_kefu_face);
        } else if (message instanceof SinglePictureMessage && ((SinglePictureMessage) message).face != null) {
            YzImageViewBindingAdapter.loadImage(view, UiTool.getSrcPic(((SinglePictureMessage) message).face));
        }
    }
}
