/*
 * Lists the recharge products from the recharge hot data and shows the diamond balance fetched
 * from the server. A row click reads the product from the row's data and creates an order for its
 * amount and diamonds with the checked wallet type. That PayType then pays the order. When the
 * wallet reports back, queryOrder asks the server about the order, and the balance is loaded again
 * afterwards. A successful query also sets this fragment's result to OK for the screen that opened
 * it.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentBuyDiamondBinding;
import com.ixnetor.community.entity.net.RechargeHotData;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.pay.PayOrderBean;
import com.ixnetor.community.entity.net.pay.RechargeOrderQueryRequest;
import com.ixnetor.community.entity.net.pay.RespDiamondRecordBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.ToastRxCallbackSubscriber;
import com.ixnetor.community.pay.PayType;
import com.ixnetor.community.ui.biz.pay.adapter.AccountRecordAdapter;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值: the recharge products. Choosing one creates an order on the server, hands it to the
 * chosen wallet (WeChat or Alipay) and then asks the server whether the order was paid; the
 * balance shown is always the server's.
 */
public class BuyDiamondFragment extends YzBaseFragment<FragmentBuyDiamondBinding, NullModel, NullPresenter>
        implements AccountRecordAdapter.OnRowClickListener {

    private final AccountRecordAdapter adapter = new AccountRecordAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_diamond;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnRowClickListener(this);
        // WeChat starts checked, and payType reads the radio buttons again at each click.
        binding.rbWechat.setChecked(true);
        loadBalance();
        loadProducts();
    }

    /**
     * Any state other than Alipay being checked counts as WeChat.
     */
    private PayType payType() {
        return binding.rbAlipay.isChecked() ? PayType.ALIPAY : PayType.WECHAT;
    }

    /**
     * The products are the recharge hot data: the copy stored at start, or fetched now when none is.
     */
    private void loadProducts() {
        HotDataUpdateHelper.getInstance().getHotDataObjByType(RechargeHotData.class, HotDataUpdateHelper.HotDataType.RECHARGE_DATA,
                new HotDataUpdateHelper.HotDataCallback<RechargeHotData>() {
                    @Override
                    public void success(RechargeHotData bean) {
                        showProducts(bean);
                    }

                    @Override
                    public void fail() {
                        showProducts(null);
                    }
                });
    }

    private void showProducts(RechargeHotData bean) {
        // The product callback can arrive later, so a null binding is checked before the list is
        // filled.
        if (binding == null) {
            return;
        }
        List<AccountRecordAdapter.Row> rows = new ArrayList<>();
        // A failed fetch, or hot data with no third list, leaves rows empty and shows the empty
        // text.
        if (bean != null && bean.data != null && bean.data.third != null) {
            for (RechargeHotData.DataBean.DataEntity product : bean.data.third) {
                // #N# in the title text is replaced by the diamond count; for example, a
                // 60-diamond product puts 60 in its place.
                String title = getString(R.string.diamond_record_title).replace("#N#", String.valueOf(product.diamond));
                // The bonus line appears only when addnum is above zero; otherwise sub is null and
                // the adapter hides it.
                String sub = product.addnum > 0
                        ? getString(R.string.recharge_bonus).replace("#N#", String.valueOf(product.addnum)) : null;
                // The product itself goes into the row's data, so onRowClick can read it back.
                rows.add(new AccountRecordAdapter.Row(title, sub, product.amount + getString(R.string.yuan), product));
            }
        }
        adapter.setRows(rows);
        binding.tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void loadBalance() {
        manage.add(HttpUtils.getDiamondRecord().subscribeUiHttpRequest(new RxCallbackSubscriber<RespDiamondRecordBean>() {
            @Override
            public void onSuccess(RespDiamondRecordBean bean) {
                binding.tvDiamondCount.setText(String.valueOf(bean.diamond));
                // The cached current user's diamond count is updated so other screens show the
                // same balance.
                RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
                if (me != null) {
                    me.diamond = bean.diamond;
                }
            }
        }));
    }

    @Override
    public void onRowClick(AccountRecordAdapter.Row row, int position) {
        // The cast holds because every row in this adapter is built by showProducts with a product
        // as its data.
        RechargeHotData.DataBean.DataEntity product = (RechargeHotData.DataBean.DataEntity) row.data;
        // The wallet is fixed at click time, so the pay step uses the same type as the created
        // order even if the radio changes meanwhile.
        final PayType payType = payType();
        showLoading();
        manage.add(HttpUtils.createRechargeOrder(product.amount, product.diamond, payType.value)
                .subscribeUiHttpRequest(new ToastRxCallbackSubscriber<PayOrderBean>() {
                    @Override
                    public void onSuccess(PayOrderBean bean) {
                        final String orderId = bean.getResult().getOrderId();
                        // The callback's type and result are ignored; only the kept order id is
                        // used to ask the server.
                        payType.pay(getActivity(), bean.getResult(), (type, result) -> queryOrder(orderId));
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                }));
    }

    /**
     * Whatever the wallet said, the server tells whether the order was paid.
     */
    private void queryOrder(String orderId) {
        // The wallet callback may come after the fragment has left the screen; in that case no
        // query is made.
        if (binding == null || isDetached()) {
            return;
        }
        manage.add(HttpUtils.queryRechargeOrder(orderId).subscribeUiHttpRequest(new ToastRxCallbackSubscriber<RechargeOrderQueryRequest>() {
            @Override
            public void onSuccess(RechargeOrderQueryRequest bean) {
                YzToastUtils.show(R.string.recharge_success);
                setResult(Activity.RESULT_OK, null);
            }

            @Override
            public void onComplete() {
                // The balance is reloaded in onComplete rather than onSuccess, so it does not
                // depend on the query reporting the order as paid.
                loadBalance();
            }
        }));
    }
}
