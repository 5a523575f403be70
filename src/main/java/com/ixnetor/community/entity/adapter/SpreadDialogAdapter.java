/*
 * RecyclerView adapter that shows each list element as a GuirenRank4AfterView, built with the
 * given dialog fragment and BaseView. Binding hands the element and its position to the view's
 * setData.
 */
package com.ixnetor.community.entity.adapter;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.ui.widget.rank_list.GuirenRank4AfterView;

import java.util.List;

/*排行榜数据内容*/
public class SpreadDialogAdapter<T> extends RecyclerView.Adapter<SpreadDialogAdapter.MyViewHolder> {

    private Context context;
    private List<T> dataList;
    private BaseView view;
    private DialogFragment dialogFragment;

    public SpreadDialogAdapter(Context context, List<T> dataList, BaseView view, DialogFragment dialogFragment) {
        this.context = context;
        this.dataList = dataList;
        this.view = view;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a new GuirenRank4AfterView made without the parent.
        return new MyViewHolder(new GuirenRank4AfterView(dialogFragment, view));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever builds GuirenRank4AfterView rows.
        GuirenRank4AfterView rank4AfterView = (GuirenRank4AfterView) holder.itemView;
        rank4AfterView.setData(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
