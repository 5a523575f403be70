package com.ixnetor.community.ui.biz.yzmsg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Rows of the system notices: time, title, text, and the notice's items one per line ("name:
 * value"), for both the old (pushInfo) and the new (notice) form.
 */
public class YzNotificationAdapter extends BaseRecyclerAdapter<YzNotifyMessage> {

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public YzNotificationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_yz_system_message;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, YzNotifyMessage message, int position) {
        if (message == null) {
            return;
        }
        String title = "";
        String content = "";
        long time = 0;
        StringBuilder details = new StringBuilder();
        if (message instanceof YzNewNotifyMessage && ((YzNewNotifyMessage) message).getNotice() != null) {
            YzNewNotifyMessage.NoticeEntity notice = ((YzNewNotifyMessage) message).getNotice();
            title = notice.getTitle();
            content = notice.getContent();
            time = notice.getTopTime();
            if (notice.getSubmap() != null) {
                for (Map.Entry<String, YzNewNotifyMessage.PushInfoItemsEntity> entry : notice.getSubmap().entrySet()) {
                    if (entry.getValue() != null) {
                        appendLine(details, entry.getValue().getName(), entry.getValue().getCont());
                    }
                }
            }
        } else if (message.pushInfo != null) {
            title = message.pushInfo.title;
            content = message.pushInfo.content;
            time = message.pushInfo.topTime;
            if (message.pushInfo.items != null) {
                for (YzNotifyMessage.PushInfoEntity.ItemsEntity item : message.pushInfo.items) {
                    appendLine(details, item.name, item.cont);
                }
            }
        }
        ((TextView) holder.get(R.id.tv_message_time)).setText(time > 0 ? format.format(new Date(time)) : "");
        ((TextView) holder.get(R.id.tv_message_title)).setText(title);
        ((TextView) holder.get(R.id.tv_message_content)).setText(content);
        TextView detailsView = holder.get(R.id.tv_message_details);
        detailsView.setVisibility(details.length() > 0 ? View.VISIBLE : View.GONE);
        detailsView.setText(details);
    }

    private static void appendLine(StringBuilder details, String name, String value) {
        if (StringUtils.isEmpty(name) && StringUtils.isEmpty(value)) {
            return;
        }
        if (details.length() > 0) {
            details.append('\n');
        }
        if (StringUtils.isNotEmpty(name)) {
            details.append(name).append(": ");
        }
        details.append(value == null ? "" : value);
    }
}
