package com.ixnetor.common.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list view adapter over a list that its screen fills: one row an item, each row's id its
 * position; subclasses make the rows.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected final List<T> items;

    protected ListBaseAdapter(List<T> items) {
        this.items = items;
    }

    /**
     * Shows these items (none for null) in place of the ones shown.
     */
    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
