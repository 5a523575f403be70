/*
 * Public-field record of one family group: id, name, logo, type code, apply state and one embedded
 * FamilyGroupMember.
 */
package com.ixnetor.community.entity.net.familygroup;

public class FamilyGroupBean {
    public static int FAMILY_TYPE_FOSTER = 1;//家族邀请类型
    public static int FAMILY_TYPE_OPEN = 2;//开放类型
    public int familyid;
    public String familyname;
    /**
     * 1 管理员，2 成员 ，3陪主播
     */
    public int familytype;
    public FamilyGroupMember member;
    public String logo;
    public int isapply;//申请加入状态 0 1 -1。

}
