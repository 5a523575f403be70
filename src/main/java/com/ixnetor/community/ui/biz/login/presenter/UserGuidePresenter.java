/*
 * Drives the entry screen where the user picks registration, account login or a third-party login,
 * and offers a one-step login when the clipboard holds an invitation. onCreate builds the
 * LoginHelper that login and the invitation flow use later. Every onResume re-reads the clipboard;
 * a matching invitation is cleared from the clipboard and a dialog registered under
 * NEW_USER_BEEN_INVITED is shown, and onDestroy cancels that dialog. The login subscriptions are
 * added to manage, and each of them hides the loading indicator and reports success or failure to
 * the view.
 */
package com.ixnetor.community.ui.biz.login.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.helper.LoginHelper;
import com.ixnetor.community.ui.biz.login.contract.UserGuideContract;
import com.ixnetor.community.ui.biz.login.fragment.RegisterInputPhoneFragment;
import com.ixnetor.community.ui.biz.login.fragment.UserLoginFragment;
import com.ixnetor.community.util.CheckExistUtils;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzSharedPrefUtils;
import com.ixnetor.community.util.YzToastUtils;
import com.ixnetor.community.util.YzUtils;

import rx.Subscriber;

public class UserGuidePresenter extends UserGuideContract.Presenter{
    /**
     * Created in onCreate; login and the invitation dialog's allow button both use it, so neither
     * may run before onCreate.
     */
    private LoginHelper loginHelper;

    /**
     * Holds the environment-switch dialog so that its own button handlers can dismiss it after it
     * has been shown.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle args, Bundle savedInstanceState) {
        super.onCreate(args, savedInstanceState);
        loginHelper = new LoginHelper((BaseActivity) view.getContext());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the invitation dialog along with the screen, because it is shown under a fixed
        // dialog id.
        view.cancelDialog(DialogID.NEW_USER_BEEN_INVITED);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard is checked on every resume, not only on creation, so an invitation copied
        // while the app was in the background is still detected.
        checkClipboardContent();
    }

    // type: 1 QQ, 2 WeChat, 3 Sina Weibo, 4 account login
    public void login(final int type){
        // Type 4 only opens the account login fragment; no request is made and no loading
        // indicator is shown.
        if (type == 4){
            view.startFragment(UserLoginFragment.class);
        }else if(!CheckExistUtils.isAvilible(BaseApplication.context, CheckExistUtils.WECHAT_PAGENMAE) && type == 2){
            YzToastUtils.show(ResourceUtils.getString(R.string.please_install_weichat_client));
        }else{
            view.showLoading(ResourceUtils.getString(R.string.logining));
            // The subscription is added to manage instead of being dropped, and the view is passed
            // to startThirdLogin along with the type.
            manage.add(loginHelper.startThirdLogin(type,view).compose(RxSchedulers.io_main()).subscribe(new Subscriber<BaseBean>() {
                @Override
                public void onCompleted() {
                    view.hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    view.hideLoading();
                    view.onLoginResult(false,e.getMessage());
                }

                @Override
                public void onNext(BaseBean baseBean) {
                    view.hideLoading();
                    // A server response that does not report success goes to toastOrNoting, and
                    // onLoginResult is not called for it.
                    if (baseBean.httpRequestSuccess()){
                        view.onLoginResult(true, "");
                    }else{
                        LoginHelper.toastOrNoting(baseBean);
                    }
                }
            }));
        }

    }

    /**
     * Maps each button id to a flow, and the account, QQ, WeChat and Weibo buttons pass the type
     * codes 4, 1, 2 and 3 to login.
     */
    public final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_register:
                    view.startFragment(RegisterInputPhoneFragment.class);
                    break;
                case R.id.btn_login:
                    UserGuidePresenter.this.login(4);
                    break;
                case R.id.btn_qq_login:
                    UserGuidePresenter.this.login(1);
                    break;
                case R.id.btn_wechat_login:
                    UserGuidePresenter.this.login(2);
                    break;
                case R.id.btn_sinaweibo_login:
                    UserGuidePresenter.this.login(3);
                    break;
                case R.id.iv_logo://切换环境
                    // The logo only reacts in debug mode; in other builds the tap falls through to
                    // break and nothing happens.
                    if(CommonConfig.DEBUG_MODE){
                        dialog = CustomDialogUtils.showTextTwoButtonDialog(view.getBaseActivity(), "切换环境", "测试服", "正式服",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // The first button stores true under IS_TEST_ENVIRONMENT
                                        // and the second stores false, and each restarts the app
                                        // so the flag is read again at startup.
                                        YzSharedPrefUtils.write("IS_TEST_ENVIRONMENT", true);
                                        YzUtils.restartApp();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        YzSharedPrefUtils.write("IS_TEST_ENVIRONMENT", false);
                                        YzUtils.restartApp();

                                    }
                                });
                        dialog.show();
                    }
                    break;
            }
        }
    };
    private void checkClipboardContent(){
        // getBaseActivity supplies the clipboard service; only the first item of the primary clip
        // is read below.
        ClipboardManager clipboardManager = (ClipboardManager) view.getBaseActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
        //Clipboard 中有内容
        if (clipboardManager != null && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {
            CharSequence addedText = clipboardManager.getPrimaryClip().getItemAt(0).getText();
            //剪贴板中有内容，并且把这条内容取了出来
            if (!TextUtils.isEmpty(addedText)) {
                LogUtils.debug("guide, onCreate copied text : " + addedText);
                // A null result means the text is not an invitation, and then the clipboard is
                // left untouched and no dialog appears.
                String[] infos = processIfBeenInvited(addedText.toString());
                if(infos != null) {
                    // The invitation is overwritten with an empty plain-text clip so that the next
                    // onResume does not find it and show the dialog again.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
                    String grayHint = ResourceUtils.getString(R.string.on_key_login_msg_hint);
                    // The message is the indicator string followed by the first invitation field
                    // and then the hint, and the hint is styled separately below.
                    String wholeContent = ResourceUtils.getString(R.string.login_phone_num_indicate) + infos[0] + grayHint;
                    SpannableString contentSpan = new SpannableString(wholeContent);
                    // The span starts at total length minus hint length, so it covers only the
                    // trailing hint; with 20 characters before a 10-character hint it spans
                    // indices 20 to 30, drawn at 11dp in gray.
                    contentSpan.setSpan(new AbsoluteSizeSpan(11, true), wholeContent.length() - grayHint.length(), wholeContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.gray4_color_1)), wholeContent.length() - grayHint.length(), wholeContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The dialog is created with false as its first argument and is also made
                    // non-cancelable below, so the deny and allow buttons are the ways to dismiss
                    // it.
                    Dialog dialog = CustomDialogUtils.showTextTwoButtonDialog(false, view.getBaseActivity(),
                            ResourceUtils.getString(R.string.one_key_login_by_phone),
                            contentSpan,
                            ResourceUtils.getString(R.string.deny),
                            ResourceUtils.getString(R.string.allow),
                            v -> view.cancelDialog(DialogID.NEW_USER_BEEN_INVITED),
                            v -> {
                                view.cancelDialog(DialogID.NEW_USER_BEEN_INVITED);
                                //去一键注册登录
                                LogUtils.debug("guide, 这里应该去一键注册登陆");
                                view.showLoading(ResourceUtils.getString(R.string.logining));
                                // The two invitation fields are passed in order to
                                // startInvitedUserLogin, and the result is handled in the same way
                                // as the third-party login above.
                                manage.add(loginHelper.startInvitedUserLogin(infos[0], infos[1]).compose(RxSchedulers.io_main()).subscribe(new Subscriber<BaseBean>() {
                                    @Override
                                    public void onCompleted() {
                                        view.hideLoading();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        view.hideLoading();
                                        view.onLoginResult(false, e.getMessage());
                                    }

                                    @Override
                                    public void onNext(BaseBean baseBean) {
                                        view.hideLoading();
                                        if (baseBean.httpRequestSuccess()) {
                                            view.onLoginResult(true, "");
                                        } else {
                                            LoginHelper.toastOrNoting(baseBean);
                                        }
                                    }
                                }));
                            },
                            ResourceUtils.getColor(R.color.blue_text_color),
                            ResourceUtils.getColor(R.color.blue_text_color), -1
                    );
                    // The dialog is handed to the view under NEW_USER_BEEN_INVITED, which is the
                    // id that both buttons and onDestroy use to cancel it.
                    dialog.setCancelable(false);
                    view.showDialog(dialog, DialogID.NEW_USER_BEEN_INVITED);
                }
            }

        }
    }
    private String[] processIfBeenInvited(@NonNull String copyMsg){
        if(copyMsg.startsWith("ixnetor://")){
            String[] arr = copyMsg.split("_");
            if(arr.length > 2){
                if(arr[1].equals("reg")){
                    return new String[] { arr[arr.length - 2], arr[arr.length - 1] };
                }
            }

        }
        return null;
    }
}
