/*
 * Lets the user give a red packet of diamonds from a chat, with an optional command the other
 * person must send to grab it. Edits in the form call back into updateSubmit, which enables the
 * submit button only while no request is running and the numbers are consistent. clickGiving sends
 * the packet to the server and marks it in flight; on success it lowers the locally cached diamond
 * balance and hands the new packet id to the parent fragment, if that parent listens.
 */
package com.ixnetor.community.ui.biz.hongbao.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentCommandHongbaoBinding;
import com.ixnetor.community.entity.net.RespSendHongbao;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.fragment.ChatInputHost;
import com.ixnetor.community.util.YzToastUtils;

/**
 * The red packet form of a chat: diamonds (charged to me), and an optional command the partner must
 * send to grab it. Given, the packet goes to the chat that holds this form.
 */
public class CommandHongBaoFragment extends BaseFragment<FragmentCommandHongbaoBinding, NullModel, NullPresenter> {

    /**
     * The chat holding the form, told about the packet the server made.
     */
    public interface OnHongBaoSentListener {
        /**
         * bId is the id the server returned; type is 1 without a command and 2 with one; content
         * is the command, or the default greeting when there is none.
         */
        void onHongBaoSent(String bId, int type, String content, String command, float diamond);
    }

    /**
     * True from the moment a request starts until one of its callbacks runs; it both disables the
     * button and makes clickGiving return early.
     */
    private boolean sending;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_command_hongbao;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.setViewModel(this);
        // a chat packet is one packet for one partner
        binding.llCountContainer.setVisibility(getParentFragment() instanceof ChatInputHost ? View.GONE : View.VISIBLE);
        // With empty fields diamonds() is 0, so the button starts disabled.
        updateSubmit();
    }

    public void afterCommandInput() {
        updateSubmit();
    }

    public void afterRedCountTextChange() {
        updateSubmit();
    }

    public void afterChengzuanTextChange() {
        updateSubmit();
    }

    /**
     * An empty or unparsable field counts as 0 diamonds, which keeps the button disabled.
     */
    private int diamonds() {
        return StringUtils.toInt(binding.edtChengzuanCount.getText().toString().trim(), 0);
    }

    /**
     * The fallback is 1, so an empty count field (hidden in a chat) counts as one packet.
     */
    private int count() {
        return StringUtils.toInt(binding.edtRedPacketsCount.getText().toString().trim(), 1);
    }

    private void updateSubmit() {
        // The count may not exceed the diamonds: for example, 10 diamonds with count 3 enables the
        // button, while 2 diamonds with count 3 disables it.
        binding.tvSubmit.setEnabled(!sending && diamonds() > 0 && count() > 0 && count() <= diamonds());
    }

    /**
     * Gives the packet: the server charges the diamonds and names the packet.
     */
    public void clickGiving() {
        final int diamond = diamonds();
        // This checks again before sending, so a second tap while a request is in flight, or a
        // zero amount, does nothing.
        if (sending || diamond <= 0) {
            return;
        }
        final String command = binding.edtCommand.getText().toString().trim();
        // Type and content follow the command field: blank gives type 1 with the default greeting
        // text, and anything else gives type 2 with the command as content.
        final int type = command.isEmpty() ? 1 : 2;
        final String content = command.isEmpty() ? getString(R.string.chat_hongbao_default) : command;
        // Only a chat parent supplies a recipient; otherwise touid is null.
        String touid = getParentFragment() instanceof ChatInputHost ? ((ChatInputHost) getParentFragment()).getChatUid() : null;
        // Setting the flag before subscribing and refreshing the button stops a double submit
        // while the request runs.
        sending = true;
        updateSubmit();
        // The subscription is added to manage, the fragment's subscription holder.
        manage.add(HttpUtils.sendHongBao(touid, diamond, type, content, command).subscribeUiHttpRequest(new RxCallbackSubscriber<RespSendHongbao>() {
            @Override
            public void onSuccess(RespSendHongbao bean) {
                sending = false;
                if (AccountInfoUtils.getCurrentUser() != null) {
                    // The cached balance is lowered by the amount given, without asking the server
                    // for the new total.
                    AccountInfoUtils.getCurrentUser().diamond -= diamond;
                }
                if (getParentFragment() instanceof OnHongBaoSentListener) {
                    ((OnHongBaoSentListener) getParentFragment()).onHongBaoSent(bean.bonusid, type, content, command, diamond);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On a server refusal or a network error the flag is cleared and the button
                // re-evaluated, so the user can try again.
                sending = false;
                updateSubmit();
                YzToastUtils.show(msg);
            }

            @Override
            public void onException(Throwable e) {
                sending = false;
                updateSubmit();
                YzToastUtils.showNetWorkError();
            }
        }));
    }
}
