/*
 * Shows a family's zone from two requests. requestFamilyZone fills the header, stats, notice and
 * bottom button; requestFamilyMemberWeekRank fills the rank list for the selected week tab. The
 * last good zone answer is kept in zone and read again by clicks on the bottom button, the tips of
 * the week's data and the notice editor. The zone reloads on resume and after each action that
 * changes the user's standing or the notice. The rank reloads on every tab switch and drops
 * answers for a tab no longer selected. The ButterKnife fields must be bound in initView before
 * any of them is touched, and they are unbound in onDestroyView.
 */
package com.ixnetor.community.ui.biz.familygroup.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.ui.widget.ExpandableRelativeLayout;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentFamilyZoneBinding;
import com.ixnetor.community.entity.net.FamilyZoneEntity;
import com.ixnetor.community.entity.net.RespFamilyMemberWeekRankListBean;
import com.ixnetor.community.entity.net.familygroup.FamilyGroupBean;
import com.ixnetor.community.entity.net.familygroup.RespApplyQuitFamilyEntity;
import com.ixnetor.community.helper.FamilyConfigHelper;
import com.ixnetor.community.helper.FamilyGroupDataHelper;
import com.ixnetor.community.helper.FamilyJoinHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.familygroup.adapter.FamilyWeekRankAdapter;
import com.ixnetor.community.ui.widget.FamilyZoneItemView;
import com.ixnetor.community.ui.widget.ScrollEditText;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.rank_list.CrownView;
import com.ixnetor.community.util.YzToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A family's zone: logo, name, cups, leader, member count, notice (the leader edits it), the
 * week's data (folding), and the members ranked by their bonds of this or last week. The button
 * at the bottom follows the user's relation to the family: apply to join, applied, leave, cancel
 * leaving, or (for the leader) the applications to join. The data views are bound by
 * FamilyZoneFragment_ViewBinding (ButterKnife); clicks come to onClick.
 */
public class FamilyZoneFragment extends YzBaseFragment<FragmentFamilyZoneBinding, NullModel, NullPresenter> {

    private static final String KEY_FAMILY_ID = "familyId";
    private static final String KEY_WEEK_TAB = "weekTab";
    /** Week tabs; the value is what the week rank request's lastweek takes. */
    public static final int TAB_THIS_WEEK = 0;
    public static final int TAB_LAST_WEEK = 1;

    /**
     * This and the view fields below are filled by ButterKnife.bind in initView and cleared by
     * unbind, so they are null before binding and after onDestroyView.
     */
    CrownView headerCrown;
    ImageView ivExpandShrink;
    View vIndicator;
    YzTextView yztvLastWeek;
    YzTextView yztvFamilyName;
    YzTextView yztvThisWeek;
    YzTextView ytvGoldCupNum;
    YzTextView ytvSilverCupNum;
    YzTextView ytvCopperCupNum;
    YzTextView ytvNotice;
    YzTextView yztvFamilyNoticeEdit;
    YzTextView yztvFamilyNoticeEditComplete;
    ExpandableRelativeLayout rlExpandableLayout;
    ScrollEditText yzeditNotice;
    FamilyZoneItemView viewThisWeekAddAnchor;
    FamilyZoneItemView viewThisWeekSignOutAnchor;
    FamilyZoneItemView viewActivityFirst;
    FamilyZoneItemView viewThisWeekActiveAnchor;
    ImageView ivOpenFamilyFlag;
    FamilyZoneItemView viewThisWeekDurationLive;
    FamilyZoneItemView viewFamilyAnchornum;
    FamilyZoneItemView viewBossName;
    FrameLayout flEditNotice;

    private Unbinder unbinder;
    private String familyId;
    /**
     * The tab currently shown; the rank callback compares its own tab with this to drop stale
     * answers.
     */
    private int weekTab;
    /**
     * The last successful zone answer with non-null data. It stays null until one arrives, and
     * clicks that need it do nothing while it is null.
     */
    private FamilyZoneEntity zone;
    private FamilyWeekRankAdapter rankAdapter;

    /**
     * Opens the zone of familyId, its member rank on weekTab (TAB_THIS_WEEK or TAB_LAST_WEEK).
     */
    public static void start(BaseView from, int weekTab, String familyId) {
        FragmentIntent intent = new FragmentIntent(FamilyZoneFragment.class);
        intent.putString(KEY_FAMILY_ID, familyId);
        intent.putInt(KEY_WEEK_TAB, weekTab);
        from.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_zone;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        familyId = intent.getString(KEY_FAMILY_ID);
        // Any value other than TAB_LAST_WEEK falls back to this week: 1 stays last week, while 5
        // becomes 0.
        weekTab = intent.getInt(KEY_WEEK_TAB) == TAB_LAST_WEEK ? TAB_LAST_WEEK : TAB_THIS_WEEK;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // Must run before headerCrown or any other bound field is used; otherwise those fields are
        // still null.
        unbinder = ButterKnife.bind(this, binding.getRoot());
        headerCrown.setCrownIvIsShow(false);
        binding.titleBar.setOnTitlebarClickListener((v, clickId) -> {
            if (clickId == YZTitleBar.CLICK_LEFT) {
                finish();
            }
        });
        rankAdapter = new FamilyWeekRankAdapter(getContext());
        binding.rvFamilyWeekRank.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvFamilyWeekRank.setNestedScrollingEnabled(false);
        binding.rvFamilyWeekRank.setAdapter(rankAdapter);
        binding.tvFamilyAction.setOnClickListener(v -> onActionClick());
        // Zone and rank are requested independently, so either may answer first.
        loadZone();
        selectWeekTab(weekTab);
    }

    @Override
    public void onResumeInMyTask() {
        super.onResumeInMyTask();
        // back from the members or the applications: counts and relation may have changed
        loadZone();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so that a second onDestroyView does not unbind again.
            unbinder = null;
        }
    }

    /**
     * Handles clicks on the bound views by id; ids not listed are ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_expand_shrink:
                rlExpandableLayout.toggle();
                // The arrow is at 0 degrees when expanded and 180 when folded, read after toggle
                // so it follows the new state.
                ivExpandShrink.setRotation(rlExpandableLayout.isExpanded() ? 0 : 180);
                break;
            case R.id.ytv_this_week:
                selectWeekTab(TAB_THIS_WEEK);
                break;
            case R.id.ytv_last_week:
                selectWeekTab(TAB_LAST_WEEK);
                break;
            case R.id.yztv_family_notice_edit:
                setNoticeEditing(true);
                break;
            case R.id.yztv_family_notice_edit_complete:
                // The trimmed text is sent, and the editor stays open until the server accepts it.
                publishNotice(yzeditNotice.getText().toString().trim());
                break;
            case R.id.view_this_week_active_anchor:
                // The tips come from the last zone answer; before one arrives the tap does
                // nothing.
                if (zone != null && zone.getData() != null) {
                    YzToastUtils.show(zone.getData().getActivetips());
                }
                break;
            case R.id.view_this_week_duration_live:
                if (zone != null && zone.getData() != null) {
                    YzToastUtils.show(zone.getData().getTimetips());
                }
                break;
            case R.id.view_family_anchor_num:
                FamilyGroupMemberListFragment.start(this, familyId);
                break;
            default:
                break;
        }
    }

    private void loadZone() {
        manage.add(HttpUtils.requestFamilyZone(familyId).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<FamilyZoneEntity>() {
            @Override
            public void onSuccess(FamilyZoneEntity entity) {
                // An answer without data is handled like a failed reply, so zone keeps the last
                // good answer.
                if (entity.httpRequestSuccess() && entity.getData() != null) {
                    zone = entity;
                    showZone(entity);
                } else {
                    entity.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.showNetWorkError();
            }
        }));
    }

    private void showZone(FamilyZoneEntity entity) {
        FamilyZoneEntity.DataEntity data = entity.getData();
        headerCrown.loadHeader(data.getLogo());
        yztvFamilyName.setText(data.getFamilyname());
        ivOpenFamilyFlag.setVisibility(data.getFamilytype() == FamilyGroupBean.FAMILY_TYPE_OPEN ? View.VISIBLE : View.GONE);
        ytvGoldCupNum.setText(getString(R.string.family_zone_cup_gold, data.getGold()));
        ytvSilverCupNum.setText(getString(R.string.family_zone_cup_silver, data.getSilver()));
        ytvCopperCupNum.setText(getString(R.string.family_zone_cup_copper, data.getCopper()));
        viewBossName.setRightText(data.getNickname());
        // Each ratio is written only when its pair is present; otherwise the row keeps its
        // previous text. For example, curnum 3 and total 10 fill family_zone_ratio with 3 and 10.
        if (data.getMembernum() != null) {
            viewFamilyAnchornum.setRightText(getString(R.string.family_zone_ratio, data.getMembernum().getCurnum(), data.getMembernum().getTotal()));
        }
        viewThisWeekAddAnchor.setRightText(String.valueOf(data.getAddnum()));
        viewThisWeekSignOutAnchor.setRightText(String.valueOf(data.getExitnum()));
        viewActivityFirst.setRightText(String.valueOf(data.getWinnum()));
        if (data.getActive() != null) {
            viewThisWeekActiveAnchor.setRightText(getString(R.string.family_zone_ratio, data.getActive().getCurnum(), data.getActive().getTotal()));
        }
        if (data.getLivetime() != null) {
            viewThisWeekDurationLive.setRightText(getString(R.string.family_zone_ratio, data.getLivetime().getCurnum(), data.getLivetime().getTotal()));
        }
        boolean boss = entity.getIsmyfamily() == FamilyZoneEntity.IS_MY_FAMILY_BOSS;
        // While the editor is open, the notice text and edit button are left alone, so a reload
        // does not put the edit button back over the editor.
        if (flEditNotice.getVisibility() != View.VISIBLE) {
            ytvNotice.setText(StringUtils.isEmpty(data.getNotice()) ? getString(R.string.family_zone_notice_empty) : data.getNotice());
            yztvFamilyNoticeEdit.setVisibility(boss ? View.VISIBLE : View.GONE);
        }
        showAction(entity);
    }

    /**
     * The bottom button for the user's relation to this family.
     */
    private void showAction(FamilyZoneEntity entity) {
        int relation = entity.getIsmyfamily();
        int apply = entity.getIsapply();
        int text;
        boolean enabled = true;
        // Relation is checked first, and the apply state only refines the member and outsider
        // cases.
        if (relation == FamilyZoneEntity.IS_MY_FAMILY_BOSS) {
            text = R.string.family_zone_process_applications;
        } else if (relation == FamilyZoneEntity.IS_MY_FAMILY_MEMBER) {
            text = apply == FamilyZoneEntity.APPLY_STATE_EXIT_APPLYING ? R.string.family_zone_cancel_quit : R.string.family_zone_quit;
        } else if (apply == FamilyZoneEntity.APPLY_STATE_JOIN_APPLYING) {
            text = R.string.family_applied;
            enabled = false;
        } else if (FamilyGroupDataHelper.getInstance().hasFamilyGroup()) {
            // a member of another family cannot apply here
            binding.tvFamilyAction.setVisibility(View.GONE);
            return;
        } else {
            text = R.string.family_apply_join;
        }
        binding.tvFamilyAction.setText(text);
        binding.tvFamilyAction.setEnabled(enabled);
        binding.tvFamilyAction.setVisibility(View.VISIBLE);
    }

    private void onActionClick() {
        // Acts on the last zone answer; before the first one arrives, a tap does nothing.
        if (zone == null) {
            return;
        }
        int relation = zone.getIsmyfamily();
        if (relation == FamilyZoneEntity.IS_MY_FAMILY_BOSS) {
            startFragment(FamilyApplicationListFragment.class);
        } else if (relation == FamilyZoneEntity.IS_MY_FAMILY_MEMBER) {
            if (zone.getIsapply() == FamilyZoneEntity.APPLY_STATE_EXIT_APPLYING) {
                // With an exit pending, the tap cancels it, then reloads so the button goes back
                // to quit.
                FamilyJoinHelper.send(this, HttpUtils.requestCancelQuitFamilyApply(), R.string.family_zone_quit_cancelled, this::loadZone);
            } else {
                // Otherwise the exit agreement is shown first, and the quit application is sent
                // only when it is accepted.
                FamilyJoinHelper.showAgreement(this, HttpUtils.requestExitFamilyAgreement(), R.string.family_exit_agreement_title,
                        agreement -> applyQuit());
            }
        } else if (zone.getIsapply() != FamilyZoneEntity.APPLY_STATE_JOIN_APPLYING) {
            // An outsider with a pending application falls through and nothing happens; showAction
            // disables the button in that state.
            FamilyJoinHelper.applyToJoin(this, familyId, this::loadZone);
        }
    }

    private void applyQuit() {
        showLoading(HttpUtils.requestApplyQuitFamily().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespApplyQuitFamilyEntity>() {
            @Override
            public void onSuccess(RespApplyQuitFamilyEntity reply) {
                // The config is updated from the reply before the success check, so this runs for
                // failed replies too.
                FamilyConfigHelper.getInstance().updateConfigIfNeed(reply);
                if (reply.httpRequestSuccess()) {
                    // getTime is taken as seconds since the epoch and multiplied by 1000 to give
                    // the milliseconds Date expects.
                    String when = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(reply.getTime() * 1000));
                    YzToastUtils.show(getString(R.string.family_zone_quit_applied, when));
                    // Reloads so the button turns into "cancel quit".
                    loadZone();
                } else {
                    reply.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.showNetWorkError();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        }));
    }

    private void setNoticeEditing(boolean editing) {
        flEditNotice.setVisibility(editing ? View.VISIBLE : View.GONE);
        ytvNotice.setVisibility(editing ? View.GONE : View.VISIBLE);
        yztvFamilyNoticeEdit.setVisibility(editing ? View.GONE : View.VISIBLE);
        yztvFamilyNoticeEditComplete.setVisibility(editing ? View.VISIBLE : View.GONE);
        if (editing) {
            // The editor starts from the last loaded notice, or from empty when no zone is loaded
            // or the notice is null, with the cursor at its end.
            String notice = zone == null || zone.getData() == null ? "" : zone.getData().getNotice();
            yzeditNotice.setText(notice == null ? "" : notice);
            yzeditNotice.setSelection(yzeditNotice.getText().length());
            yzeditNotice.requestFocus();
        }
    }

    private void publishNotice(final String notice) {
        // On success the editor closes before the reload, because showZone only rewrites the
        // notice while the editor is hidden.
        FamilyJoinHelper.send(this, HttpUtils.requestUpdateFamilyNotice(familyId, notice), R.string.family_zone_notice_updated, () -> {
            setNoticeEditing(false);
            loadZone();
        });
    }

    private void selectWeekTab(int tab) {
        weekTab = tab;
        YzTextView selected = tab == TAB_LAST_WEEK ? yztvLastWeek : yztvThisWeek;
        yztvThisWeek.setSelected(tab == TAB_THIS_WEEK);
        yztvLastWeek.setSelected(tab == TAB_LAST_WEEK);
        // Posted so the tab is laid out before its position is read. The indicator is centred
        // under the tab: left 100, width 120 and indicator width 40 give 100 + (120 - 40) / 2 =
        // 140.
        selected.post(() -> {
            // The posted run may come after onDestroyView, whose unbind clears the bound fields.
            if (vIndicator != null) {
                vIndicator.setTranslationX(selected.getLeft() + (selected.getWidth() - vIndicator.getWidth()) / 2f);
            }
        });
        manage.add(HttpUtils.requestFamilyMemberWeekRank(familyId, tab).subscribeUiHttpRequest(
                new HttpRxCallbackSubscriber<RespFamilyMemberWeekRankListBean>() {
                    @Override
                    public void onSuccess(RespFamilyMemberWeekRankListBean bean) {
                        if (weekTab != tab) {
                            return; // an older tab's answer
                        }
                        // Old rows are cleared even on a failed reply, so a failure leaves an
                        // empty list rather than the previous tab's rows.
                        rankAdapter.clearData();
                        if (bean.httpRequestSuccess()) {
                            rankAdapter.setData(bean.getData());
                        } else {
                            bean.toastDetail();
                        }
                        rankAdapter.notifyDataSetChanged();
                        binding.tvFamilyWeekRankEmpty.setVisibility(CollectionsUtils.isEmpty(bean.getData()) ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        YzToastUtils.showNetWorkError();
                    }
                }));
    }
}
