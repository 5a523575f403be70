package com.ixnetor.community.ui.biz.familygroup.constract;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.net.familygroup.FamilyGroupMember;

/**
 * Screens that list a family's members.
 */
public interface FamilyGroupMemberContract {

    interface SearchFamilyGroupMemberView extends BaseView {
        /**
         * A member's row was tapped.
         */
        void memberItemClick(FamilyGroupMember bean);

        /**
         * The leader tapped a member's "invite to take over" button.
         */
        void inviteTransferFamilyGroup(String memberId);
    }
}
