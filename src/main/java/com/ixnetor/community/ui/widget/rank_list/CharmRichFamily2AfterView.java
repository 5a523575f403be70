/*
 * A rank list row view: getLayoutId supplies its layout and init looks up its views and calls
 * registerClick. setData fills the row from a FamilyGroupRankBean and keeps the bean, so a later
 * tap can open that family's zone through the hosting BaseView.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.ui.biz.familygroup.fragment.FamilyZoneFragment;
import com.ixnetor.community.ui.widget.BaseCommonItemView;

/**
 * A family rank row from the fourth on: rank, family name with its type flag, leader and time
 * level. A tap opens the family's zone.
 */
public class CharmRichFamily2AfterView extends BaseCommonItemView {

    private TextView rankNum;
    private TextView familyName;
    private TextView leaderName;
    private TextView timeLevel;
    private ImageView familyFlag;
    private FamilyRankListBean.FamilyGroupRankBean bean;

    public CharmRichFamily2AfterView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_charm_rich_family_2_after;
    }

    @Override
    public void init() {
        rankNum = (TextView) findViewById(R.id.ytv_family_rank_num);
        familyName = (TextView) findViewById(R.id.ytv_family_rank_name);
        leaderName = (TextView) findViewById(R.id.ytv_family_rank_leader);
        timeLevel = (TextView) findViewById(R.id.ytv_family_rank_time_level);
        familyFlag = (ImageView) findViewById(R.id.yziv_family_rank_flag);
        registerClick();
    }

    @Override
    public void setData(Object data, int position) {
        // Data of any other type is ignored, and the row keeps whatever it showed before.
        if (data instanceof FamilyRankListBean.FamilyGroupRankBean) {
            setData((FamilyRankListBean.FamilyGroupRankBean) data, position);
        }
    }

    public void setData(FamilyRankListBean.FamilyGroupRankBean bean, int rankIndex) {
        this.bean = bean;
        // A rank of 0 or less falls back to the list index plus one. For example, rank 0 at index
        // 4 shows 5.
        rankNum.setText(String.valueOf(bean.rank > 0 ? bean.rank : rankIndex + 1));
        // The family name and the leader's nickname both go through StringUtils.getLimitSubString
        // with a limit of 12.
        familyName.setText(StringUtils.getLimitSubString(bean.familyname, 12));
        leaderName.setText(getResString(R.string.family_leader) + StringUtils.getLimitSubString(bean.nickname, 12));
        timeLevel.setText(String.valueOf(bean.timelevel));
        // Each branch sets both the name colour and the flag, so a row given another family keeps
        // nothing from the last one. Type 2 gets the open colour and flag, type 1 the support
        // flag, and any other value hides the flag.
        if (bean.familytype == 2) {
            familyName.setTextColor(getResColor(R.color.open_type_family_name_color));
            familyFlag.setImageResource(R.mipmap.icon_open_type_family_flag);
            familyFlag.setVisibility(VISIBLE);
        } else if (bean.familytype == 1) {
            familyName.setTextColor(getResColor(R.color.black8));
            familyFlag.setImageResource(R.mipmap.icon_support_family_flag);
            familyFlag.setVisibility(VISIBLE);
        } else {
            familyName.setTextColor(getResColor(R.color.black8));
            familyFlag.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap before any setData, or in a context that is not a BaseView, does nothing. The
        // numeric familyid is turned into a string by concatenation.
        if (bean != null && getContext() instanceof BaseView) {
            FamilyZoneFragment.start((BaseView) getContext(), 0, bean.familyid + "");
        }
    }
}
