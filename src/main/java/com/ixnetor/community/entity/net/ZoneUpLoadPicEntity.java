package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class ZoneUpLoadPicEntity extends BaseBean {

    /**
     * Package-private field. getPath returns null if the upload response has no path.
     */
    String path;

    public String getPath() {
        return path;
    }

}
