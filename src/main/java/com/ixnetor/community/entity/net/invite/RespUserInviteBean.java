/*
 * Pages InviteDetialBean rows for BaseNextPageEntity from a nested DataBean result list.
 */
package com.ixnetor.community.entity.net.invite;

import com.ixnetor.community.entity.base.BaseNextPageEntity;

import java.util.ArrayList;
import java.util.List;

public class RespUserInviteBean extends BaseNextPageEntity<InviteDetialBean> {

    private DataBean data;

    @Override
    public List<InviteDetialBean> getPageData() {
        // A missing data gives a new empty list, but when data is present and its result is
        // missing, this still returns null.
        return data == null ? new ArrayList<>() : data.result;
    }

    public static class DataBean {
        public List<InviteDetialBean> result;
    }
}
