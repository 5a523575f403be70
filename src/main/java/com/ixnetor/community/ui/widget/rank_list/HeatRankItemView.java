/*
 * Binds one row of a heat ranking list: the rank number, a name coloured by level, the score, a
 * people count, lev, a level-based face background with icon, and the avatar. Every field comes
 * from a single RankListEntity in setData, which also keeps that entity for clicks. A click opens
 * the row user's own zone or another user's zone through the BaseView given at construction.
 * Nothing happens on click when isAnchor is set or no data has been bound.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.LevelManagerUtils;
import com.ixnetor.community.util.UiTool;

/**
 * 热心列表item view
 */

public class HeatRankItemView extends BaseCommonItemView {
    private YzTextView ytv_rank_top_num, ytv_rank_name, ytv_rank_score, yztv_people_num, circle_tv_user_heat;
    private YzImageView yiv_rank_face;
    private RankListEntity rankData;
    private RichBgWithIconView rich_bg_with_icon;
    /**
     * When true, clicks on the row are ignored entirely.
     */
    private boolean isAnchor;
    private BaseView baseView;

    public HeatRankItemView(Context context, BaseView baseView, boolean isAnchor) {
        super(context);
        this.isAnchor = isAnchor;
        this.baseView = baseView;
    }

    /**
     * Inflation constructor: isAnchor stays false and baseView stays null.
     */
    public HeatRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_heat_rank_item;
    }

    @Override
    public void init() {
        ytv_rank_top_num = (YzTextView) findViewById(R.id.ytv_rank_top_num);
        ytv_rank_name = (YzTextView) findViewById(R.id.ytv_rank_name);
        ytv_rank_score = (YzTextView) findViewById(R.id.ytv_rank_score);
        yiv_rank_face = (YzImageView) findViewById(R.id.yiv_rank_face);
        yztv_people_num = (YzTextView) findViewById(R.id.yztv_people_num);
        rich_bg_with_icon = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
        circle_tv_user_heat = (YzTextView) findViewById(R.id.circle_tv_user_heat);
        registerClick();
    }


    @Override
    public void setData(Object data, int position) {
        // A null data leaves the earlier binding, including rankData, in place.
        if (data != null) {
            rankData = (RankListEntity) data;
            ytv_rank_top_num.setText(rankData.rankId + "");
            ytv_rank_name.setText(rankData.nickname);
            // The level both colours the name here and picks the face background and icon below.
            LevelManagerUtils.getInstance().updateLevelUiColor(rankData.level, ytv_rank_name, true);
            ytv_rank_score.setText(rankData.score + "");
            yztv_people_num.setText(rankData.num);
            circle_tv_user_heat.setText(rankData.lev + "");
            rich_bg_with_icon.setFaceBgAndLevelIconByLevel(rankData.level);
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(rankData.face), yiv_rank_face, R.mipmap.default_place_holder_circle);
        }
    }

    @Override
    public void onClick(View v) {
        if (!isAnchor && rankData != null) {
            // The current uid string is compared with the decimal text of the row's uid; a match
            // opens the user's own zone rather than another user's zone.
            if (AccountInfoUtils.getCurrentUid().equals(rankData.uid + "")) {
                BusinessHelper.getInstance().goMyZone(baseView);
            } else {
                BusinessHelper.getInstance().goOtherZone(baseView, rankData.uid + "");
            }
        }
    }
}
