package com.ixnetor.community.ui.bindingadapter;

import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.widget.SexAgeView;

/**
 * Data binding adapters of SexAgeView: a room's or a one-to-one anchor's sex and age.
 */
public class SexAgeViewBindingAdapter {

    public static void setSexAge(SexAgeView view, RoomEntity room) {
        if (room != null) {
            view.setSex(room.getSex(), room.getAge());
        }
    }

    public static void setSexAge(SexAgeView view, RespSingleLiveBean.ResultsBean anchor) {
        if (anchor != null) {
            view.setSex(anchor.getSex(), anchor.getAge());
        }
    }
}
