/*
 * Shows one row per ranked member of a family for a week: rank number, small face image, nickname
 * and bonds. Every position uses the same row layout, and each row is bound only from its own
 * DataEntity, with no state kept between rows.
 */
package com.ixnetor.community.ui.biz.familygroup.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespFamilyMemberWeekRankListBean;
import com.ixnetor.community.util.UiTool;

/**
 * The family zone's member rank of a week: rank, face, nickname and bonds.
 */
public class FamilyWeekRankAdapter extends BaseRecyclerAdapter<RespFamilyMemberWeekRankListBean.DataEntity> {

    public FamilyWeekRankAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_family_week_rank;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, RespFamilyMemberWeekRankListBean.DataEntity entry, int position) {
        TextView rank = holder.get(R.id.tv_week_rank_num);
        rank.setText(String.valueOf(entry.getRank()));
        YzImageView face = holder.get(R.id.iv_week_rank_face);
        // The face value is first passed through UiTool.getSrcPic, and that result is what gets
        // loaded as the small image.
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(entry.getFace()), face);
        TextView name = holder.get(R.id.tv_week_rank_name);
        name.setText(entry.getNickname());
        TextView bonds = holder.get(R.id.tv_week_rank_bonds);
        // The bonds value is the format argument of the family_zone_rank_bonds string.
        bonds.setText(mContext.getString(R.string.family_zone_rank_bonds, entry.getBonds()));
    }
}
