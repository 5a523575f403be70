/*
 * Lists families with logo, name, id, leader and a join button. With showRefreshItem it can add
 * one extra row after the data. Item clicks are split by position: a data row opens that family's
 * zone, and the extra row goes to OnClickRefreshListener. The refresh row's icon is kept in
 * refreshIcon so startAnima()/stopAnima() can spin or stop it, and each bind of that row reapplies
 * the current spin state. The join button's visibility depends on joinEnabled and isLeader, and
 * its enabled state and text on the family's isapply.
 */
package com.ixnetor.community.ui.biz.familygroup.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.familygroup.FamilyGroupBean;
import com.ixnetor.community.helper.FamilyJoinHelper;
import com.ixnetor.community.ui.biz.familygroup.fragment.FamilyZoneFragment;
import com.ixnetor.community.util.UiTool;

/**
 * Families to join: logo, name, id and leader, with a join button (shown when the config allows
 * joining and the user leads no family). With showRefreshItem, a "change batch" row follows the
 * last family; tapping it reports its position to the refresh listener. A tap on a family opens
 * its zone.
 */
public class FamilyGroupListAdapter extends BaseRecyclerAdapter<FamilyGroupBean> {

    /** FamilyGroupBean.isapply of a family the user applied to join. */
    public static final int APPLY_STATE_APPLYING = 1;

    protected final BaseView baseView;
    private final boolean isLeader;
    private final boolean showRefreshItem;
    private boolean joinEnabled;
    private boolean refreshAnimating;
    private ImageView refreshIcon;
    private OnClickRefreshListener onClickRefreshListener;

    public FamilyGroupListAdapter(BaseView view, boolean isLeader, boolean showRefreshItem) {
        super(view.getContext());
        this.baseView = view;
        this.isLeader = isLeader;
        this.showRefreshItem = showRefreshItem;
        setOnItemClickListener((itemView, position) -> {
            // Positions below the data size are families. Anything beyond is the refresh row.
            if (position < dataSize()) {
                FamilyZoneFragment.start(baseView, 0, String.valueOf(getItem(position).familyid));
            } else if (onClickRefreshListener != null) {
                onClickRefreshListener.onClick(position);
            }
        });
    }

    public void setOnClickRefreshListener(OnClickRefreshListener listener) {
        this.onClickRefreshListener = listener;
    }

    /**
     * Joining allowed (RespFamilyConfig.add): the join buttons show, except for a leader.
     */
    public void updateJoinButton(boolean add) {
        joinEnabled = add;
        notifyDataSetChanged();
    }

    /**
     * Spins the refresh row's icon until stopAnima.
     */
    public void startAnima() {
        refreshAnimating = true;
        applyRefreshAnimation();
    }

    public void stopAnima() {
        refreshAnimating = false;
        applyRefreshAnimation();
    }

    private int dataSize() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemCount() {
        int size = dataSize();
        // The refresh row is added only when data exists: 5 families give 6 rows, with the refresh
        // row at position 5. An empty list gives 0 rows.
        return showRefreshItem && size > 0 ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        // Layout resource ids double as view types, telling family rows from the refresh row.
        return position < dataSize() ? R.layout.item_family_group : R.layout.item_family_group_refresh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, FamilyGroupBean bean, int position) {
        // A null bean is taken as the refresh row. Its icon is kept for startAnima()/stopAnima().
        if (bean == null) {
            refreshIcon = holder.get(R.id.iv_family_refresh);
            // Reapplies the current spin state, so a rebound refresh row keeps spinning or stays
            // still as requested.
            applyRefreshAnimation();
            return;
        }
        YzImageView logo = holder.get(R.id.iv_family_logo);
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(bean.logo), logo);
        TextView name = holder.get(R.id.tv_family_name);
        name.setText(bean.familyname);
        TextView id = holder.get(R.id.tv_family_id);
        id.setText(mContext.getString(R.string.family_id_format, bean.familyid));
        TextView leader = holder.get(R.id.tv_family_leader);
        leader.setText(mContext.getString(R.string.family_leader_format, bean.member == null ? "" : bean.member.nickname));

        TextView join = holder.get(R.id.tv_family_join);
        // Shown only when joining is enabled and the user is not a leader. updateJoinButton()
        // refreshes all rows to apply a change.
        join.setVisibility(joinEnabled && !isLeader ? View.VISIBLE : View.GONE);
        boolean applied = bean.isapply == APPLY_STATE_APPLYING;
        // A family already applied to keeps the button visible but disabled, with the applied
        // text.
        join.setEnabled(!applied);
        join.setText(applied ? R.string.family_applied : R.string.family_apply_join);
        // On success the bean itself is marked applied and the whole list redrawn, so the row
        // shows the disabled applied state without reloading data.
        join.setOnClickListener(v -> FamilyJoinHelper.applyToJoin(baseView, String.valueOf(bean.familyid), () -> {
            bean.isapply = APPLY_STATE_APPLYING;
            notifyDataSetChanged();
        }));
    }

    /**
     * Does nothing until a refresh row has been bound. The state is stored and applied at that
     * bind.
     */
    private void applyRefreshAnimation() {
        if (refreshIcon == null) {
            return;
        }
        if (refreshAnimating) {
            // Starts a rotation only when none is attached, so repeated binds or startAnima()
            // calls do not restart the spin. Each turn takes 600 ms, linear and endless, around
            // the icon's centre.
            if (refreshIcon.getAnimation() == null) {
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(600);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                refreshIcon.startAnimation(rotate);
            }
        } else {
            refreshIcon.clearAnimation();
        }
    }

    public interface OnClickRefreshListener {
        void onClick(int position);
    }
}
