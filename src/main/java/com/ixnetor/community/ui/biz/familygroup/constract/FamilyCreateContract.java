package com.ixnetor.community.ui.biz.familygroup.constract;

import android.content.Context;
import android.content.Intent;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.ui.widget.CenterEditText;

import java.io.File;

/**
 * The create-family form.
 */
public interface FamilyCreateContract {

    interface View extends BaseView {
        /**
         * The SMS code was sent to the bound phone.
         */
        void getBindingPhoneMsmCodeResult();

        /**
         * The server created the family.
         */
        void createFamilyGroupResult();
    }

    interface Model extends BaseModel {
        ObservableWrapper<BaseBean> requestBindingPhoneMsmCode(String phone);

        ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> requestCreateFamilyGroup(String familyname, String realname, String phone,
                String verifycode, String settlement, String payaccount, String accountname, String bank, String area, String idcard, String[] image);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getBindingPhoneMsmCode(CenterEditText editPhoneNumber);

        public abstract void getBank(CenterEditText editText);

        public abstract void createFamilyGoup(String familyname, String realname, String phone, String verifycode, String settlement,
                String payaccount, String accountname, String bank, String area, String idcard, String[] image);

        /**
         * The compressed copy of the picture an album pick returned.
         */
        public abstract String fromPhotoAlbum(Intent intent, Context context);

        /**
         * The compressed copy of the picture the camera wrote to file ("" when there is none).
         */
        public abstract String fromCamera(File file);
    }
}
