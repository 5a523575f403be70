/*
 * Shows the top three families of a family ranking as three crown slots above a tab strip, and
 * opens a family's zone when its crown is tapped. A caller hands the ranking list to
 * setData(List), which first empties all three slots through cleanHeaderView and then sends each
 * entry, by its own rank field, through setInfo into setTopThreeData for slot 1, 2 or 3. The
 * entries placed are kept in top1Data, top2Data and top3Data, which onClick reads to choose the
 * family to open, so slots should be filled and cleared only through these methods to keep the
 * views and stored entries in step. Tab selection, tab texts and tab listeners are passed through
 * to the embedded RankListTabView.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.ui.biz.familygroup.fragment.FamilyZoneFragment;
import com.ixnetor.community.ui.biz.ranklist.contract.OnListTabClickListener;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RankListTabView;
import com.ixnetor.community.ui.widget.YzTextView;

import java.util.Iterator;
import java.util.List;

/**
 * 家族排行榜的表头View，
 */
public class FamilyListTop1View extends BaseCommonItemView {

    public static final int INDEX_FIRST_TAB = 1;
    public static final int INDEX_SECOND_TAB = 2;
    public static final int INDEX_THIRD_TAB = 3;
    public static final int INDEX_FOURTH_TAB = 4;
    /**
     * Crown slots for ranks 1 to 3; init registers this view as their click listener, so taps on
     * them arrive in onClick.
     */
    private CrownView cv_Top1;
    private CrownView cv_Top2;
    private CrownView cv_Top3;
    private YzTextView ytv_family_boss_name1;
    private YzTextView ytv_family_boss_name2;
    private YzTextView ytv_family_boss_name3;
    private YzTextView ytv_family_name1;
    private YzTextView ytv_family_name2;
    private YzTextView ytv_family_name3;
    private YzImageView yziv_cup1;
    private YzImageView yziv_cup2;
    private YzImageView yziv_cup3;
    private YzImageView yziv_ranking1_icon;
    private YzImageView yziv_ranking2_icon;
    private YzImageView yziv_ranking3_icon;
    private CircleTextView circle_tv_user_grade_top1;
    private CircleTextView circle_tv_user_grade_top2;
    private CircleTextView circle_tv_user_grade_top3;
    private View view_divide_mask;


    private OnListTabClickListener onTabClickListener;
    /**
     * Entry currently shown in each slot, or null when the slot is empty; onClick passes it to
     * goToFamilyDetailList, which does nothing for null.
     */
    private FamilyRankListBean.FamilyGroupRankBean top1Data;
    private FamilyRankListBean.FamilyGroupRankBean top2Data;
    private FamilyRankListBean.FamilyGroupRankBean top3Data;

    /**
     * Set only by the one-argument constructor; when the view is inflated from XML it stays null
     * and changeTabState changes no colours.
     */
    private Context mContext;


    public int mainIndex = -1;

    /**
     * Tab strip under the crowns; every tab-related public method here forwards to it.
     */
    public RankListTabView rankListTabView;
    /**
     * 家族标识
     */
    private YzImageView yziv_rank1_family_flag;
    private YzImageView yziv_rank2_family_flag;
    private YzImageView yziv_rank3_family_flag;


    public FamilyListTop1View(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Inflation path from XML; unlike the other constructor it leaves mContext null.
     */
    public FamilyListTop1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_familylist_top_1_view;
    }

    @Override
    public void init() {
        // Each id must exist in view_familylist_top_1_view, because later calls use these fields
        // without null checks.
        cv_Top1 = findViewById(R.id.cv_Top1);
        cv_Top2 = findViewById(R.id.cv_Top2);
        cv_Top3 = findViewById(R.id.cv_Top3);

        ytv_family_boss_name1 = findViewById(R.id.ytv_family_boss_name1);
        ytv_family_boss_name2 = findViewById(R.id.ytv_family_boss_name2);
        ytv_family_boss_name3 = findViewById(R.id.ytv_family_boss_name3);

        ytv_family_name1 = findViewById(R.id.ytv_family_name1);
        ytv_family_name2 = findViewById(R.id.ytv_family_name2);
        ytv_family_name3 = findViewById(R.id.ytv_family_name3);

        yziv_cup1 = findViewById(R.id.yziv_cup1);
        yziv_cup2 = findViewById(R.id.yziv_cup2);
        yziv_cup3 = findViewById(R.id.yziv_cup3);

        yziv_ranking1_icon = findViewById(R.id.yziv_ranking1_icon);
        yziv_ranking2_icon = findViewById(R.id.yziv_ranking2_icon);
        yziv_ranking3_icon = findViewById(R.id.yziv_ranking3_icon);

        circle_tv_user_grade_top1 = findViewById(R.id.circle_tv_user_grade_top1);
        circle_tv_user_grade_top2 = findViewById(R.id.circle_tv_user_grade_top2);
        circle_tv_user_grade_top3 = findViewById(R.id.circle_tv_user_grade_top3);

        view_divide_mask = findViewById(R.id.view_divide_mask);

        rankListTabView = findViewById(R.id.rank_list_tab_view);
        yziv_rank1_family_flag = findViewById(R.id.yziv_rank1_family_flag);
        yziv_rank2_family_flag = findViewById(R.id.yziv_rank2_family_flag);
        yziv_rank3_family_flag = findViewById(R.id.yziv_rank3_family_flag);

        // Only the three crowns are clickable; the names, cups and flags under them are not.
        cv_Top1.setOnClickListener(this);
        cv_Top2.setOnClickListener(this);
        cv_Top3.setOnClickListener(this);
    }


    @Override
    public void setData(Object data, int position) {


    }


    @Override
    public void onClick(View v) {
        // Ids other than the three crowns fall through with no effect.
        switch (v.getId()) {
            case R.id.cv_Top2:
                goToFamilyDetailList(top2Data);
                break;
            case R.id.cv_Top1:
                goToFamilyDetailList(top1Data);
                break;
            case R.id.cv_Top3:
                goToFamilyDetailList(top3Data);
                break;
        }
    }

    private void goToFamilyDetailList(FamilyRankListBean.FamilyGroupRankBean rankData) {
        if (rankData != null && rankData != null) {
            // getContext() is cast to BaseView, so the hosting context must implement BaseView or
            // this throws ClassCastException; familyid is turned into a String by concatenation
            // with "".
            FamilyZoneFragment.start((BaseView) getContext(), 0, rankData.familyid + "");
        }
    }

    //选中去显示
    public void performTabClick(int index) {
        // Same effect as changeToRankListTab: only the tab strip's selected state changes, no data
        // is reloaded here.
        rankListTabView.selectTabChangeState(index);
    }

    /**
     * 是否显示切换标签
     */
    public void showChangeTab(boolean showFlag) {
        // GONE also gives up the strip's space in the layout, unlike INVISIBLE.
        rankListTabView.setVisibility(showFlag ? VISIBLE : GONE);
    }

    //设置 数据,包括点亮UI
    @SuppressWarnings("MagicNumber")
    public void setData(List data) {
        FamilyRankListBean.FamilyGroupRankBean ranklistEntity;
        // Clearing first means a shorter list leaves no stale slot, and a null or empty list
        // leaves all three slots empty while the divider mask keeps its last state.
        cleanHeaderView();
        if (!CollectionsUtils.isEmpty(data)) {
            //当不足4个的时候显示分隔线
            if (data.size() < 4) {
                setDivideMask(VISIBLE);
            } else {
                setDivideMask(GONE);
            }
            for (Object object : data) {
                // Every element must be a FamilyGroupRankBean, otherwise the cast throws
                // ClassCastException.
                ranklistEntity = (FamilyRankListBean.FamilyGroupRankBean) object;
                // The slot comes from the entry's rank, not its list position; ranks outside 1 to
                // 3 match no case in setInfo and change nothing.
                setInfo(ranklistEntity.rank, ranklistEntity);
                // The loop stops at the first entry whose rank is 3 or more; with ranks listed as
                // 1, 3, 2 only slots 1 and 3 are filled because the rank 2 entry is never reached.
                if (ranklistEntity.rank >= 3) {
                    break;
                }
            }
        }
    }



    /**
     * 为每个家族排名对应的UI赋值
     *
     * @param rankId
     * @param ranklistEntity
     */
    private void setInfo(final int rankId, FamilyRankListBean.FamilyGroupRankBean ranklistEntity) {
        switch (rankId) {
            case 1:
                top1Data = ranklistEntity;
                setTopThreeData(ranklistEntity, cv_Top1, ytv_family_boss_name1, ytv_family_name1, circle_tv_user_grade_top1, yziv_ranking1_icon, yziv_cup1,yziv_rank1_family_flag);
                break;
            case 2:
                top2Data = ranklistEntity;
                setTopThreeData(ranklistEntity, cv_Top2, ytv_family_boss_name2, ytv_family_name2, circle_tv_user_grade_top2, yziv_ranking2_icon, yziv_cup2,yziv_rank2_family_flag);
                break;
            case 3:
                top3Data = ranklistEntity;
                setTopThreeData(ranklistEntity, cv_Top3, ytv_family_boss_name3, ytv_family_name3, circle_tv_user_grade_top3, yziv_ranking3_icon, yziv_cup3,yziv_rank3_family_flag);
                break;
        }
    }

    /**
     * Fills one slot with the family's logo, name, leader name and level and makes the slot's
     * views visible; it does not hide anything, so it relies on cleanHeaderView having reset the
     * slot before.
     */
    private void setTopThreeData(FamilyRankListBean.FamilyGroupRankBean ranklistEntity, CrownView crownView, YzTextView ytvFamilyBossName, YzTextView ytvFamilyName,
                                 CircleTextView yzCircleLev, YzImageView yzivTopIcon, YzImageView yzivCup,YzImageView yzivRankFamilyFlag) {
        /**
         * 设置头像、名字等
         */
        crownView.loadHeader(ranklistEntity.logo);
        crownView.setVisibility(VISIBLE);
        //族长名字、家族名字、排序号
        ytvFamilyBossName.setVisibility(VISIBLE);
        ytvFamilyName.setVisibility(VISIBLE);
        // The family name goes through getLimitSubString with a limit of 12; the leader's nickname
        // below uses the same limit.
        ytvFamilyName.setText(StringUtils.getLimitSubString(ranklistEntity.familyname, 12));

        //对应展示家族标识
        yzivRankFamilyFlag.setVisibility(VISIBLE);
        // Only familytype 2 and 1 set a name colour and flag image; any other value keeps the
        // earlier colour and leaves the flag visible with the image that cleanTopThreeData set to
        // 0.
        if (ranklistEntity.familytype == 2) {
            ytvFamilyName.setTextColor(getResColor(R.color.open_type_family_name_color));
            yzivRankFamilyFlag.setImageResource(R.mipmap.icon_open_type_family_flag);
        } else if (ranklistEntity.familytype == 1) {
            ytvFamilyName.setTextColor(getResColor(R.color.black8));
            yzivRankFamilyFlag.setImageResource(R.mipmap.icon_support_family_flag);
        }


        yzivTopIcon.setVisibility(VISIBLE);
        // The leader name is the family_leader string followed directly by the limited nickname.
        ytvFamilyBossName.setText(getContext().getString(R.string.family_leader) + StringUtils.getLimitSubString(ranklistEntity.nickname, 12));
        yzCircleLev.setVisibility(VISIBLE);
        // timelevel is shown as text through concatenation with "".
        yzCircleLev.setTextContent(ranklistEntity.timelevel + "");
        // The crown's level icon is always given level 0 here, whatever the entry holds.
        crownView.setLevelIconByLevel(0);
        yzivCup.setVisibility(VISIBLE);
    }


    private void cleanTopThreeData(CrownView crownView, YzTextView ytvFamilyBossName, YzTextView ytvFamilyName,
                                   CircleTextView onLineLev, YzImageView yzivRankingIcon, YzImageView yzivCup,YzImageView yzivRankFamilyFlag) {
        // Crown, names and ranking icon become INVISIBLE so they keep their space and the three
        // slots do not shift, while the level circle, cup and flag become GONE.
        crownView.cleanMHeaderIvSrc();
        crownView.setVisibility(INVISIBLE);
        ytvFamilyBossName.setVisibility(INVISIBLE);
        yzivRankingIcon.setVisibility(INVISIBLE);
        ytvFamilyName.setVisibility(INVISIBLE);

        ytvFamilyName.setText("");
        ytvFamilyBossName.setText("");
        onLineLev.setVisibility(GONE);
        yzivCup.setVisibility(GONE);
        // Resource id 0 removes the flag image, so a later familytype outside 1 and 2 shows no
        // stale flag.
        yzivRankFamilyFlag.setImageResource(0);
        yzivRankFamilyFlag.setVisibility(GONE);
    }

    /**
     * Same effect as performTabClick.
     */
    public void changeToRankListTab(int index) {
        rankListTabView.selectTabChangeState(index);
    }


    /**
     * Forwards to the same RankListTabView setter as setOnTabClickListener.
     */
    public void setTabOnClickListener(RankListTabView.OnTabClickListener tabClickListener) {
        rankListTabView.setOnTabClickListener(tabClickListener);
    }

    //清楚头部view，就是皇冠及皇冠下对应index信息
    public void cleanHeaderView() {
        cleanTopThreeData(cv_Top1, ytv_family_boss_name1, ytv_family_name1, circle_tv_user_grade_top1, yziv_ranking1_icon, yziv_cup1,yziv_rank1_family_flag);
        cleanTopThreeData(cv_Top2, ytv_family_boss_name2, ytv_family_name2, circle_tv_user_grade_top2, yziv_ranking2_icon, yziv_cup2,yziv_rank2_family_flag);
        cleanTopThreeData(cv_Top3, ytv_family_boss_name3, ytv_family_name3, circle_tv_user_grade_top3, yziv_ranking3_icon, yziv_cup3,yziv_rank3_family_flag);

        // Nulling the stored entries means a click on a cleared slot opens no family.
        top3Data = null;
        top2Data = null;
        top1Data = null;
    }

    //选中的标签文字设为橙色，其余设为黑色
    private void changeTabState(TextView selectedTextView, TextView normalTextView1, TextView normalTextView2, TextView normalTextView3) {

        if (mContext != null) {
            selectedTextView.setTextColor(mContext.getResources().getColor(R.color.orange_text_color));

            normalTextView1.setTextColor(mContext.getResources().getColor(R.color.black));
            normalTextView2.setTextColor(mContext.getResources().getColor(R.color.black));
            normalTextView3.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    /**
     * Stored only in onTabClickListener; it is separate from the listener held by the tab strip.
     */
    public void setTimeOnTabClickListener(OnListTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setOnTabClickListener(RankListTabView.OnTabClickListener onTabClickListener) {
        rankListTabView.setOnTabClickListener(onTabClickListener);
    }


    /**
     * The given strings are handed to the tab strip as its tab texts.
     */
    public void setWeekStarTabList(List<String> tabList) {
        rankListTabView.outsideInitTabText(tabList);
    }

    public void setDivideMask(int visibility) {
        // Calls setVisibility only when the state actually changes.
        if (view_divide_mask.getVisibility() != visibility) {
            view_divide_mask.setVisibility(visibility);
        }
    }
}
