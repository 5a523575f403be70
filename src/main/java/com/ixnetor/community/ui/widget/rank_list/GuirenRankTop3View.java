/*
 * Lays out the first three places of a ranking in a dialog, each with a crown avatar, a name, a
 * score, a grade circle, a title and a level icon. setData(List) first blanks all three slots
 * through clearData. It then routes each entity by its rankId through setInfo into
 * setTopThreeData, and keeps the entity per slot for clicks. Clicking a crown opens that user's
 * zone through goToZone and then dismisses the dialog unless the host says otherwise. The dialog
 * constructor calls initView right after the superclass constructor, so the title views must
 * already have been found by init at that point.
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
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.ranklist.fragment.GuirenDialogFragment;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichLevelCrownView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.LevelManagerUtils;

import java.util.List;

public class GuirenRankTop3View extends BaseCommonItemView {
    /**
     * Rank values that pick a slot in setInfo and the crown style in setTopThreeData.
     */
    private static final int RANK_TOP1 = 1;
    private static final int RANK_SECNOD = 2;
    private static final int RANK_THREE = 3;
    RichLevelCrownView cv_Top1, cv_Top2, cv_Top3;
    private TextView tv_top1_title, tv_top2_title, tv_top3_title;
    private YzTextView ytv_top1_score, ytv_top1_name, ytv_top2_score, ytv_top2_name, ytv_top3_score, ytv_top3_name;
    private YzImageView level_icon1, level_icon2, level_icon3;
    private CircleTextView circle_tv_user_grade_top3, circle_tv_user_grade_top2, circle_tv_user_grade_top1;
    private DialogFragment dialogFragment;
    /**
     * Read only by initView: 8 sets guiren and guard titles, 9 blanks them, and any other value
     * leaves the layout's text.
     */
    private int viewType;
    private RankListEntity top1Data, top2Data, top3Data;
    private BaseView view;
    private boolean isFromRoom;


    /**
     * isFromRoom gets the same rule as the single-row view: true unless the host is a
     * GuirenDialogFragment reporting isFromZone. It is read only later, when entities are bound.
     */
    public GuirenRankTop3View(DialogFragment dialogFragment, BaseView view, int viewType) {
        super(dialogFragment.getContext());
        this.dialogFragment = dialogFragment;
        this.viewType = viewType;
        this.view = view;
        initView();
        isFromRoom = !(dialogFragment instanceof GuirenDialogFragment) || !((GuirenDialogFragment) dialogFragment).isFromZone();
    }

    public GuirenRankTop3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_guiren_dialog_top3_view;
    }

    /**
     * The texts set here stay hidden, because init and clearTopThreeData set the titles GONE and
     * setTopThreeData never shows them.
     */
    private void initView() {
        if (viewType == 8) {
            tv_top1_title.setText(getResString(R.string.rank_guiren));
            tv_top2_title.setText(getResString(R.string.rank_guard));
            tv_top3_title.setText(getResString(R.string.rank_guard));
        } else if(viewType == 9){
            tv_top1_title.setText("");
            tv_top2_title.setText("");
            tv_top3_title.setText("");
        }
    }

    @Override
    public void init() {
        cv_Top1 = (RichLevelCrownView) findViewById(R.id.cv_Top1);
        cv_Top2 = (RichLevelCrownView) findViewById(R.id.cv_Top2);
        cv_Top3 = (RichLevelCrownView) findViewById(R.id.cv_Top3);

        tv_top1_title = (TextView) findViewById(R.id.tv_top1_title);
        tv_top2_title = (TextView) findViewById(R.id.tv_top2_title);
        tv_top3_title = (TextView) findViewById(R.id.tv_top3_title);
        tv_top1_title.setVisibility(GONE);
        tv_top2_title.setVisibility(GONE);
        tv_top3_title.setVisibility(GONE);

        ytv_top1_name = (YzTextView) findViewById(R.id.ytv_top1_name);
        ytv_top2_name = (YzTextView) findViewById(R.id.ytv_top2_name);
        ytv_top3_name = (YzTextView) findViewById(R.id.ytv_top3_name);

        ytv_top1_score = (YzTextView) findViewById(R.id.ytv_top1_score);
        ytv_top2_score = (YzTextView) findViewById(R.id.ytv_top2_score);
        ytv_top3_score = (YzTextView) findViewById(R.id.ytv_top3_score);

        circle_tv_user_grade_top3 = (CircleTextView) findViewById(R.id.circle_tv_user_grade_top3);
        circle_tv_user_grade_top2 = (CircleTextView) findViewById(R.id.circle_tv_user_grade_top2);
        circle_tv_user_grade_top1 = (CircleTextView) findViewById(R.id.circle_tv_user_grade_top1);

        level_icon1 = (YzImageView) findViewById(R.id.level_icon1);
        level_icon2 = (YzImageView) findViewById(R.id.level_icon2);
        level_icon3 = (YzImageView) findViewById(R.id.level_icon3);

        // All three crowns share this view as their listener, and onClick tells them apart by view
        // id.
        cv_Top1.setOnClickListener(this);
        cv_Top2.setOnClickListener(this);
        cv_Top3.setOnClickListener(this);
        // First place gets a 0.5 width ratio, a text height ratio and the _90 avatar dimension,
        // while second and third share a 0.8 ratio and the _62 dimension.
        cv_Top1.setWidthRatio((float)0.5);
        cv_Top1.setTextHeightRation((float)0.2);
        cv_Top2.setWidthRatio((float)0.8);
        cv_Top3.setWidthRatio((float)0.8);
        cv_Top1.initAvatarSize((int) ResourceUtils.getDimensionPixel(R.dimen.viewer_avatar_size_90));
        cv_Top2.initAvatarSize((int) ResourceUtils.getDimensionPixel(R.dimen.viewer_avatar_size_62));
        cv_Top3.initAvatarSize((int) ResourceUtils.getDimensionPixel(R.dimen.viewer_avatar_size_62));
    }


    /**
     * Binding happens through the list overload below; this per-item hook does nothing.
     */
    @Override
    public void setData(Object data, int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_Top1:
                goToZone(top1Data);
                break;
            case R.id.cv_Top2:
                goToZone(top2Data);
                break;
            case R.id.cv_Top3:
                goToZone(top3Data);
                break;
        }
        // Runs after any click, whatever the id. With a null dialogFragment the instanceof test
        // fails and the left side becomes true, so the trailing null check is what prevents
        // dismiss.
        if ((!(dialogFragment instanceof GuirenDialogFragment) || ((GuirenDialogFragment) dialogFragment).isClickToDismiss()) && dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    /**
     * When CollectionsUtils reports the list empty, the slots keep their previous content.
     * Otherwise every element is cast without a check, so each must be a RankListEntity. The loop
     * stops at the first rankId of 3 or more, so order matters: with ranks [1, 2, 3, 4] the fourth
     * is never read, and with [2, 5] slot 2 is filled, 5 fills nothing and ends the loop, and
     * slots 1 and 3 stay hidden.
     */
    public void setData(List dataList) {
        if (!CollectionsUtils.isEmpty(dataList)) {
            clearData();
            for (Object data : dataList) {
                RankListEntity rankListEntity = (RankListEntity) data;
                setInfo(rankListEntity.rankId, rankListEntity);
                if (rankListEntity.rankId >= 3) {
                    break;
                }
            }
        }
    }

    /**
     * A rankId outside 1 to 3 matches no case and changes nothing.
     */
    private void setInfo(int rankId, RankListEntity ranklistEntity) {
        switch (rankId) {
            case RANK_TOP1:
                top1Data = ranklistEntity;
                setTopThreeData(ranklistEntity, cv_Top1, ytv_top1_name, ytv_top1_score, circle_tv_user_grade_top1,tv_top1_title, RANK_TOP1,level_icon1);
                break;
            case RANK_SECNOD:
                top2Data = ranklistEntity;
                setTopThreeData(ranklistEntity, cv_Top2, ytv_top2_name, ytv_top2_score, circle_tv_user_grade_top2,tv_top2_title, RANK_SECNOD,level_icon2);
                break;
            case RANK_THREE:
                top3Data = ranklistEntity;
                setTopThreeData(ranklistEntity, cv_Top3, ytv_top3_name, ytv_top3_score, circle_tv_user_grade_top3,tv_top3_title, RANK_THREE,level_icon3);
                break;
        }
    }





    /**
     * Hides every slot's widgets and empties its texts; top1Data, top2Data and top3Data keep their
     * previous entities.
     */
    public void clearData() {
        clearTopThreeData(cv_Top1, ytv_top1_name, ytv_top1_score, circle_tv_user_grade_top1, tv_top1_title,level_icon1);
        clearTopThreeData(cv_Top2, ytv_top2_name, ytv_top2_score, circle_tv_user_grade_top2,tv_top2_title,level_icon2);
        clearTopThreeData(cv_Top3, ytv_top3_name, ytv_top3_score, circle_tv_user_grade_top3, tv_top3_title,level_icon3);
    }

    private void clearTopThreeData(RichLevelCrownView crownView, YzTextView ytvName, YzTextView ytvScore, CircleTextView  circle_tv_user_grade, TextView tvTopTitle,YzImageView level) {
        // INVISIBLE rather than GONE keeps each slot's space in the layout, so filled slots don't
        // shift when a neighbour is empty; only the title is removed with GONE.
        crownView.setVisibility(INVISIBLE);
        tvTopTitle.setVisibility(GONE);
        ytvName.setText("");
        ytvName.setVisibility(INVISIBLE);
        ytvScore.setText("");
        ytvScore.setVisibility(INVISIBLE);
        circle_tv_user_grade.setVisibility(INVISIBLE);
        level.setVisibility(INVISIBLE);
    }

    private void setTopThreeData(RankListEntity ranklistEntity, RichLevelCrownView crownView, YzTextView ytvName, YzTextView ytvScore, CircleTextView circle_tv_user_grade, TextView tvTopTitle,int rank ,YzImageView level) {
        crownView.setVisibility(VISIBLE);
        // Only first place gets the guiren crown animation; second and third share the guard one.
        if (rank == RANK_TOP1) {
            crownView.setGuiren(ranklistEntity.face, R.drawable.anim_crown_guiren);
        } else {
            crownView.setGuard(ranklistEntity.face, R.drawable.anim_crown_defend);
        }

        ytvName.setVisibility(VISIBLE);
        ytvScore.setVisibility(VISIBLE);
        ytvName.setText(ranklistEntity.nickname);
        // The name takes its colour from getNameColor only when isFromRoom is true; otherwise the
        // colour it already has stays.
        if (isFromRoom) {
            ytvName.setTextColor(getNameColor(ranklistEntity));
        }
        circle_tv_user_grade.setVisibility(VISIBLE);
        // The grade circle shows lev, while the separate level field below drives the icon.
        circle_tv_user_grade.setTextContent(ranklistEntity.lev + "");
        ytvScore.setText(ranklistEntity.score + "");
        if (StringUtils.isNotEmpty(tvTopTitle.getText().toString())) {
        }

        // A level of 0 clears the icon image and removes it from the layout; any other level gets
        // its icon from LevelManagerUtils and is shown.
        if(ranklistEntity.level ==0){
            level.setImageResource(R.drawable.transparent_bg);
            level.setVisibility(GONE);
        }else {
            LevelManagerUtils.getInstance().updateLevelUiIcon(ranklistEntity.level,level);
            level.setVisibility(VISIBLE);
        }


    }


    /**
     * A slot that was never filled passes null here, and a view built by the inflation constructor
     * has a null view, so both cases skip navigation.
     */
    private void goToZone(RankListEntity rankData) {
        if (rankData != null && view != null) {
            if ((rankData.uid + "").equals(AccountInfoUtils.getCurrentUid())) {
                BusinessHelper.getInstance().goMyZone(view);
            } else {
                BusinessHelper.getInstance().goOtherZone(view, rankData.uid + "");
            }
        }


    }
}
