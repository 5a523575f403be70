/*
 * Public-field BaseBean response listing applicants, with page and totalPage counters.
 */
package com.ixnetor.community.entity.net.familygroup;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespFamilyGroupApplication extends BaseBean {

    public List<ApplicationUser> data;
    public int page;
    public int totalPage;

    /**
     * One applicant; the STATE_ constants name the state codes 1 passed, 0 under review and -1
     * denied. Here uid is a String, unlike the int uid in FamilyGroupMember.
     */
    public static class ApplicationUser {
        public static int STATE_PASS = 1;
        public static int STATE_DENY = -1;
        public static int STATE_VERIFYING = 0;
        public String nickname;
        public String face;
        public String uid;
        public int state;//域1==通过,0==审核中，-1拒绝
        public int timelevel;
        public int richlevel;
    }
}
