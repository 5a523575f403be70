/*
 * Binds official messages to the shared system message row. When a message has push info, its
 * time, title and content fill the row; without it, all three are blank. The details view of that
 * layout is hidden on every bind.
 */
package com.ixnetor.community.ui.biz.yzmsg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.msgpush.YzGfMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the official messages: time, title and text.
 */
public class YzGuanFangAdapter extends BaseRecyclerAdapter<YzGfMessage> {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public YzGuanFangAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_yz_system_message;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, YzGfMessage message, int position) {
        if (message == null) {
            return;
        }
        // A null pushInfo is allowed; each field below then falls back to an empty string.
        YzGfMessage.PushInfo info = message.pushInfo;
        ((TextView) holder.get(R.id.tv_message_time)).setText(info == null ? "" : format.format(new Date(info.MsgTime)));
        ((TextView) holder.get(R.id.tv_message_title)).setText(info == null ? "" : info.title);
        ((TextView) holder.get(R.id.tv_message_content)).setText(info == null ? "" : info.content);
        // Set on every bind, so a recycled row never shows details.
        holder.get(R.id.tv_message_details).setVisibility(View.GONE);
    }
}
