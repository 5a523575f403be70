/*
 * Shows a rank list inside a dialog, building each row from the dialog fragment and a BaseView.
 * Every position reports view type 2, so each row is a GuirenRank4AfterView bound to the entry at
 * the same index with no header offset. The GuirenRankTop3View branch is reached only for view
 * type 1.
 */
package com.ixnetor.community.ui.biz.ranklist.adapter;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.ui.widget.rank_list.GuirenRank4AfterView;
import com.ixnetor.community.ui.widget.rank_list.GuirenRankTop3View;

import java.util.List;

public class GuirenRankListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private GuirenRankTop3View guirenRankTop3View;

    private List<T> dataList;
    private DialogFragment dialogFragment;
    private BaseView baseView;

    public GuirenRankListAdapter(DialogFragment dialogFragment, List<T> dataList, BaseView baseView) {
        // The fragment must already be attached, since its context is read once here and kept.
        this.context = dialogFragment.getContext();
        this.dialogFragment = dialogFragment;
        this.dataList = dataList;
        this.baseView = baseView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType) {
            case 1:
                // The header is kept in a field so that startNotifyDataSetChanged can clear it
                // later.
                guirenRankTop3View = new GuirenRankTop3View(dialogFragment, baseView, 8);
                view = guirenRankTop3View;
                break;
            case 2:
                view = new GuirenRank4AfterView(dialogFragment, baseView);
                break;
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                GuirenRankTop3View guirenTop3 = (GuirenRankTop3View) holder.itemView;
                guirenTop3.setData(dataList);
                break;
            case 2:
                T dateBean = dataList.get(position);
                GuirenRank4AfterView guirenRank4AfterView = (GuirenRank4AfterView) holder.itemView;
                guirenRank4AfterView.setData(dateBean, position);
                break;

        }
    }


    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so binding is never asked to read from an empty
        // list.
        int itemCount = (dataList != null && !dataList.isEmpty()) ? dataList.size() : 0;
        return itemCount;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Rebinds every row first, then clears the header's data if one was created. The adapter keeps
     * the list passed to its constructor, so callers change that list before calling this.
     */
    public void startNotifyDataSetChanged() {
        notifyDataSetChanged();
        if (guirenRankTop3View != null)
            guirenRankTop3View.clearData();
    }
}
