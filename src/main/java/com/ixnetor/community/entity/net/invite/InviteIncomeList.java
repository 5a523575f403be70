/*
 * Pages IncomeUser rows for BaseNextPageEntity out of a nested DataBean, which also carries the
 * totaldiamond and totalperson sums.
 */
package com.ixnetor.community.entity.net.invite;

import com.ixnetor.community.entity.base.BaseNextPageEntity;

import java.util.List;

public class InviteIncomeList extends BaseNextPageEntity<IncomeUser> {

    public DataBean data;

    @Override
    public List<IncomeUser> getPageData() {
        // Returns null when data or its result list is missing.
        return data != null && data.result != null ? data.result : null;
    }

    @Override
    public int totalPage() {
        // Returns -1 when data or totalpage is missing; totalpage is a boxed Integer, so a missing
        // value stays null instead of becoming 0.
        return data != null && data.totalpage != null ? data.totalpage : -1;
    }

    public static class DataBean {


        /**
         * totaldiamond : 4
         * totalperson : 1
         * totalpage : 1
         */

        public int totaldiamond;
        public int totalperson;
        public Integer totalpage;
        public List<IncomeUser> result;

    }
}
