/*
 * Abstract page of results that subclasses fill through getPageData. It carries the requested
 * pageSize and reports how many items the page really holds.
 */
package com.ixnetor.community.entity.base;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * 分页数据获取的基类
 */
public abstract class BaseNextPageEntity<K> extends BaseBean {

    public abstract List<K> getPageData();

    /*每页查询的条目*/
    public int pageSize;

    /*实际上总页数*/
    public int totalPage() {
        return -1;
    }


    /*
    当前页实际查询条目数*/
    public int getCurrentPageSize() {

        // Null page data counts as zero items.
        List<K> pageData = getPageData();
        return pageData != null ? pageData.size() : 0;
    }


}
