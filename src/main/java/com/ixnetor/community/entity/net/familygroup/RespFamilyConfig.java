package com.ixnetor.community.entity.net.familygroup;

import com.ixnetor.common.base.BaseBean;

/**
 * Which family buttons the server allows for the logged-in user (/family/button/config.html).
 */
public class RespFamilyConfig extends BaseBean {
    /**
     * Joining a family is allowed: the join buttons of the family lists show.
     */
    public boolean add;
    /**
     * Transfer invitations are allowed: a leader's member lists show the invite button.
     */
    public boolean trans;
}
