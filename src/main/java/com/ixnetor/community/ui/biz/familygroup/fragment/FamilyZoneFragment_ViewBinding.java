/*
 * Binds FamilyZoneFragment's view fields to views looked up by id in a source view, and sends
 * clicks on eight of those views to target.onClick. Every lookup is required, so the constructor
 * needs a hierarchy that contains each listed id with a matching view type, or it throws. The
 * clickable views are also kept in private fields of this binder so that unbind can detach their
 * listeners. unbind nulls every bound field on the fragment, removes the listeners and then clears
 * target, so a second unbind throws IllegalStateException.
 */
package com.ixnetor.community.ui.biz.familygroup.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnetor.common.ui.widget.ExpandableRelativeLayout;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.FamilyZoneItemView;
import com.ixnetor.community.ui.widget.ScrollEditText;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.rank_list.CrownView;

public class FamilyZoneFragment_ViewBinding<T extends FamilyZoneFragment> implements Unbinder {
	/**
	 * The fragment whose fields are filled; it becomes null after unbind, which is how a repeated
	 * unbind is detected.
	 */
	protected T target;

	/**
	 * This field and the seven like it hold the clickable views so unbind can remove their
	 * listeners after the fragment's own fields are cleared.
	 */
	private View ivExpandShrinkView;

	private View ytvLastWeekView;

	private View ytvThisWeekView;

	private View yztvFamilyNoticeEditView;

	private View yztvFamilyNoticeEditCompleteView;

	private View viewThisWeekActiveAnchorView;

	private View viewThisWeekDurationLiveView;

	private View viewFamilyAnchornumView;

	@UiThread
	public FamilyZoneFragment_ViewBinding(final T target, View source) {
		this.target = target;

		// Each description string names the field, and for clickable views the method too; Butter
		// Knife puts it in the exception message when the id is missing or the type does not
		// match.
		target.headerCrown = Utils.findRequiredViewAsType(source, R.id.family_header_view, "field 'headerCrown'", CrownView.class);
		View view;
		// Clickable views are found and cast in two steps so the uncast view can be stored and
		// given a listener; views without a listener use findRequiredViewAsType in one call.
		view = Utils.findRequiredView(source, R.id.iv_expand_shrink, "field 'ivExpandShrink' and method 'onClick'");
		target.ivExpandShrink = Utils.castView(view, R.id.iv_expand_shrink, "field 'ivExpandShrink'", ImageView.class);
		ivExpandShrinkView = view;
		// The debouncing listener drops rapid repeat clicks. All eight listeners call the same
		// onClick, so the fragment tells them apart by the clicked view's id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		// Kept as a plain View with no cast, so any view type under this id is accepted.
		target.vIndicator = Utils.findRequiredView(source, R.id.v_indicator, "field 'vIndicator'");
		view = Utils.findRequiredView(source, R.id.ytv_last_week, "field 'yztvLastWeek' and method 'onClick'");
		target.yztvLastWeek = Utils.castView(view, R.id.ytv_last_week, "field 'yztvLastWeek'", YzTextView.class);
		ytvLastWeekView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.yztvFamilyName = Utils.findRequiredViewAsType(source, R.id.yztv_family_name, "field 'yztvFamilyName'", YzTextView.class);
		view = Utils.findRequiredView(source, R.id.ytv_this_week, "field 'yztvThisWeek' and method 'onClick'");
		target.yztvThisWeek = Utils.castView(view, R.id.ytv_this_week, "field 'yztvThisWeek'", YzTextView.class);
		ytvThisWeekView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.ytvGoldCupNum = Utils.findRequiredViewAsType(source, R.id.ytv_gold_cup_num, "field 'ytvGoldCupNum'", YzTextView.class);
		target.ytvSilverCupNum = Utils.findRequiredViewAsType(source, R.id.ytv_silver_cup_num, "field 'ytvSilverCupNum'", YzTextView.class);
		target.ytvCopperCupNum = Utils.findRequiredViewAsType(source, R.id.ytv_copper_cup_num, "field 'ytvCopperCupNum'", YzTextView.class);
		target.ytvNotice = Utils.findRequiredViewAsType(source, R.id.ytv_notice, "field 'ytvNotice'", YzTextView.class);
		view = Utils.findRequiredView(source, R.id.yztv_family_notice_edit, "field 'yztvFamilyNoticeEdit' and method 'onClick'");
		target.yztvFamilyNoticeEdit = Utils.castView(view, R.id.yztv_family_notice_edit, "field 'yztvFamilyNoticeEdit'", YzTextView.class);
		yztvFamilyNoticeEditView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.yztv_family_notice_edit_complete, "field 'yztvFamilyNoticeEditComplete' and method 'onClick'");
		target.yztvFamilyNoticeEditComplete = Utils.castView(view, R.id.yztv_family_notice_edit_complete, "field 'yztvFamilyNoticeEditComplete'", YzTextView.class);
		yztvFamilyNoticeEditCompleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		// This view and the three views after it get no listener; only their fields are set.
		target.rlExpandableLayout = Utils.findRequiredViewAsType(source, R.id.rl_expandable_layout, "field 'rlExpandableLayout'", ExpandableRelativeLayout.class);
		target.yzeditNotice = Utils.findRequiredViewAsType(source, R.id.edit_notice, "field 'yzeditNotice'", ScrollEditText.class);
		target.viewThisWeekAddAnchor = Utils.findRequiredViewAsType(source, R.id.view_this_week_add_anchor, "field 'viewThisWeekAddAnchor'", FamilyZoneItemView.class);
		target.viewThisWeekSignOutAnchor = Utils.findRequiredViewAsType(source, R.id.view_this_week_sign_out_anchor, "field 'viewThisWeekSignOutAnchor'", FamilyZoneItemView.class);
		target.viewActivityFirst = Utils.findRequiredViewAsType(source, R.id.view_activity_first, "field 'viewActivityFirst'", FamilyZoneItemView.class);
		view = Utils.findRequiredView(source, R.id.view_this_week_active_anchor, "field 'viewThisWeekActiveAnchor' and method 'onClick'");
		target.viewThisWeekActiveAnchor = Utils.castView(view, R.id.view_this_week_active_anchor, "field 'viewThisWeekActiveAnchor'", FamilyZoneItemView.class);
		viewThisWeekActiveAnchorView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.ivOpenFamilyFlag = Utils.findRequiredViewAsType(source, R.id.iv_open_family_flag, "field 'ivOpenFamilyFlag'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.view_this_week_duration_live, "field 'viewThisWeekDurationLive' and method 'onClick'");
		target.viewThisWeekDurationLive = Utils.castView(view, R.id.view_this_week_duration_live, "field 'viewThisWeekDurationLive'", FamilyZoneItemView.class);
		viewThisWeekDurationLiveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.view_family_anchor_num, "field 'viewFamilyAnchornum' and method 'onClick'");
		target.viewFamilyAnchornum = Utils.castView(view, R.id.view_family_anchor_num, "field 'viewFamilyAnchornum'", FamilyZoneItemView.class);
		viewFamilyAnchornumView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		// The last two lookups also get no listener and are not kept in private fields.
		target.viewBossName = Utils.findRequiredViewAsType(source, R.id.view_boss_name, "field 'viewBossName'", FamilyZoneItemView.class);
		target.flEditNotice = Utils.findRequiredViewAsType(source, R.id.fl_edit_notice, "field 'flEditNotice'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reads target once into a local so the null check and the clearing below act on the same
		// reference.
		T target = this.target;
		// Calling unbind a second time, after target was cleared, fails here before any field is
		// touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the fragment's fields drops its references to the views, so the old hierarchy is
		// no longer reachable through the fragment.
		target.headerCrown = null;
		target.ivExpandShrink = null;
		target.vIndicator = null;
		target.yztvLastWeek = null;
		target.yztvFamilyName = null;
		target.yztvThisWeek = null;
		target.ytvGoldCupNum = null;
		target.ytvSilverCupNum = null;
		target.ytvCopperCupNum = null;
		target.ytvNotice = null;
		target.yztvFamilyNoticeEdit = null;
		target.yztvFamilyNoticeEditComplete = null;
		target.rlExpandableLayout = null;
		target.yzeditNotice = null;
		target.viewThisWeekAddAnchor = null;
		target.viewThisWeekSignOutAnchor = null;
		target.viewActivityFirst = null;
		target.viewThisWeekActiveAnchor = null;
		target.ivOpenFamilyFlag = null;
		target.viewThisWeekDurationLive = null;
		target.viewFamilyAnchornum = null;
		target.viewBossName = null;
		target.flEditNotice = null;

		// Each listener captured target; removing it keeps the views from holding the fragment
		// through their listeners.
		ivExpandShrinkView.setOnClickListener(null);
		ivExpandShrinkView = null;
		ytvLastWeekView.setOnClickListener(null);
		ytvLastWeekView = null;
		ytvThisWeekView.setOnClickListener(null);
		ytvThisWeekView = null;
		yztvFamilyNoticeEditView.setOnClickListener(null);
		yztvFamilyNoticeEditView = null;
		yztvFamilyNoticeEditCompleteView.setOnClickListener(null);
		yztvFamilyNoticeEditCompleteView = null;
		viewThisWeekActiveAnchorView.setOnClickListener(null);
		viewThisWeekActiveAnchorView = null;
		viewThisWeekDurationLiveView.setOnClickListener(null);
		viewThisWeekDurationLiveView = null;
		viewFamilyAnchornumView.setOnClickListener(null);
		viewFamilyAnchornumView = null;

		// Cleared last, so the null check above rejects any later unbind.
		this.target = null;
	}
}
