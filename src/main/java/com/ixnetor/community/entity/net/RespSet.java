package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The friend sets (groups) of the logged-in user.
 */
public class RespSet extends BaseBean {

    public List<SetInfo> result;

    public static class SetInfo {
        public String setId;
        public String setName;
    }
}
