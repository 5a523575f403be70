/*
 * Public pair of a tip text and a long times value.
 */
package com.ixnetor.community.entity.net.familygroup;

public class FamilyGroupMemberDialogNotes {
    public String tips;
    public long times;
}
