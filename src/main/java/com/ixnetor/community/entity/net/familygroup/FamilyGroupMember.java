/*
 * Public-field record of one family member, with uid, face, level values, charm, and protect and
 * boss codes.
 */
package com.ixnetor.community.entity.net.familygroup;

public class FamilyGroupMember {
    public int protect;
    public int richlevel;
    public int uid;
    public String face;
    public int charm;
    public String nickname;
    public int boss;//1 boss 2 成员
    public int timelevel;
    public int basicsalary;//是否是基本工资成员
}
