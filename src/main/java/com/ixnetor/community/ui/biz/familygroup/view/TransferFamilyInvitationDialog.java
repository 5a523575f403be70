package com.ixnetor.community.ui.biz.familygroup.view;

import android.content.Context;
import android.view.View;

import com.ixnetor.community.R;

/**
 * Asks the leader to confirm inviting a member to take the family over (which costs diamonds).
 * Continue closes it and runs the continue listener; cancel only closes it.
 */
public class TransferFamilyInvitationDialog extends FamilyTwoButtonDialog {

    public TransferFamilyInvitationDialog(Context context, String memberId) {
        super(context);
        setTitleText(context.getString(R.string.family_transfer_invitation_title));
        setContentText(context.getString(R.string.family_transfer_invitation_content, memberId));
        setButtonTexts(context.getString(R.string.family_cancel), context.getString(R.string.family_continue));
    }

    public void setOnContinueClickListener(View.OnClickListener listener) {
        setOnRightClickListener(listener);
    }
}
