package com.ixnetor.community.ui.bindingadapter;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;

/**
 * The map picture of a location message (no map service here: the map mark).
 */
public class ChatLocationMessageBindingAdapter {

    public static void locationMessage(YzImageView view, SingleLocationMessage message) {
        view.setImageResource(R.mipmap.chat_location_map);
        view.setContentDescription(message == null ? null : message.latitude + "," + message.longitude);
    }
}
