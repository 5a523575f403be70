/*
 * Lays out a user's guards as one podium row followed by plain rows: position 0 hands the whole
 * list to GuardTop3View, and every later position shows one guard from the fourth on. The adapter
 * holds the caller's list itself, not a copy, so whoever adds a page must also notify the adapter.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.ui.widget.ViewGuardItem;
import com.ixnetor.community.ui.widget.rank_list.GuardTop3View;

import java.util.List;

/**
 * A user's guards: the first three on a podium (GuardTop3View), then one row each from the fourth
 * on (ViewGuardItem). The list is the dialog's own and grows as pages arrive.
 */
public class GuardAdapter extends RecyclerView.Adapter<GuardAdapter.Holder> {

    private static final int TYPE_TOP3 = 0;
    private static final int TYPE_ROW = 1;
    private static final int TOP_COUNT = 3;

    private final BaseView baseView;
    private final List<GuardDataListEntity.DataEntity> data;
    private final DialogFragment dialog;

    public GuardAdapter(BaseView baseView, List<GuardDataListEntity.DataEntity> data, DialogFragment dialog) {
        this.baseView = baseView;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows; one to three guards give only the podium; five guards give
        // 1 + (5 - 3) = 3 rows.
        return data.isEmpty() ? 0 : 1 + Math.max(0, data.size() - TOP_COUNT);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the podium, so each view type is created and bound with its own view
        // class.
        return position == 0 ? TYPE_TOP3 : TYPE_ROW;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_TOP3) {
            view = new GuardTop3View(dialog, baseView);
        } else {
            view = new ViewGuardItem(parent.getContext(), dialog, baseView);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    /**
     * Row position p shows the guard at index p + 2 (ranked p + 3).
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (position == 0) {
            ((GuardTop3View) holder.itemView).setData(data);
        } else {
            // With five guards, positions 1 and 2 read indices 3 and 4; the index is passed on to
            // the row as well.
            int index = position + TOP_COUNT - 1;
            ((ViewGuardItem) holder.itemView).setData(data.get(index), index);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
