/*
 * Lays out a family rank list as one header row followed by plain rows. Position 0 is the caller's
 * FamilyListTop1View, which gets the whole list, and later positions are CharmRichFamily2AfterView
 * rows. The item count and the index offset in binding must stay in step. Callers set data through
 * setDataList and notify the adapter themselves.
 */
package com.ixnetor.community.ui.biz.ranklist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.ui.widget.rank_list.CharmRichFamily2AfterView;
import com.ixnetor.community.ui.widget.rank_list.FamilyListTop1View;

import java.util.List;

public class FamilyRankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built by the caller and returned as the header on every create, which holds because only
     * position 0 has view type 1.
     */
    private FamilyListTop1View familyListTop1View;
    private List<FamilyRankListBean.FamilyGroupRankBean> dataList;
    private Context mContext;

    public FamilyRankListAdapter(Context context, FamilyListTop1View familyListTop1View) {
        mContext = context;
        this.familyListTop1View = familyListTop1View;
    }

    public void setDataList(List<FamilyRankListBean.FamilyGroupRankBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType) {
            case 1:
                view = familyListTop1View;
                break;
            case 2:
                view = new CharmRichFamily2AfterView(mContext);
                break;
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                // The mask shows when there are fewer than four entries, that is when no rows
                // follow the header. On a null or empty list it keeps its previous state, while
                // setData below still runs.
                if (CollectionsUtils.isNotEmpty(dataList))
                    if (dataList.size() < 4)
                        familyListTop1View.setDivideMask(View.VISIBLE);
                    else familyListTop1View.setDivideMask(View.GONE);
                familyListTop1View.setData(dataList);
                break;
            case 2:
                // the leading entries are shown by the top view, so list rows start further in
                int posit = position + 2;
                // Example: position 1 gives index 3, and the last position, size - 3, gives index
                // size - 1.
                FamilyRankListBean.FamilyGroupRankBean bean = dataList.get(posit);
                CharmRichFamily2AfterView charmRichFamily2AfterView = (CharmRichFamily2AfterView) holder.itemView;
                charmRichFamily2AfterView.setData(bean, posit);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list or one of up to three entries gives only the header; 10 entries give 10 - 3
        // + 1 = 8, the header plus seven rows.
        int itemCount = dataList != null && dataList.size() > 3 ? dataList.size() - 3 + 1 : 1;
        return itemCount;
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
