/*
 * Lists heat-rank entries in a dialog, one HeatRankItemView per entry at the same index. Positions
 * are typed by the isAnchor flag: TYPE_NORMAL_ANCHOR when it is set, TYPE_NORMAL otherwise. The
 * view created for that type takes the flag only once, in its constructor. setData replaces the
 * flag and the list together and rebinds everything.
 */
package com.ixnetor.community.ui.biz.ranklist.adapter;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.ui.widget.rank_list.GuirenRankTop3View;
import com.ixnetor.community.ui.widget.rank_list.HeatRankItemView;

import java.util.List;

public class HeatDegreeDialogAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isAnchor;
    private Context context;
    private List<T> dataList;
    private BaseView baseView;
    private DialogFragment dialog;
    /**
     * These ids drive the switches in both create and bind, so they must stay distinct.
     */
    private final int TYPE_TOP3 = 0;
    private final int TYPE_NORMAL = 1;
    private final int TYPE_NORMAL_ANCHOR = 2;
    private GuirenRankTop3View guirenRankTop3View;

    public HeatDegreeDialogAdapter(Context context, List<T> dataList, BaseView baseView, boolean isAnchor, DialogFragment dialog) {
        this.context = context;
        this.dataList = dataList;
        this.baseView = baseView;
        this.isAnchor = isAnchor;
        this.dialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType) {
            case TYPE_TOP3:
                // The header gets the fixed number 9 and is kept in a field; it is created only
                // for TYPE_TOP3.
                guirenRankTop3View = new GuirenRankTop3View(dialog, baseView, 9);
                view = guirenRankTop3View;
                break;
            case TYPE_NORMAL:
            case TYPE_NORMAL_ANCHOR:
                // Both row types share one view class and differ only in the constructor flag,
                // which is true for TYPE_NORMAL_ANCHOR.
                view = new HeatRankItemView(context, baseView, viewType == TYPE_NORMAL_ANCHOR);
                break;
        }
        // Reuses the holder class of GuirenRankListAdapter, reachable because both adapters are in
        // the same package.
        return new GuirenRankListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_TOP3:
                GuirenRankTop3View guirenTop3 = (GuirenRankTop3View) holder.itemView;
                guirenTop3.setData(dataList);
                break;
            case TYPE_NORMAL:
            case TYPE_NORMAL_ANCHOR:
                // Position maps straight to the list index, with no offset for a header.
                T dateBean = dataList.get(position);
                HeatRankItemView heatRankItemView = (HeatRankItemView) holder.itemView;
                heatRankItemView.setData(dateBean, position);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // The list is read directly here, so neither the constructor nor setData may be given
        // null.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAnchor ? TYPE_NORMAL_ANCHOR : TYPE_NORMAL;
    }

    /**
     * Binding never passes isAnchor again, so rows already built keep the flag they were created
     * with; the view type follows the flag, so rows built with another flag are not reused.
     */
    public void setData(boolean isAnchor, List<T> list) {
        this.isAnchor = isAnchor;
        this.dataList = list;
        notifyDataSetChanged();
    }
}
