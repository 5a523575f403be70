/*
 * Public-field record of one user with diamonds, face, levels, nickname and uid.
 */
package com.ixnetor.community.entity.net.invite;

public class IncomeUser {
    public int diamonds;
    public String face;
    public int invlevel;
    public int level;
    public String nickname;
    public int uid;

}
