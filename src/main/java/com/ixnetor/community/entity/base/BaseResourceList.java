package com.ixnetor.community.entity.base;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * Base of the downloadable resource list responses (gifts, rides). Declares no JSON fields: the
 * key and the list live in the subclasses.
 */
public abstract class BaseResourceList<T extends BaseResourceBean> extends BaseBean {

    /**
     * The version key of this list, sent back to the server as "the list I already have".
     */
    public abstract String resourceListKey();

    public abstract List<T> getResourceList();

    /**
     * The first resource whose id equals key, or null (also when the list or the key is null).
     */
    public T findResourceBeanByKey(String key) {
        List<T> list = getResourceList();
        if (list == null || key == null) {
            return null;
        }
        for (T bean : list) {
            if (bean != null && key.equals(bean.getResourceId())) {
                return bean;
            }
        }
        return null;
    }
}
