package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.ShareBean;

import java.util.List;

/**
 * The share targets of a share menu (icon over name).
 */
public class RoomShareAdapter extends BaseAdapter {

    private final Context context;
    private final List<ShareBean> list;

    public RoomShareAdapter(Context context, List<ShareBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShareBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_room_share, parent, false));
        ShareBean bean = list.get(position);
        item.setText(bean.name);
        item.setCompoundDrawablesWithIntrinsicBounds(bean.iconRes, 0, 0, 0);
        return item;
    }
}
