/*
 * Binds a family's member rows and decides, for each row, whether a leader sees an action button
 * and what it does. Two setters and updateInviteJoinButton change adapter-wide state, and each
 * setter except setProtectTipsText redraws all rows. onBindViewHolder combines that state with the
 * member's boss and protect values. Row taps and the transfer button both call back into the
 * owning SearchFamilyGroupMemberView.
 */
package com.ixnetor.community.ui.biz.familygroup.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.familygroup.FamilyGroupMember;
import com.ixnetor.community.ui.biz.familygroup.constract.FamilyGroupMemberContract;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

/**
 * A family's members: face, nickname, id and the leader's tag. For a leader, once transfer
 * invitations are allowed (updateInviteJoinButton), every other member has a button: "invite to
 * take over", or, for a member still protected (FamilyGroupMember.protect 1), the protection text
 * whose tap only shows the protection tips.
 */
public class SearchFamilyGroupMemberAdapter extends BaseRecyclerAdapter<FamilyGroupMember> {

    /** FamilyGroupMember.boss of the leader. */
    public static final int BOSS_LEADER = 1;
    /** FamilyGroupMember.protect of a protected member. */
    public static final int PROTECTED = 1;

    private final FamilyGroupMemberContract.SearchFamilyGroupMemberView view;
    private final boolean isLeader;
    /**
     * False until updateInviteJoinButton(true), so no action button shows before that call.
     */
    private boolean inviteEnabled;
    /**
     * Null or empty means the built-in family_member_protected text is shown instead.
     */
    private String protectButtonText;
    private String protectTips;

    public SearchFamilyGroupMemberAdapter(FamilyGroupMemberContract.SearchFamilyGroupMemberView view, boolean isLeader) {
        super(view.getContext());
        this.view = view;
        this.isLeader = isLeader;
        // A row tap passes the item at the tapped position to the view.
        setOnItemClickListener((itemView, position) -> view.memberItemClick(getItem(position)));
    }

    public void setProtectMemberButtonText(String text) {
        this.protectButtonText = text;
        notifyDataSetChanged();
    }

    public void setProtectTipsText(String tips) {
        // No redraw is needed here: the click listener reads this field at tap time, so rows
        // already bound show the new tips.
        this.protectTips = tips;
    }

    /**
     * Transfer invitations allowed (RespFamilyConfig.trans).
     */
    public void updateInviteJoinButton(boolean enabled) {
        this.inviteEnabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_family_group_member;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, FamilyGroupMember member, int position) {
        YzImageView face = holder.get(R.id.iv_member_face);
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(member.face), face);
        TextView name = holder.get(R.id.tv_member_name);
        name.setText(member.nickname);
        TextView id = holder.get(R.id.tv_member_id);
        id.setText(mContext.getString(R.string.family_member_id_format, member.uid));
        boolean boss = member.boss == BOSS_LEADER;
        holder.get(R.id.tv_member_boss).setVisibility(boss ? View.VISIBLE : View.GONE);

        TextView action = holder.get(R.id.tv_member_action);
        // Any one of these hides the button: not a leader, invitations off, or the leader's own
        // row. For example, a leader with inviteEnabled true still sees no button on the boss 1
        // row.
        if (!isLeader || !inviteEnabled || boss) {
            action.setVisibility(View.GONE);
            return;
        }
        action.setVisibility(View.VISIBLE);
        // Both branches set the text and the listener, because a recycled row may still hold the
        // other branch's listener.
        if (member.protect == PROTECTED) {
            // The custom text wins when it is non-empty; the button stays but only toasts
            // protectTips.
            action.setText(StringUtils.isEmpty(protectButtonText) ? mContext.getString(R.string.family_member_protected) : protectButtonText);
            action.setOnClickListener(v -> YzToastUtils.show(protectTips));
        } else {
            action.setText(R.string.family_invite_transfer);
            // The numeric uid reaches the view as a string, and the view decides what the
            // invitation does.
            action.setOnClickListener(v -> view.inviteTransferFamilyGroup(String.valueOf(member.uid)));
        }
    }
}
