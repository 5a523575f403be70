/*
 * Shows the diamond balance and the recharge orders, and opens BuyDiamondFragment for a result
 * when recharge is tapped. The balance first comes from the cached current user and then from the
 * server reply, which also updates that cached user. The records list is rebuilt from the same
 * reply at start and whenever the recharge screen returns.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentMyDiamondBinding;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.pay.RespDiamondRecordBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.ToastRxCallbackSubscriber;
import com.ixnetor.community.ui.biz.pay.adapter.AccountRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钻石: the diamond balance and the recharge orders; recharging opens BuyDiamondFragment.
 */
public class MyDiamondFragment extends YzBaseFragment<FragmentMyDiamondBinding, NullModel, NullPresenter> {

    /**
     * This request code ties onFragmentResult back to the recharge screen.
     */
    private static final int REQUEST_RECHARGE = 1;
    private final AccountRecordAdapter adapter = new AccountRecordAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_diamond;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.btnRecharge.setOnClickListener(v ->
                startFragmentForResult(new FragmentIntent(BuyDiamondFragment.class), REQUEST_RECHARGE));
        // The cached count is shown at once, so the balance is not blank until the server answers.
        RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
        if (me != null) {
            binding.tvDiamondCount.setText(String.valueOf(me.diamond));
        }
        loadRecords();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, FragmentIntent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Records reload on any result code for this request, so the list and balance refresh even
        // when no recharge succeeded.
        if (requestCode == REQUEST_RECHARGE) {
            loadRecords();
        }
    }

    private void loadRecords() {
        manage.add(HttpUtils.getDiamondRecord().subscribeUiHttpRequest(new ToastRxCallbackSubscriber<RespDiamondRecordBean>() {
            @Override
            public void onSuccess(RespDiamondRecordBean bean) {
                showBalance(bean.diamond);
                List<AccountRecordAdapter.Row> rows = new ArrayList<>();
                if (bean.result != null) {
                    for (RespDiamondRecordBean.RecordBean record : bean.result) {
                        String title = getString(R.string.diamond_record_title).replace("#N#", String.valueOf(record.diamond));
                        // State 1 shows as paid; any other state shows as unpaid.
                        String state = getString(record.state == 1 ? R.string.order_paid : R.string.order_unpaid);
                        // The value joins price and state, for example amount 6 gives "6", then
                        // the yuan text, a space and the state text; the log time is the sub line.
                        rows.add(new AccountRecordAdapter.Row(title, record.logtime, record.amount + getString(R.string.yuan) + " " + state, record));
                    }
                }
                adapter.setRows(rows);
                // The empty text shows when the server returned no records or a null list.
                binding.tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }));
    }

    /** The server's balance is also what the other screens show from now on. */
    private void showBalance(int diamond) {
        binding.tvDiamondCount.setText(String.valueOf(diamond));
        RespSyncMe.UserEntity me = AccountInfoUtils.getCurrentUser();
        if (me != null) {
            me.diamond = diamond;
        }
    }
}
