/*
 * Wraps a list of the Parcelable HomePageRoomDataBean.RecommendEntity. getAnchorList returns the
 * stored ArrayList itself.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.ArrayList;

public class NotifyReconmmendAnchorEntity extends BaseBean {

    private ArrayList<HomePageRoomDataBean.RecommendEntity> list;

    public ArrayList<HomePageRoomDataBean.RecommendEntity> getAnchorList() {
        return list;
    }
}
