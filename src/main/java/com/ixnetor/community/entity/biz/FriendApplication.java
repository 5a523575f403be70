/*
 * Friend request record holding the applicant as a Friend plus state flags, time, type and reason.
 * toDbBean flattens both into one database bean.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.community.entity.db.Table;

public class FriendApplication {

    public boolean isDeadline;
    public long time;
    public int accessState;
    public int readState;
    public Friend friend;
    public int type;
    public int applyWay;
    public String reason;

    public FriendApplication(){

    }

    public Table.FriendApplicationBean toDbBean(){
        Table.FriendApplicationBean bean = new Table.FriendApplicationBean();
        // friend must be set before this call. The friend's remarkName, level, setName and draft
        // are not copied.
        bean.uid = friend.uid;
        bean.face = friend.face;
        bean.nickname = friend.nickname;
        bean.sex = friend.sex;
        bean.age = friend.age;
        bean.setId = friend.setId;
        bean.lev = friend.lev;
        bean.constellation = friend.constellation;
        bean.isDeadline = isDeadline;
        bean.accessState = accessState;
        bean.readState = readState;
        bean.type = type;
        bean.applyWay = applyWay;
        bean.reason = reason;
        bean.time = time;
        return bean;
    }
}
