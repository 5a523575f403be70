/*
 * Every request shows the presenter view's loading indicator first and hides it in onComplete.
 * Server failures become text through getDetail or toastDetail, and exceptions become the
 * network-error string. The price choosers fetch the price list each time, build parallel label
 * and price lists, and open a single-choice AlertDialog through target.showDialog. The
 * default-type chooser is built from two local strings without a request. All choosers share one
 * dialog id, which dialogDismiss cancels, and the chosen value goes to the matching callback on
 * the target view.
 */
package com.ixnetor.community.ui.biz.myinfo.presenter;

import android.app.Activity;
import android.app.AlertDialog;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.RespPrivateLivePricesEntity;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.myinfo.contract.SingleLiveSetContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads and saves the one-to-one live settings, and offers the choices for the prices (from the
 * server's price list) and for the default live type.
 */
public class SingleLiveSetPresenter extends SingleLiveSetContract.Presenter {

    /**
     * Receives the index of the tapped item, so showChooser serves the price and the type choosers
     * alike.
     */
    private interface OnChosen {
        void chosen(int which);
    }

    /**
     * Loads the settings into the view; the activity is the screen's host.
     */
    public void getSetData(Activity activity) {
        view.showLoading();
        manage.add(model.getSingleLiveSetting().subscribeUiHttpRequest(new RxCallbackSubscriber<RespSingleLiveSettingBean>() {
            @Override
            public void onSuccess(RespSingleLiveSettingBean bean) {
                view.getSetDataSuc(bean);
            }

            @Override
            public void onFailed(int code, String msg) {
                // A server failure is turned into text by getDetail; an exception uses the generic
                // network-error string instead.
                view.getSetDataFail(getDetail(code, msg));
            }

            @Override
            public void onException(Throwable e) {
                view.getSetDataFail(view.getResString(R.string.yz_toast_network_error));
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }
        }));
    }

    /**
     * Saves the settings: switches 1 on, 0 off; prices in diamonds; defaultType 0 none, 1 voice,
     * 2 video.
     */
    public void setSingleLiveConfig(int audioSwitch, int videoSwitch, int audioPrice, int videoPrice, int defaultType) {
        view.showLoading();
        // This request goes through HttpUtils directly rather than the model.
        manage.add(HttpUtils.setSingleLiveConfig(audioSwitch, videoSwitch, audioPrice, videoPrice, defaultType)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        view.setLievConfigSuc();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        view.setLiveConfigFail(getDetail(code, msg));
                    }

                    @Override
                    public void onException(Throwable e) {
                        view.setLiveConfigFail(view.getResString(R.string.yz_toast_network_error));
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                }));
    }

    /**
     * Closes the chooser if one is open.
     */
    public void dialogDismiss() {
        // All three choosers use this one id, so this closes whichever chooser is open.
        view.cancelDialog(DialogID.SINGLE_LIVE_SET_DIALOG);
    }

    /**
     * Offers the voice prices; the one chosen goes to view.voiceLivePriceSetSuc.
     */
    public void voiceLivePriceSet(SingleLiveSetContract.View target, int currentPrice) {
        // The target view receives the dialog and the choice, while the loading indicator for the
        // price request shows on the presenter's own view.
        choosePrice(target, currentPrice, false);
    }

    /**
     * Offers the video prices; the one chosen goes to view.videoLivePriceSetSuc.
     */
    public void videoLivePriceSet(SingleLiveSetContract.View target, int currentPrice) {
        choosePrice(target, currentPrice, true);
    }

    /**
     * Offers voice or video as the default live type; the text chosen goes to
     * view.livePrioritySetSuc.
     */
    public void livePrioritySet(SingleLiveSetContract.View target, String currentText) {
        // Index 0 is voice and index 1 is video; the callback indexes this same array.
        final String[] types = {target.getResString(R.string.voice_live), target.getResString(R.string.video_live)};
        // Only text equal to the video string preselects video; the voice text, any other text and
        // null all preselect voice.
        int checked = types[1].equals(currentText) ? 1 : 0;
        // The chosen display text is passed on, not a number.
        showChooser(target, target.getResString(R.string.single_live_default_type), types, checked,
                which -> target.livePrioritySetSuc(types[which]));
    }

    private void choosePrice(final SingleLiveSetContract.View target, final int currentPrice, final boolean video) {
        view.showLoading();
        manage.add(model.getPriceList().subscribeUiHttpRequest(new RxCallbackSubscriber<RespPrivateLivePricesEntity>() {
            @Override
            public void onSuccess(RespPrivateLivePricesEntity bean) {
                // The video flag picks the video list; otherwise the voice list is used.
                List<RespPrivateLivePricesEntity.PricelistBean> list = video ? bean.getVideolist() : bean.getAudiolist();
                // A null or empty list opens no chooser and shows no toast.
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Prices and labels share each index, so the tapped index maps straight to its
                // price.
                final List<Integer> prices = new ArrayList<>();
                String[] items = new String[list.size()];
                // Stays -1, which the single-choice dialog shows as no preselection, when the
                // current price is not in the list. With prices 10, 20, 30 and currentPrice 20 it
                // becomes 1. With duplicate prices the last match wins, because the loop keeps
                // overwriting.
                int checked = -1;
                for (int i = 0; i < list.size(); i++) {
                    int price = list.get(i).getPrice();
                    prices.add(price);
                    // The label is the number followed directly by the diamond unit string, with
                    // no separator.
                    items[i] = price + target.getResString(R.string.yz_orange_diamond);
                    if (price == currentPrice) {
                        checked = i;
                    }
                }
                String title = target.getResString(video ? R.string.video_live_price : R.string.voice_live_price);
                showChooser(target, title, items, checked, which -> {
                    if (video) {
                        target.videoLivePriceSetSuc(prices.get(which));
                    } else {
                        target.voiceLivePriceSetSuc(prices.get(which));
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                // Unlike loading and saving, a failure here is only toasted and no view callback
                // runs.
                toastDetail(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                // An exception is toasted with code 0 and the network-error string.
                toastDetail(0, view.getResString(R.string.yz_toast_network_error));
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }
        }));
    }

    /**
     * Uses the target's context and sets no buttons, so tapping an item is the only way to choose.
     */
    private void showChooser(SingleLiveSetContract.View target, String title, String[] items, int checked, final OnChosen onChosen) {
        AlertDialog dialog = new AlertDialog.Builder(target.getContext())
                .setTitle(title)
                .setSingleChoiceItems(items, checked, (d, which) -> {
                    // The dialog is dismissed before the callback runs, so it is already closed
                    // when the target handles the choice.
                    d.dismiss();
                    onChosen.chosen(which);
                })
                .create();
        // Registering the dialog under this id is what lets dialogDismiss find and cancel it.
        target.showDialog(dialog, DialogID.SINGLE_LIVE_SET_DIALOG);
    }
}
