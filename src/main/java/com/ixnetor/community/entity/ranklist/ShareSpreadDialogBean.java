package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * How far a room was spread by shares: the number of shares, the top sharer (face and level) and
 * the sharers in order of their shares.
 */
public class ShareSpreadDialogBean extends BaseBean {
    public int num;
    public int level;
    public String face;
    public List<Sharer> list;

    public static class Sharer {
        public int uid;
        public String nickname;
        public String face;
        public int level;
        public int num;
    }
}
