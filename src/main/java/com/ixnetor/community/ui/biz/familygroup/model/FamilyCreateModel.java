/*
 * Model for the family-creation form. Each method hands its arguments unchanged to the matching
 * HttpUtils request and returns that observable, with no logic of its own.
 */
package com.ixnetor.community.ui.biz.familygroup.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.familygroup.constract.FamilyCreateContract;

public class FamilyCreateModel implements FamilyCreateContract.Model {

    @Override
    public ObservableWrapper<BaseBean> requestBindingPhoneMsmCode(String phone) {
        return HttpUtils.requestBindingPhoneMsmCode(phone);
    }

    @Override
    public ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> requestCreateFamilyGroup(String familyname, String realname, String phone,
            String verifycode, String settlement, String payaccount, String accountname, String bank, String area, String idcard, String[] image) {
        // Unlike the code request, this result arrives wrapped in RxProgressSubscriber.Progress,
        // and the image array is passed through as given.
        return HttpUtils.requestCreateFamilyGroup(familyname, realname, phone, verifycode, settlement, payaccount, accountname, bank, area, idcard, image);
    }
}
