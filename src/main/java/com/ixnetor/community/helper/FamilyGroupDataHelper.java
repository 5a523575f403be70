package com.ixnetor.community.helper;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.biz.Account;
import com.ixnetor.community.entity.net.RespSyncMe;

/**
 * The logged-in user's family, as the last sync of the own account reported it (RespSyncMe.data:
 * familyId, and boss 1 for the family's leader).
 */
public class FamilyGroupDataHelper {

    /** The value of RespSyncMe.UserExtraData.boss for a family's leader (as FamilyGroupMember.boss). */
    public static final int BOSS_LEADER = 1;

    private static final FamilyGroupDataHelper INSTANCE = new FamilyGroupDataHelper();

    public static FamilyGroupDataHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The user belongs to a family: the synced family id is neither empty nor "0".
     */
    public boolean hasFamilyGroup() {
        RespSyncMe.UserExtraData data = extraData();
        return data != null && StringUtils.isNotEmpty(data.familyId) && !"0".equals(data.familyId);
    }

    /**
     * The user leads a family.
     */
    public boolean isIamFamilyGroupLeader() {
        return hasFamilyGroup() && extraData().boss == BOSS_LEADER;
    }

    private RespSyncMe.UserExtraData extraData() {
        Account account = AccountManager.getInstance().getCurrentAccount();
        if (account == null) {
            return null;
        }
        try {
            return account.getUserExtraData();
        } catch (NullPointerException e) {
            // an account stored without its sync answer
            return null;
        }
    }
}
