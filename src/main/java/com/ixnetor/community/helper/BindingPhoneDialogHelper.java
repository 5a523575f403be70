package com.ixnetor.community.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.ui.biz.settings.fragment.SettingFragment;
import com.ixnetor.community.util.CustomDialogUtils;

/**
 * After login, asks a user whose account has no phone bound (e.g. a QQ or WeChat account) to bind
 * one; "bind" opens the settings page, where the phone row is.
 */
public class BindingPhoneDialogHelper {

    private final Context context;

    private BindingPhoneDialogHelper(Context context) {
        this.context = context;
    }

    public static BindingPhoneDialogHelper newInstance(Context context) {
        return new BindingPhoneDialogHelper(context);
    }

    /**
     * Shows the dialog only when a user is logged in and has no phone; otherwise does nothing.
     */
    public void show() {
        RespSyncMe.UserEntity user = AccountInfoUtils.getCurrentUser();
        if (context == null || user == null || StringUtils.isNotEmpty(user.phone)) {
            return;
        }
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = CustomDialogUtils.showTextTwoButtonDialog(true, context,
                ResourceUtils.getString(R.string.bind_phone_title),
                ResourceUtils.getString(R.string.bind_phone_tips),
                ResourceUtils.getString(R.string.bind_phone_later),
                ResourceUtils.getString(R.string.bind_phone_go),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).startFragment(SettingFragment.class);
                        }
                    }
                }, -1, -1, -1);
        dialog[0].show();
    }
}
