/*
 * Binds each notice to one row layout. The row shows the time as year-month-day hour:minute, a
 * title built from the nickname or else the title, the content, an optional count and a state
 * text. The state reads as clicked only when the notice's key equals a fixed key. updateItem lets
 * a caller swap one notice in place and redraw only that row.
 */
package com.ixnetor.community.ui.biz.yzmsg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.msgpush.YbHongbaoNoticeMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the red packet notices: time, whose packet, its text and count, and whether it was
 * looked at; the rules link calls the tips listener.
 */
public class YbHongbaoNoticeAdapter extends BaseRecyclerAdapter<YbHongbaoNoticeMessage> {

    /**
     * Key a notice carries once it counts as clicked. Any other key, null included, shows the go
     * text.
     */
    private static final String CLICKED_KEY = "newUserClickedHongbao";

    private View.OnClickListener tipsOnClickListener;
    /**
     * msgTime is read as epoch milliseconds and shown in the device's default time zone.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public YbHongbaoNoticeAdapter(Context context) {
        super(context);
    }

    public void setTipsOnClickListener(View.OnClickListener tipsOnClickListener) {
        this.tipsOnClickListener = tipsOnClickListener;
    }

    /**
     * Replaces the row's notice and redraws the row.
     */
    public void updateItem(int position, YbHongbaoNoticeMessage message) {
        // A null list or an out-of-range position is ignored, so a stale position cannot throw.
        if (mData != null && position >= 0 && position < mData.size()) {
            mData.set(position, message);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A single row type for every notice; the layout id serves as the view type.
        return R.layout.item_yb_hongbao_notice;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, YbHongbaoNoticeMessage message, int position) {
        if (message == null) {
            return;
        }
        ((TextView) holder.get(R.id.tv_hongbao_time)).setText(format.format(new Date(message.msgTime)));
        // The nickname wins when it is non-empty. If it is empty and the title is null, an empty
        // string goes into the format instead.
        String name = StringUtils.isNotEmpty(message.nickname) ? message.nickname : message.title;
        ((TextView) holder.get(R.id.tv_hongbao_title)).setText(mContext.getString(R.string.im_hongbao_item_title, name == null ? "" : name));
        ((TextView) holder.get(R.id.tv_hongbao_content)).setText(message.content);
        TextView num = holder.get(R.id.tv_hongbao_num);
        // A count of zero or less hides the count view, and setting GONE also clears a count left
        // on a recycled row.
        if (message.num > 0) {
            num.setVisibility(View.VISIBLE);
            num.setText(mContext.getString(R.string.im_hongbao_item_num, message.num));
        } else {
            num.setVisibility(View.GONE);
        }
        ((TextView) holder.get(R.id.tv_hongbao_state)).setText(CLICKED_KEY.equals(message.key)
                ? R.string.im_hongbao_item_clicked : R.string.im_hongbao_item_go);
        // Every row gets the same listener. If none was set, null is passed, which removes any
        // earlier one.
        holder.get(R.id.tv_hongbao_tips).setOnClickListener(tipsOnClickListener);
    }
}
