/*
 * Shows a home-page rank list as a caller-supplied RichCharmTopThreeView header followed by
 * HomepageRank4AfterView rows. The header takes the whole list, and the rows cover the entries
 * after the first three. The view type read from the header at construction is pushed into every
 * row on bind. Callers set data through setDataList and notify the adapter themselves.
 */
package com.ixnetor.community.ui.biz.ranklist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.ui.widget.rank_list.HomepageRank4AfterView;
import com.ixnetor.community.ui.widget.rank_list.RichCharmTopThreeView;

import java.util.List;

public class HomepageRankListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private RichCharmTopThreeView rankListTopThreeView;
    private List<T> dataList;
    /**
     * Holds the header's own type, not a RecyclerView view type; the onCreateViewHolder parameter
     * of the same name shadows it.
     */
    public int viewType = -1;

    public HomepageRankListAdapter(Context context, RichCharmTopThreeView rankListTopThreeView) {
        this.context = context;
        this.rankListTopThreeView = rankListTopThreeView;
        viewType = rankListTopThreeView.getViewType();
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType) {
            case 1:
                view = rankListTopThreeView;
                break;
            case 2:
                view = new HomepageRank4AfterView(context);
                break;
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                RichCharmTopThreeView rankListTopThreeView1 = (RichCharmTopThreeView) holder.itemView;
                rankListTopThreeView1.setData(dataList);
                break;
            case 2:
                // the first three entries belong to the top view
                T dateBean = dataList.get(position + 2);
                HomepageRank4AfterView rankView = (HomepageRank4AfterView) holder.itemView;
                rankView.setViewType(viewType);
                // The row receives its adapter position, not the list index it was taken from.
                rankView.setData(dateBean, position);
                // Hides the line only on the last row: with 10 entries the rows run 1 to 7, and 7
                // < 7 is false.
                rankView.setBottomLineVisible(position < dataList.size() - 3);
                LogUtils.debug("position: " + position + "   dataList.size(): " + dataList.size());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list or one of up to three entries gives only the header row.
        return dataList != null && dataList.size() > 3 ? dataList.size() - 3 + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }


}
