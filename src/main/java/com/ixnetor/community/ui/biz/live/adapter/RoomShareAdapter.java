/*
 * Shows ShareBean entries as a list, each drawn as one TextView inflated from item_room_share. The
 * bean's name is the text and its icon resource is drawn above it. Recycled views are reused as
 * they come, so the layout's root must be a TextView or the cast fails.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.base.ListBaseAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ShareBean;

import java.util.List;

/**
 * The share targets of a share menu (icon over name).
 */
public class RoomShareAdapter extends ListBaseAdapter<ShareBean> {

    private final Context context;

    public RoomShareAdapter(Context context, List<ShareBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_room_share, parent, false));
        ShareBean bean = getItem(position);
        item.setText(bean.name);
        // The drawable slots go left, top, right, bottom, so the icon sits above the name at its
        // intrinsic size.
        item.setCompoundDrawablesWithIntrinsicBounds(0, bean.iconRes, 0, 0);
        return item;
    }
}
