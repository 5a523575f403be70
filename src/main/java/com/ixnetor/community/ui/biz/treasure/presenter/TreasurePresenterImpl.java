/*
 * Presenter for the treasure page. It fetches the page's figures when created and each time the
 * tab becomes visible again, keeps the returned data in a field, and hands it to the view, or an
 * error text when the request fails. A click is routed by view id to one of these actions: copying
 * the invite number, opening the invite explanation page, the diamond store, the inviter's
 * profile, the level page or one of the invite and income lists. Binding an inviter runs through a
 * numeric input dialog and a server request. On success the page reloads, so it shows the new
 * referee.
 */
package com.ixnetor.community.ui.biz.treasure.presenter;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.invite.RespTreasurePageBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.ToastRxCallbackSubscriber;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.biz.treasure.contract.TreasureContract;
import com.ixnetor.community.ui.biz.treasure.fragment.InviteListFragment;
import com.ixnetor.community.ui.biz.treasure.fragment.MyIxneTorLevelFragment;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Loads the treasure page and handles its clicks (the binding sends every click here).
 */
public class TreasurePresenterImpl extends BasePresenter<NullModel, TreasureContract.View> {

    /**
     * Page data from the last successful load. It is null until one succeeds, and a later failed
     * load leaves it unchanged. Only the referee click reads it.
     */
    private RespTreasurePageBean.DataBean data;

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        super.onCreate(args, savedInstance);
        // First load, done after the base setup has run.
        loadTreasure();
    }

    /** The tab is hidden while others show; the figures may have changed meanwhile. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadTreasure();
        }
    }

    public void loadTreasure() {
        // On a server failure the view gets the detail built from the code and message. On an
        // exception it gets a fixed network error text. Neither path touches data.
        manage.add(HttpUtils.getTreasurePage().subscribeUiHttpRequest(new RxCallbackSubscriber<RespTreasurePageBean>() {
            @Override
            public void onSuccess(RespTreasurePageBean bean) {
                // Assigned before the view is updated, so clicks see the same data the view is
                // showing.
                data = bean.getData();
                view.showTreasure(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                view.showTreasureFail(getDetail(code, msg));
            }

            @Override
            public void onException(Throwable e) {
                view.showTreasureFail(view.getResString(R.string.yz_toast_network_error));
            }
        }));
    }

    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.invite_number_copy_btn:
                copyInviteNumber();
                break;
            case R.id.invite_earn_money_btn:
                GoWebHelper.getInstance().goWebWithShare(view, HttpUrls.URL_INVITE_EXPLAIN, 0, true);
                break;
            case R.id.diamond_store:
                view.startFragment(BuyDiamondFragment.class);
                break;
            case R.id.bind_invite_number_btn:
                askInviter();
                break;
            case R.id.bind_user:
                // Both checks are needed: data is null before the first successful load, and
                // getReferee() may be null. In either case the click is ignored.
                if (data != null && data.getReferee() != null) {
                    BusinessHelper.getInstance().goOtherZone(view, String.valueOf(data.getReferee().getUserid()));
                }
                break;
            // Daily and monthly income open the same list, the income bill.
            case R.id.item_daily_income:
            case R.id.item_month_income:
                InviteListFragment.start(view, InviteListFragment.TYPE_INCOME_BILL);
                break;
            case R.id.item_total_count:
                InviteListFragment.start(view, InviteListFragment.TYPE_INCOME_DETAIL);
                break;
            case R.id.item_ixnetor_level:
                view.startFragment(MyIxneTorLevelFragment.class);
                break;
            case R.id.item_directly_invite:
                InviteListFragment.start(view, InviteListFragment.TYPE_DIRECT_INVITE);
                break;
            case R.id.item_second_invite:
                InviteListFragment.start(view, InviteListFragment.TYPE_SECOND_INVITE);
                break;
            case R.id.item_anchor_invite:
                InviteListFragment.start(view, InviteListFragment.TYPE_ANCHOR_INVITE);
                break;
            case R.id.item_total_invite:
                InviteListFragment.start(view, InviteListFragment.TYPE_INVITED);
                break;
            default:
                break;
        }
    }

    /** The invite number is the user's id. */
    private void copyInviteNumber() {
        // Copies the current uid as plain text under the label "invite", then confirms with a
        // toast.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", AccountInfoUtils.getCurrentUid()));
        YzToastUtils.show(R.string.copy_success);
    }

    private void askInviter() {
        final EditText input = new EditText(getContext());
        // The keyboard offers digits, but the text is still trimmed and checked for emptiness in
        // bindInviter.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint(R.string.bind_inviter_hint);
        // Cancel only dismisses, since its listener is null. Confirm passes the trimmed text on,
        // and the dialog does no checking of its own.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.bind_inviter)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (d, which) -> bindInviter(input.getText().toString().trim()))
                .show();
    }

    private void bindInviter(String inviter) {
        // Empty input shows the hint again as a toast and sends no request.
        if (StringUtils.isEmpty(inviter)) {
            YzToastUtils.show(R.string.bind_inviter_hint);
            return;
        }
        manage.add(HttpUtils.bindInviter(inviter).subscribeUiHttpRequest(new ToastRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                YzToastUtils.show(R.string.bind_inviter_success);
                // The reload makes the page show the newly bound inviter and also refreshes data
                // for the referee click.
                loadTreasure();
            }
        }));
    }
}
