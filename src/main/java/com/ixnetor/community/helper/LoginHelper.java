/*
 * Turns account login flows (phone or email, third-party, invited user) into ObservableWrapper
 * chains that end in a BaseBean. Each entry point first stores what a later registration step may
 * need in instance fields, then passes the server's login response to onLoginResult. On success it
 * syncs the user's own info with the returned uid and token. When that sync succeeds, it posts a
 * login event, clears local friends and starts a friend sync. Failure codes -10/-11 and -26 open
 * the registration page using the stored account data or the third-party bean, so results depend
 * on the last login started on this instance.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxException;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.eventbus.LoginEvent;
import com.ixnetor.community.entity.net.RespLogin;
import com.ixnetor.community.entity.net.RespRegister;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.login.fragment.RegisterSexNicknameFragment;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 存储用户账户信息到本地，并处理各种账户操作
 */
public class LoginHelper {
	/**
	 * Activity used only to open the registration fragment on certain failure codes.
	 */
	private BaseActivity									context;
	/**
	 * Set by both third-party overloads before their login request; read only on code -26.
	 */
	private ThirdUserInfoBean								mThirdUserInfoBean;
	/**
	 * Set only by startCommonLogin; invited login leaves these two fields as they were, so a
	 * -10/-11 result uses whatever an earlier common login stored, or null.
	 */
	private String											accountName;
	private String											password;

	public LoginHelper(BaseActivity context) {
		this.context = context;
	}

	/**手机账户，邮箱登录
	 */
	public ObservableWrapper<BaseBean> startCommonLogin(String phone, String password) {
		this.accountName = phone;
		this.password = password;
		UserTool.setAccount(phone);
		// flatMap feeds the login response into onLoginResult with type 4, so subscribers get
		// either the sync result or the login response itself.
		ObservableWrapper<BaseBean> observable_login = HttpUtils.login_v2(phone, password, AccountInfoUtils.getCurrentToken()).flatMap(new Func1<RespLogin, Observable<BaseBean>>() {
			@Override
			public Observable<BaseBean> call(RespLogin loginBean) {
				return onLoginResult(4, loginBean).observable();
			}
		});
		return observable_login;
	}

	private ObservableWrapper<BaseBean> onLoginResult(int type, RespLogin loginBean) {
		ObservableWrapper<BaseBean> wrap_SyncMe;
		if (loginBean.httpRequestSuccess()) {// 登录成功
			// The sync response is returned as the BaseBean whether or not it succeeded; the side
			// effects below happen only when it succeeds.
			wrap_SyncMe = SyncInfoUtils.syncMyInfo(loginBean.uid, loginBean.token, type).map(new Func1<RespSyncMe, BaseBean>() {
				@Override
				public BaseBean call(RespSyncMe respSyncMe) {
					if (respSyncMe.httpRequestSuccess()) {
						EventBus.get().post(new LoginEvent(true));
						// Local friend records are cleared before the friend sync starts, so the
						// sync is not mixed with the previous account's friends.
						FriendManager.getInstance().cleanAll();
						LogUtils.i("LoginHelper：YzServiceHelper.syncFriends");
						YzApplication.RESTART_OR_RELOGIN = true;
						YzServiceHelper.syncFriends(YzApplication.context);
					}
					return respSyncMe;
				}
			});
		} else {
			// 跳完善资料页面
			switch (loginBean.code) {
			case -11:
			case -10:
				RegisterBean registerBean = new RegisterBean();
				registerBean.account = accountName;
				registerBean.pwd = password;
				registerBean.uuid = loginBean.platuid;
				RegisterSexNicknameFragment.start(context, registerBean);
				break;
			case -26:
				if (mThirdUserInfoBean != null) {
					mThirdUserInfoBean.uid = loginBean.uid;
				}
				// mThirdUserInfoBean may be null here. Both third-party overloads store it before
				// the request.
				RegisterSexNicknameFragment.start(context, mThirdUserInfoBean);
				break;
			default:
				break;
			}
			// On failure the login response itself is emitted, after any registration page has
			// been opened, so subscribers can hand it to toastOrNoting.
			wrap_SyncMe = ObservableWrapper.just((BaseBean) loginBean);
		}
		return wrap_SyncMe;
	}

	public ObservableWrapper<BaseBean> startThirdLogin(final ThirdUserInfoBean thirdUserInfoBean) {
		mThirdUserInfoBean = thirdUserInfoBean;
		ObservableWrapper<BaseBean> login_resultWrapper = HttpUtils.requestThirdPlatLogin(thirdUserInfoBean.openId, thirdUserInfoBean.openType).flatMap(new Func1<RespLogin, Observable<BaseBean>>() {
			@Override
			public Observable<BaseBean> call(RespLogin loginBean) {
				// This overload uses the bean's openType as the sync type, while the authorizing
				// overload below passes loginType.
				return onLoginResult(thirdUserInfoBean.openType, loginBean).observable();
			}
		});
		return login_resultWrapper;
	}

	public ObservableWrapper<BaseBean> startThirdLogin(final int loginType, final BaseView loginBaseView) {
		//先进行授权登陆
		ObservableWrapper<BaseBean> login_resultWrapper = ObservableWrapper.create(new Observable.OnSubscribe<ThirdUserInfoBean>() {
			@Override
			public void call(Subscriber<? super ThirdUserInfoBean> subscriber) {
				thirdLogin(loginType, subscriber, loginBaseView);
			}
		}).flatMap(new Func1<ThirdUserInfoBean, Observable<RespLogin>>() {
			@Override
			public Observable<RespLogin> call(ThirdUserInfoBean thirdUserInfoBean) {
				// Stored before the login request so a -26 response can open registration with
				// this bean.
				mThirdUserInfoBean = thirdUserInfoBean;
				return HttpUtils.requestThirdPlatLogin(thirdUserInfoBean.openId, thirdUserInfoBean.openType).observable();
			}
		}).flatMap(new Func1<RespLogin, Observable<BaseBean>>() {
			@Override
			public Observable<BaseBean> call(RespLogin loginBean) {
				return onLoginResult(loginType, loginBean).observable();
			}
		});

		return login_resultWrapper;
	}

	private void thirdLogin(int loginType, final Subscriber<? super ThirdUserInfoBean> subscriber, BaseView loginBaseView) {
		ThirdLoginManager.IThirdPlatformAuthListener listener = new ThirdLoginManager.IThirdPlatformAuthListener() {
			@Override
			public boolean onAuthFail(int errorcode, String error_msg) {
				// The manager's reference is released before the outcome is reported. -1 passes
				// the provider's message through, 0 maps to the canceled text, and any other code
				// maps to the generic failure text.
				ThirdLoginManager.getInstance().releaseReference();
				if (errorcode == -1) {
					subscriber.onError(new RxException(error_msg));
				} else if (errorcode == 0) {
					subscriber.onError(new RxException(ResourceUtils.getString(R.string.auth_canceled)));
				} else {
					subscriber.onError(new RxException(ResourceUtils.getString(R.string.auth_failed)));
				}
				return false;
			}

			@Override
			public boolean onAuthCompleted(int authType, ThirdUserInfoBean thirdUserInfoBean) {
				ThirdLoginManager.getInstance().releaseReference();
				if (thirdUserInfoBean != null) {
					LogUtils.debug(thirdUserInfoBean.toString());
					subscriber.onNext(thirdUserInfoBean);
				}
				return false;
			}
		};
		ThirdLoginManager.getInstance().login(loginType, listener, loginBaseView);
	}

	public static void toastOrNoting(BaseBean o) {
		// Only a RespLogin whose code is already processed skips the toast; every other bean,
		// including sync responses, shows its detail.
		if ((o instanceof RespLogin ? ((RespLogin) o).isProcessedCode() : false)) {} else {
			o.toastDetail();
		}
	}

	/**
	 * 邀请注册用户-创建页面成功即登录成功
	 */
	public ObservableWrapper<BaseBean> startInvitedUserLogin(String phone, String hash) {
		UserTool.setAccount(phone);
		// The register response is converted with toLoginBean and then handled as a type-4 login,
		// the same as common login.
		ObservableWrapper<BaseBean> wrap_SyncMe = HttpUtils.requestNewUserInvitedLogin(hash).flatMap(new Func1<RespRegister, Observable<BaseBean>>() {
			@Override
			public Observable<BaseBean> call(RespRegister respRegister) {
				return onLoginResult(4, respRegister.toLoginBean()).observable();
			}
		});
		return wrap_SyncMe;
	}
}
