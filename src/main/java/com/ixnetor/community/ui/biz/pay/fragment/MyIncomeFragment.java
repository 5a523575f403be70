/*
 * Shows the income account (tickets, available tickets and available income) and one record list
 * with income entries followed by withdrawals. The two record kinds come from separate requests.
 * Each request rebuilds only its own list and then merges both into the adapter, so the result is
 * the same whichever reply comes first. Withdrawing or exchanging first checks the available
 * tickets and asks for confirmation, then sends the whole available amount. When that request
 * finishes, the loading is hidden and the account is loaded again.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentMyIncomeBinding;
import com.ixnetor.community.entity.net.invite.RespUserIncomeBean;
import com.ixnetor.community.entity.net.pay.RespIncomeAccountBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.net.ToastRxCallbackSubscriber;
import com.ixnetor.community.ui.biz.pay.adapter.AccountRecordAdapter;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益: the tickets earned and what they are worth, withdrawing them to WeChat or exchanging
 * them for diamonds, and the income and withdrawal records.
 */
public class MyIncomeFragment extends YzBaseFragment<FragmentMyIncomeBinding, NullModel, NullPresenter> {

    private final AccountRecordAdapter adapter = new AccountRecordAdapter();
    /**
     * The two lists are kept apart so each reply can replace its own part without losing the
     * other's.
     */
    private final List<AccountRecordAdapter.Row> incomeRows = new ArrayList<>();
    private final List<AccountRecordAdapter.Row> withdrawRows = new ArrayList<>();
    /**
     * This value is set from the latest account reply and is used both as the guard in confirm and
     * as the amount sent; it stays 0 until that reply arrives.
     */
    private int availableTickets;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_income;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        RecyclerView records = (RecyclerView) binding.getRoot().findViewById(R.id.rv_income_records);
        emptyView = binding.getRoot().findViewById(R.id.tv_income_empty);
        records.setLayoutManager(new LinearLayoutManager(getContext()));
        records.setAdapter(adapter);
        // Tickets are only withdrawn or exchanged for diamonds here.
        binding.exchangeZhaiTicket.setVisibility(View.GONE);
        // Both actions go through confirm, which checks the ticket count before any dialog opens.
        binding.withdrawToWeichat.setOnClickListener(v -> confirm(R.string.withdraw_to_wechat_tips, this::withdraw));
        binding.yztvExchangeDiamond.setOnClickListener(v -> confirm(R.string.exchange_diamond_tips, this::exchange));
        loadAccount();
        loadIncome();
    }

    private void loadAccount() {
        manage.add(HttpUtils.getIncomeAccount().subscribeUiHttpRequest(new ToastRxCallbackSubscriber<RespIncomeAccountBean>() {
            @Override
            public void onSuccess(RespIncomeAccountBean bean) {
                availableTickets = bean.availableTickets;
                binding.zhaiTicketsCount.setText(String.valueOf(bean.tickets));
                binding.ytvAvaliableBoundsCount.setText(String.valueOf(bean.availableTickets));
                binding.availableIncomeCount.setText(bean.availableIncome);
                // The list is cleared first, so a reload after a withdrawal or exchange does not
                // duplicate rows.
                withdrawRows.clear();
                if (bean.withdraws != null) {
                    for (RespIncomeAccountBean.WithdrawBean withdraw : bean.withdraws) {
                        // #N# becomes the withdrawn ticket count; for example, 100 tickets put 100
                        // in the title.
                        String title = getString(R.string.withdraw_record_title).replace("#N#", String.valueOf(withdraw.tickets));
                        withdrawRows.add(new AccountRecordAdapter.Row(title, withdraw.logtime,
                                withdraw.money + getString(R.string.yuan) + " " + withdrawState(withdraw.state), withdraw));
                    }
                }
                showRows();
            }
        }));
    }

    private void loadIncome() {
        manage.add(HttpUtils.getInviteIncomeDetail(1).subscribeUiHttpRequest(new RxCallbackSubscriber<RespUserIncomeBean>() {
            @Override
            public void onSuccess(RespUserIncomeBean bean) {
                incomeRows.clear();
                if (bean.getData() != null) {
                    for (RespUserIncomeBean.ResultBean income : bean.getData()) {
                        String title = getString(R.string.income_record_title).replace("#NAME#", income.getNickname());
                        // The value is the income with a leading plus; for example, an income of 5
                        // shows as "+5".
                        incomeRows.add(new AccountRecordAdapter.Row(title, income.getLogtime(), "+" + income.getIncome(), income));
                    }
                }
                showRows();
            }
        }));
    }

    /** Income first, then withdrawals. */
    private void showRows() {
        List<AccountRecordAdapter.Row> rows = new ArrayList<>(incomeRows);
        rows.addAll(withdrawRows);
        adapter.setRows(rows);
        // The empty text shows only when both parts are empty.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private String withdrawState(int state) {
        switch (state) {
            case 1:
                return getString(R.string.withdraw_state_paid);
            case 2:
                return getString(R.string.withdraw_state_refused);
            // Any state other than 1 or 2, 0 included, is shown as under review.
            default:
                return getString(R.string.withdraw_state_reviewing);
        }
    }

    private void confirm(int tips, final Runnable action) {
        // With no available tickets, or before the account reply has set them, no dialog opens and
        // a toast is shown instead.
        if (availableTickets <= 0) {
            YzToastUtils.show(R.string.no_available_tickets);
            return;
        }
        // A one-element array lets the button lambdas reach the dialog returned by the same call
        // that receives them.
        final CustomDialog[] dialog = new CustomDialog[1];
        dialog[0] = CustomDialogUtils.showTwoButtonDialog(getActivity(), getString(R.string.my_income),
                getString(tips).replace("#N#", String.valueOf(availableTickets)),
                getString(R.string.cancel), getString(R.string.confirm),
                v -> dialog[0].dismiss(),
                v -> {
                    dialog[0].dismiss();
                    action.run();
                }, getResColor(R.color.gray), getResColor(R.color.orange_text_color));
        showDialog(dialog[0], DialogID.ZHAIQUAN_EXCHAN_DIAM_DIALOG);
    }

    private void withdraw() {
        showLoading();
        // The whole available ticket count is withdrawn; no partial amount can be chosen here.
        manage.add(HttpUtils.withdrawToWechat(availableTickets).subscribeUiHttpRequest(new ChangeSubscriber(R.string.withdraw_submitted)));
    }

    private void exchange() {
        showLoading();
        // The exchange also sends all available tickets, with its own success text.
        manage.add(HttpUtils.exchangeTicketsToDiamond(availableTickets).subscribeUiHttpRequest(new ChangeSubscriber(R.string.exchange_diamond_success)));
    }

    /** Toasts the outcome and shows the account as it is now. */
    private class ChangeSubscriber extends ToastRxCallbackSubscriber<BaseBean> {
        /**
         * The success text comes from a string resource, so one subscriber class serves both
         * withdraw and exchange.
         */
        private final int successText;

        ChangeSubscriber(int successText) {
            this.successText = successText;
        }

        @Override
        public void onSuccess(BaseBean bean) {
            YzToastUtils.show(successText);
        }

        @Override
        public void onComplete() {
            hideLoading();
            // Reloading the account here refreshes the ticket counts and the withdrawal rows after
            // the change.
            loadAccount();
        }
    }
}
