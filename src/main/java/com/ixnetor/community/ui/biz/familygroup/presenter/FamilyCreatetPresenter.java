/*
 * Presents the family-group creation form. It validates a phone number and requests an SMS code
 * for it, loads a bank list into a chooser dialog that writes the picked name back into an edit
 * text, and submits the full form, then starts a sync of the user's own info. It also turns album
 * and camera photos into compressed files. Request subscriptions are added to manage, and results
 * reach the screen through view callbacks, toasts and dialog ids.
 */
package com.ixnetor.community.ui.biz.familygroup.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.BankEntity;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.CreateFamilyHelper;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.familygroup.constract.FamilyCreateContract;
import com.ixnetor.community.ui.widget.CenterEditText;
import com.ixnetor.community.ui.widget.dialog.FamilyBankChooserDialog;
import com.ixnetor.community.util.TextTools;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FamilyCreatetPresenter extends FamilyCreateContract.Presenter {
    private CenterEditText mEditText;
    private FamilyBankChooserDialog mFamilyBankChooserDialog;
    /**
     * The compression quality passed to ImageUtil.compressPicture for both album and camera
     * images.
     */
    protected final int COMPRESS_QUALITY = 20;

    @Override
    public void getBindingPhoneMsmCode(CenterEditText editPhoneNumber) {
        // The number is trimmed and checked locally first; an invalid one shows a toast and sends
        // no request.
        if(!TextTools.isPhoneNumber(editPhoneNumber.getText().toString().trim())){
            YzToastUtils.show(ResourceUtils.getString(R.string.please_input_legal_number));
            return;
        }
        manage.add(model.requestBindingPhoneMsmCode(editPhoneNumber.getText().toString().trim()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // On success the view is told the code was requested; otherwise the server message
                // is shown as a toast.
                if(baseBean.httpRequestSuccess()){
                    view.getBindingPhoneMsmCodeResult();
                }else {
                    YzToastUtils.show(baseBean.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.showNetWorkError();
            }
        }));

    }


    /**
     * Holds the last bank list parsed from the response, written from the OkHttp callback.
     */
    private BankEntity bean;

    @Override
    public void getBank(CenterEditText editText) {
        // Kept so that onNext, which runs later, can read the field's current text and write the
        // chosen bank back into it.
        mEditText = editText;
        // The callback-based bank request is wrapped in an Observable; it subscribes on the io
        // scheduler and delivers on the Android main thread, where the dialog is built.
        manage.add(ObservableWrapper.create(new Observable.OnSubscribe<BankEntity>() {

            @Override
            public void call(Subscriber<? super BankEntity> subscriber) {
                try {
                    // Only onResponse emits a value; onFailure shows a network toast and emits
                    // nothing, so no dialog appears, and the two security exceptions are printed
                    // with nothing emitted.
                    HttpUtils.requestBanks(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            YzToastUtils.showNetWorkError();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String jsonData = response.body().string();
                            bean = JsonUtils.getBean(BankEntity.class, jsonData);
                            // An empty server list is replaced by the local bank list from
                            // CreateFamilyHelper.
                            if(bean.getBank().size()<=0){
                                bean = CreateFamilyHelper.getInstance().getLocationBank(getContext());
                            }
                            subscriber.onNext(bean);
                        }
                    });

                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BankEntity>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BankEntity response) {
                        // A new chooser dialog is created for each result and is prefilled with
                        // the field's trimmed current text.
                        mFamilyBankChooserDialog = FamilyBankChooserDialog.newInstance(getContext());

                        mFamilyBankChooserDialog.setBank(response.getBank());

                        mFamilyBankChooserDialog.setName(mEditText.getText().toString().trim());

                        mFamilyBankChooserDialog.setOnChoosedCompleteListener(name -> {
                            // An empty selection leaves the edit text unchanged.
                            if (!TextUtils.isEmpty(name)) {
                                mEditText.setText(name);
                            }
                        });

                        mFamilyBankChooserDialog.show();
                    }
                }));
    }

    @Override
    public void createFamilyGoup(String familyname, String realname, String phone, String verifycode, String settlement, String payaccount, String accountname, String bank, String area, String idcard, String[] image) {
        // The request runs through RxSchedulers.io_main and a progress subscriber, whose progress
        // updates are ignored.
        manage.add(model.requestCreateFamilyGroup(familyname, realname, phone, verifycode, settlement, payaccount, accountname, bank, area, idcard, image)
                .compose(RxSchedulers.io_main()).subscribeProgress(new RxProgressSubscriber<BaseBean>() {
                                                                       @Override
                                                                       public void onProgress(long current, long total) {
                                                                       }

                                                                       @Override
                                                                       public void onSuccess(BaseBean baseBean) {
                                                                           // On a successful response the info sync is started
                                                                           // with its result ignored, and
                                                                           // createFamilyGroupResult is called at once without
                                                                           // waiting for the sync.
                                                                           if (baseBean.httpRequestSuccess()) {
                                                                               manage.add(SyncInfoUtils.syncMyInfo().subscribeUiHttpRequest(new RxCallbackSubscriber<RespSyncMe>() {
                                                                                   @Override
                                                                                   public void onSuccess(RespSyncMe respSyncMe) {

                                                                                   }
                                                                               }));
                                                                               view.createFamilyGroupResult();
                                                                           } else {
                                                                               YzToastUtils.show(baseBean.getMsg());
                                                                           }
                                                                           // CREATE_FAMILY_GROUP is closed for both success and
                                                                           // failure responses, and again in onError.
                                                                           view.cancelDialog(DialogID.CREATE_FAMILY_GROUP);
                                                                       }

                                                                       @Override
                                                                       public void onError(Throwable e) {
                                                                           view.cancelDialog(DialogID.CREATE_FAMILY_GROUP);
                                                                           YzToastUtils.showNetWorkError();
                                                                       }

                                                                       @Override
                                                                       public void onCompleted() {
                                                                           super.onCompleted();
                                                                       }
                                                                   }
                ));
    }

    @Override
    public String fromPhotoAlbum(Intent mIntent, Context mContext) {
        // The picked content uri is first resolved to a file path, and that file is then
        // compressed.
        Uri uri = mIntent.getData();
        String filePath = ImageUtil.getImagePathFromSystemPhotoUri(mContext, uri);
        try {

            // The path returned by compressPicture replaces the original; if it throws
            // FileNotFoundException, the uncompressed path is returned instead.
            filePath = ImageUtil.compressPicture(new File(filePath), COMPRESS_QUALITY);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return filePath;
    }

    @Override
    public String fromCamera(File file) {
        // Stays "" when the camera file does not exist or compression throws.
        String filePath = "";
        if (!file.exists()) {

        } else {
            try {
                filePath = ImageUtil.compressPicture(file, COMPRESS_QUALITY);
                // The original camera file is deleted only after compression has returned a path;
                // if compressPicture throws, the file is kept.
                if (file.exists()) {
                    file.delete();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

}
