/*
 * getMyInfoData fetches the page, keeps the subscription in manage, and reports either the data or
 * a message. A server refusal gives the answer's detail and a failed request gives the exception
 * message. generateCopyButton builds the diamond-row label in code. The fans and follows entries
 * both open MyZonePageFragment for the given uid and differ only in a list selector.
 */
package com.ixnetor.community.ui.biz.myinfo.presenter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespMinePageBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.myinfo.contract.MyInfoContract;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Loads the my-info page data and opens the pages its rows lead to.
 */
public class MyInfoPresenter extends MyInfoContract.Presenter {

    @Override
    public void getMyInfoData() {
        manage.add(model.getMyInfoData().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespMinePageBean>() {
            @Override
            public void onSuccess(RespMinePageBean bean) {
                if (bean.httpRequestSuccess()) {
                    view.getDataSuc(bean);
                } else {
                    view.getDataFail(bean.getDetail());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                view.getDataFail(e.getMessage());
            }
        }));
    }

    /**
     * A "copy" label that puts the user's id on the clipboard.
     */
    @Override
    public View generateCopyButton() {
        // Built with the view's context, so it must be called while the view is attached.
        TextView button = new TextView(view.getContext());
        button.setText(R.string.copy_id);
        button.setTextColor(ResourceUtils.getColor(R.color.orange_text_color));
        // TextView.setTextSize with a bare number uses scaled pixels, so this is 12 sp.
        button.setTextSize(12);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(v -> {
            // The uid is read when the label is tapped, not when it is built, so it follows a
            // change of current user.
            SystemTool.copyToClipboard(view.getContext(), AccountInfoUtils.getCurrentUid());
            YzToastUtils.show(ResourceUtils.getString(R.string.copy_success));
        });
        return button;
    }

    /**
     * The zone page of the user, which lists the fans.
     */
    @Override
    public void goFenSiFragment(String uid) {
        openZone(uid, 1);
    }

    /**
     * The zone page of the user, which lists the users followed.
     */
    @Override
    public void goTakeCareedFragment(String uid) {
        openZone(uid, 2);
    }

    /**
     * Passes the uid and the list selector (1 fans, 2 follows) as arguments under these literal
     * keys and pushes the page through the view.
     */
    private void openZone(String uid, int list) {
        FragmentIntent intent = new FragmentIntent(MyZonePageFragment.class);
        intent.putString("uid", uid);
        intent.putInt("extra_zone_list", list);
        view.startFragment(intent);
    }
}
