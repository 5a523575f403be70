/*
 * Adds nothing to RecyclerView: both constructors pass straight through, so it acts exactly like
 * one, in code or XML.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The app's RecyclerView.
 */
public class YzRecyclerView extends RecyclerView {

    public YzRecyclerView(Context context) {
        super(context);
    }

    public YzRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
