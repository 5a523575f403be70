/*
 * Read-only record of one invited user: uid, flag, inviter name, invite time, face, nickname and
 * level. The values are filled from outside and exposed only through getters.
 */
package com.ixnetor.community.entity.net.invite;

public class InviteDetialBean {

    private int uid;

    public int getUid() {
        return uid;
    }

    private boolean flag;
    private String inviteName;
    /**
     * Kept as a string; nothing here parses it as a time.
     */
    private String invtime;
    private String face;
    private String nickname;
    private int level;


    public boolean isFlag() {
        return flag;
    }


    public String getInviteName() {
        return inviteName;
    }


    public String getInvtime() {
        return invtime;
    }


    public String getFace() {
        return face;
    }


    public String getNickname() {
        return nickname;
    }


    public int getLevel() {
        return level;
    }

}
