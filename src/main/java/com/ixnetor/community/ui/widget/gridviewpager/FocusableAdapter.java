package com.ixnetor.community.ui.widget.gridviewpager;

import android.widget.BaseAdapter;

/**
 * The adapter of one page of a GridViewPager: it shows one of its cells as focused (-1: none).
 */
public abstract class FocusableAdapter extends BaseAdapter {

    protected int focusedId = -1;

    public abstract void setFocusedId(int focusedId);
}
