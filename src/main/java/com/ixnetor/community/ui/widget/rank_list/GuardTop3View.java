/*
 * Shows the first three entries of a guard ranking as crown slots with name, score and level icon,
 * and opens the tapped person's zone before dismissing the hosting dialog. setData(List) clears
 * the slots and fills them by list position through setInfo and setTopThreeData, storing each
 * entry in top1Data, top2Data and top3Data for onClick. goToZone then picks the own zone or
 * another person's zone by comparing the entry's uid with the logged-in uid. Navigation needs the
 * BaseView given to the dialog constructor; the XML constructor leaves it and the dialog null.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.GuardDataListEntity.DataEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;

import java.util.List;

/**
 * 守护处排行榜头部View。。点击进入个人版详细资料页
 */
public class GuardTop3View extends BaseCommonItemView {
    private CrownView cv_Top1;
    private CrownView cv_Top2;
    private CrownView cv_Top3;
    private TextView tv_top1_title;
    private TextView tv_top2_title;
    private TextView tv_top3_title;
    private YzTextView ytv_top1_name;
    private YzTextView ytv_top2_name;
    private YzTextView ytv_top3_name;
    private YzTextView ytv_top1_score;
    private YzTextView ytv_top2_score;
    private YzTextView ytv_top3_score;
    private YzImageView yziv_ranking1_icon;
    private YzImageView yziv_ranking2_icon;
    private YzImageView yziv_ranking3_icon;
    private CircleTextView circle_tv_user_grade_top1;
    private CircleTextView circle_tv_user_grade_top2;
    private CircleTextView circle_tv_user_grade_top3;

    /**
     * Dialog that is dismissed after a crown tap; null when built from XML.
     */
    private DialogFragment dialogFragment;
    private DataEntity top1Data;
    private DataEntity top2Data;
    private DataEntity top3Data;
    /**
     * Host used for navigation; when null, goToZone does nothing.
     */
    private BaseView view;

    public GuardTop3View(DialogFragment dialogFragment, BaseView view) {
        super(dialogFragment.getContext());
        this.dialogFragment = dialogFragment;
        this.view = view;
        // initView uses the title fields, so init() must already have bound them by the time this
        // constructor body runs.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_guard_top3_view;
    }

    /**
     * Leaves dialogFragment and view null and skips initView, so the titles keep their layout
     * visibility and taps do not navigate.
     */
    public GuardTop3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView() {
        tv_top1_title.setVisibility(GONE);
        tv_top2_title.setVisibility(GONE);
        tv_top3_title.setVisibility(GONE);
    }

    @Override
    public void init() {
        cv_Top1 = findViewById(R.id.cv_Top1);
        cv_Top2 = findViewById(R.id.cv_Top2);
        cv_Top3 = findViewById(R.id.cv_Top3);


        tv_top1_title = findViewById(R.id.tv_top1_title);
        tv_top2_title = findViewById(R.id.tv_top2_title);
        tv_top3_title = findViewById(R.id.tv_top3_title);

        ytv_top1_name = findViewById(R.id.ytv_top1_name);
        ytv_top2_name = findViewById(R.id.ytv_top2_name);
        ytv_top3_name = findViewById(R.id.ytv_top3_name);

        ytv_top1_score = findViewById(R.id.ytv_top1_score);
        ytv_top2_score = findViewById(R.id.ytv_top2_score);
        ytv_top3_score = findViewById(R.id.ytv_top3_score);


        yziv_ranking1_icon = findViewById(R.id.yziv_ranking1_icon);
        yziv_ranking2_icon = findViewById(R.id.yziv_ranking2_icon);
        yziv_ranking3_icon = findViewById(R.id.yziv_ranking3_icon);

        circle_tv_user_grade_top3 = findViewById(R.id.circle_tv_user_grade_top3);
        circle_tv_user_grade_top2 = findViewById(R.id.circle_tv_user_grade_top2);
        circle_tv_user_grade_top1 = findViewById(R.id.circle_tv_user_grade_top1);

        cv_Top1.setOnClickListener(this);
        cv_Top2.setOnClickListener(this);
        cv_Top3.setOnClickListener(this);
    }


    @Override
    public void setData(Object data, int position) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_Top2:
                goToZone(top2Data);
                break;
            case R.id.cv_Top1:
                goToZone(top1Data);
                break;
            case R.id.cv_Top3:
                goToZone(top3Data);
                break;
        }
        // The dialog is dismissed after every registered click, even when the slot is empty and no
        // page opens.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    /**
     * 为三人对应的UI赋值
     */

    public void setData(List dataList) {
        DataEntity dataEntity;
        // A null or empty list returns without clearing, so the slots shown before stay on screen.
        if (!CollectionsUtils.isEmpty(dataList)) {
            clearData();
            // Slots follow list position: the first element goes to slot 1, the second to slot 2;
            // with 5 elements the loop breaks once rankId is 3, so only three are placed.
            int rankId = 1;
            for (Object object : dataList) {
                // Every element must be a DataEntity, otherwise the cast throws
                // ClassCastException.
                dataEntity = (DataEntity) object;
                setInfo(rankId, dataEntity);
                if (rankId >= 3) {
                    break;
                }
                rankId++;
            }
        }
    }

    private void setInfo(int rankId, DataEntity dataEntity) {
        switch (rankId) {
            case 1:
                top1Data = dataEntity;
                setTopThreeData(dataEntity, cv_Top1, ytv_top1_name, ytv_top1_score, circle_tv_user_grade_top1, yziv_ranking1_icon);
                break;
            case 2:
                top2Data = dataEntity;
                setTopThreeData(dataEntity, cv_Top2, ytv_top2_name, ytv_top2_score, circle_tv_user_grade_top2, yziv_ranking2_icon);
                break;
            case 3:
                top3Data = dataEntity;
                setTopThreeData(dataEntity, cv_Top3, ytv_top3_name, ytv_top3_score, circle_tv_user_grade_top3, yziv_ranking3_icon);
                break;
        }
    }


    public void clearData() {
        clearTopThreeData(cv_Top1, ytv_top1_name, ytv_top1_score, circle_tv_user_grade_top1, yziv_ranking1_icon);
        clearTopThreeData(cv_Top2, ytv_top2_name, ytv_top2_score, circle_tv_user_grade_top2, yziv_ranking2_icon);
        clearTopThreeData(cv_Top3, ytv_top3_name, ytv_top3_score, circle_tv_user_grade_top3, yziv_ranking3_icon);
    }

    /**
     * Hides one slot and empties its texts; the stored entry field for that slot is left as it
     * was.
     */
    private void clearTopThreeData(CrownView crownView, YzTextView ytvName, YzTextView ytvScore, CircleTextView circle_tv_user_grade, YzImageView yzivRankingIcon) {
        crownView.cleanMHeaderIvSrc();
        crownView.setVisibility(INVISIBLE);
        yzivRankingIcon.setVisibility(INVISIBLE);
        ytvName.setText("");
        ytvName.setVisibility(INVISIBLE);
        ytvScore.setText("");
        ytvScore.setVisibility(INVISIBLE);
        circle_tv_user_grade.setVisibility(GONE);
    }


    private void setTopThreeData(DataEntity dataEntity, CrownView crownView, YzTextView ytvName, YzTextView ytvScore, CircleTextView circle_tv_user_grade, YzImageView yzivRankingIcon) {
        /**
         * 设置头像、名字等
         */
        crownView.loadHeader(dataEntity.getFace());
        yzivRankingIcon.setVisibility(VISIBLE);
        crownView.setVisibility(VISIBLE);
        ytvName.setVisibility(VISIBLE);
        ytvScore.setVisibility(VISIBLE);
        ytvName.setText(dataEntity.getNickname());
        // The level circle stays hidden even for a filled slot; the level is shown through the
        // crown's icon from getLevel instead.
        circle_tv_user_grade.setVisibility(GONE);
        // The score is getNum turned into text by concatenation with "".
        ytvScore.setText(dataEntity.getNum() + "");
        crownView.setLevelIconByLevel(dataEntity.getLevel());
    }

    /**
     * 跳转至完全体资料页
     *
     * @param rankData
     */
    private void goToZone(DataEntity rankData) {
        if (rankData != null && view != null) {
            // The uid is turned into a String and compared with getCurrentUid; a match opens the
            // own zone, any other result, including a null current uid, opens the other person's
            // zone.
            if ((rankData.getUid() + "").equals(AccountInfoUtils.getCurrentUid())) {
                BusinessHelper.getInstance().goMyZone(view);
            } else {
                BusinessHelper.getInstance().goOtherZone(view, rankData.getUid() + "");
            }
        }
    }
}
