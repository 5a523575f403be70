/*
 * Lets the user send a red packet in a room by picking a sum and a number of shares from the
 * room's configured choices, plus an optional title. The room id and the config arrive through a
 * FragmentIntent, the config as JSON. initView builds one row of tappable choices for each list
 * and preselects the first entries. send checks the pair and posts it; on success it stores the
 * server's new diamond balance and closes. A refusal with code -100 opens the not-enough-diamonds
 * dialog, which can lead on to BuyDiamondFragment.
 */
package com.ixnetor.community.ui.biz.hongbao.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentDiamondHongbaoBinding;
import com.ixnetor.community.entity.biz.Account;
import com.ixnetor.community.entity.net.room.RespHongbaoConfig;
import com.ixnetor.community.entity.net.room.RespSendDiamondHongbao;
import com.ixnetor.community.helper.AccountManager;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.util.CustomDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a red packet in a room: a sum and a number of shares from the room's red packet settings,
 * and a greeting. The sum is taken from the user's diamonds.
 */
public class DiamondHongbaoFragment extends YzBaseFragment<FragmentDiamondHongbaoBinding, BaseModel, BasePresenter> {

    private static final String KEY_ROOM_ID = "roomId";
    private static final String KEY_CONFIG = "config";

    /**
     * Set from the intent in initExtra and sent with the red packet request.
     */
    private int roomId;
    private RespHongbaoConfig.HongbaoConfig config;
    /**
     * The currently selected choices; they start at the first entry of each list, or 0 when a list
     * is empty.
     */
    private int sum;
    private int num;

    /**
     * The config is passed as JSON because FragmentIntent carries it as a string under KEY_CONFIG.
     */
    public static void startFragment(BaseView from, int roomId, RespHongbaoConfig.HongbaoConfig config) {
        FragmentIntent intent = new FragmentIntent(DiamondHongbaoFragment.class);
        intent.putInt(KEY_ROOM_ID, roomId);
        intent.putString(KEY_CONFIG, JsonUtils.formatToJson(config));
        from.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_diamond_hongbao;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        if (intent != null) {
            roomId = intent.getInt(KEY_ROOM_ID);
            config = JsonUtils.getBean(RespHongbaoConfig.HongbaoConfig.class, intent.getString(KEY_CONFIG));
        }
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        binding.ivBack.setOnClickListener(v -> finish());
        // A missing config or list becomes an empty list, which leaves sum or num at 0, so send
        // refuses with a toast instead of posting.
        List<Integer> sums = config == null || config.diamonds == null ? new ArrayList<Integer>() : config.diamonds;
        List<Integer> nums = config == null || config.nums == null ? new ArrayList<Integer>() : config.nums;
        sum = sums.isEmpty() ? 0 : sums.get(0);
        num = nums.isEmpty() ? 0 : nums.get(0);
        fillChoices(binding.llHongbaoSums, sums, true);
        fillChoices(binding.llHongbaoNums, nums, false);
        Account account = AccountManager.getInstance().getCurrentAccount();
        // The balance shows 0 when there is no account or user.
        int diamonds = account == null || account.getUser() == null ? 0 : account.getUser().diamond;
        // The "#diamond" placeholder in the resource string is replaced with the balance.
        binding.tvHongbaoBalance.setText(getResString(R.string.hongbao_balance).replace("#diamond", String.valueOf(diamonds)));
        binding.tvHongbaoSend.setOnClickListener(v -> send());
    }

    /**
     * Builds one equal-width choice per value, with the first selected to match the defaults set
     * above. A tap selects only the tapped view and stores its value in sum or num, depending on
     * isSum.
     */
    private void fillChoices(final LinearLayout row, List<Integer> values, final boolean isSum) {
        // Clearing first means a second call replaces the choices rather than adding to them.
        row.removeAllViews();
        for (int i = 0; i < values.size(); i++) {
            final int value = values.get(i);
            TextView choice = new TextView(getContext());
            choice.setText(String.valueOf(value));
            choice.setGravity(Gravity.CENTER);
            choice.setBackgroundResource(R.drawable.selector_hongbao_choice);
            choice.setSelected(i == 0);
            choice.setOnClickListener(v -> {
                for (int j = 0; j < row.getChildCount(); j++) {
                    row.getChildAt(j).setSelected(row.getChildAt(j) == v);
                }
                if (isSum) {
                    sum = value;
                } else {
                    num = value;
                }
            });
            // Width 0 with weight 1 splits the row evenly among the choices, each 40dp high with
            // 6dp margins at both sides.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(getContext(), 40), 1);
            lp.leftMargin = lp.rightMargin = DensityUtil.dip2px(getContext(), 6);
            row.addView(choice, lp);
        }
    }

    public void send() {
        // Both values must be positive, and the sum must be at least the number of shares: for
        // example, a sum of 10 with 20 shares is refused, while 100 with 10 goes ahead.
        if (sum <= 0 || num <= 0 || sum < num) {
            ToastUtils.show(R.string.hongbao_choose_sum);
            return;
        }
        // The button stays disabled until a callback re-enables it, which prevents a second send.
        binding.tvHongbaoSend.setEnabled(false);
        String title = binding.edtHongbaoTitle.getText().toString().trim();
        manage.add(HttpUtils.sendRedPacket(roomId, sum, num, title).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendDiamondHongbao>() {
            @Override
            public void onSuccess(RespSendDiamondHongbao bean) {
                binding.tvHongbaoSend.setEnabled(true);
                // On success the balance comes from the server's cv.diamond and is saved, rather
                // than being worked out locally.
                if (bean.httpRequestSuccess()) {
                    Account account = AccountManager.getInstance().getCurrentAccount();
                    if (account != null && account.getUser() != null && bean.cv != null) {
                        account.getUser().diamond = bean.cv.diamond;
                        AccountManager.getInstance().saveAccount(account);
                    }
                    ToastUtils.show(R.string.hongbao_sent);
                    finish();
                } else if (bean.code == -100) {
                    // Both dialog buttons close the dialog by the same id it was shown with; the
                    // confirm button then opens BuyDiamondFragment.
                    showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(getContext(), v -> cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG), v -> {
                        cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                        startFragment(BuyDiamondFragment.class);
                    }, bean.getDetail()), DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                } else {
                    // Any other server refusal is shown as the response's own detail toast.
                    bean.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // On a transport failure the base handling runs first, then the button is
                // re-enabled so the user can retry.
                super.onFailed(e);
                binding.tvHongbaoSend.setEnabled(true);
            }
        }));
    }
}
