/*
 * Binds each applicant's face, name and application state into one row layout. A pending
 * application shows allow and deny buttons. A decided one shows a passed text for STATE_PASS and
 * the denied text for any other state. The buttons only report the choice to OnProcessListener,
 * and the caller must update the data and refresh.
 */
package com.ixnetor.community.ui.biz.familygroup.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.familygroup.RespFamilyGroupApplication.ApplicationUser;
import com.ixnetor.community.util.UiTool;

/**
 * Applications to join the leader's family: a pending one has deny and allow buttons, a decided
 * one shows its decision.
 */
public class FamilyApplicationAdapter extends BaseRecyclerAdapter<ApplicationUser> {

    private final OnProcessListener listener;

    public FamilyApplicationAdapter(Context context, OnProcessListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, whose resource id serves as the view type.
        return R.layout.item_family_application;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, ApplicationUser user, int position) {
        YzImageView face = holder.get(R.id.iv_application_face);
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(user.face), face);
        TextView name = holder.get(R.id.tv_application_name);
        name.setText(user.nickname);
        TextView state = holder.get(R.id.tv_application_state);
        View allow = holder.get(R.id.tv_application_allow);
        View deny = holder.get(R.id.tv_application_deny);
        // Only STATE_VERIFYING counts as pending. Any other value hides the buttons and shows the
        // decision text.
        boolean pending = user.state == ApplicationUser.STATE_VERIFYING;
        allow.setVisibility(pending ? View.VISIBLE : View.GONE);
        deny.setVisibility(pending ? View.VISIBLE : View.GONE);
        state.setVisibility(pending ? View.GONE : View.VISIBLE);
        // Set on every bind, even while hidden, so a recycled row never keeps the previous
        // applicant's text.
        state.setText(user.state == ApplicationUser.STATE_PASS ? R.string.family_application_passed : R.string.family_application_denied);
        // Listeners are replaced on each bind so a recycled row reports its current applicant, not
        // one bound earlier.
        allow.setOnClickListener(v -> listener.onProcess(user, ApplicationUser.STATE_PASS));
        deny.setOnClickListener(v -> listener.onProcess(user, ApplicationUser.STATE_DENY));
    }

    public interface OnProcessListener {
        /**
         * The leader decided: state is ApplicationUser.STATE_PASS or STATE_DENY.
         */
        void onProcess(ApplicationUser user, int state);
    }
}
