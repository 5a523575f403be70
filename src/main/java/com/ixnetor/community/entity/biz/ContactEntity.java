package com.ixnetor.community.entity.biz;

/**
 * A phone contact as the contacts sync answers it: the address book entry and, when the number
 * belongs to a user, that user.
 */
public class ContactEntity {

    public String name;
    public String phone;
    public String uid;
    public String nickname;
    public String face;
}
