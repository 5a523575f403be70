/*
 * Hosts a WebView page inside the app. initExtras builds the final url from launch extras,
 * appending uid and token when authentication is requested, and initData either loads that url or
 * restores saved history. Page navigation passes through handleWebRequest, which maps URL suffixes
 * to in-app actions instead of loading them. The share button builds a popup whose entries share
 * the page url with its token stripped by shrinkToken. File inputs store a WebView callback in
 * uploadMessage or uploadMessageAboveL, launch a picker with request code 10000, and
 * onActivityResult hands the picked Uri back and clears the stored callback.
 */
package com.ixnetor.community.ui.biz.webview.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentWebviewBinding;
import com.ixnetor.community.entity.biz.ShareBean;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.helper.ShareContentHelper;
import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.live.adapter.RoomShareAdapter;
import com.ixnetor.community.ui.biz.live.fragment.LiveManagerFragment;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.popupwindow.ListPopupWindow;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.YzBusinessUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements DownloadListener so that initData can register the fragment itself for page
 * downloads.
 */
public class WebViewFragment extends YzBaseFragment<FragmentWebviewBinding, NullModel, NullPresenter> implements DownloadListener{

    //需要认证
    private boolean needAuth;
    /**
     * 需要分享的标志
     */
    private boolean share = true;
    private boolean backKeyReturn = true; //后退键是否回退上一层  默认为true
    /**
     * Built on the first share tap and reused by every later popup, so the list of share entries
     * is created only once.
     */
    private RoomShareAdapter webpageShareAdapter;
    /**
     * Replaced by a new popup on every share tap; the item listener dismisses whichever instance
     * was shown last.
     */
    private ListPopupWindow sharePopupWindow;
    private String rightText; //标题栏初始显示的文字
    /**
     * 分享类型，传给分享管理器
     */
    private int shareType;
    private String imageUriPath;
    private boolean isRestoreImage;// 是否onSaveInstanceState,状态保存
    /**
     * Holds the final url after initExtras has run; it is loaded in initData and is also the
     * source that shrinkToken rewrites for sharing.
     */
    private String url;
    private WebView webView;
    private TextView titleTextView;
    private YZTitleBar yzTitleBar;
    private YzImageView webPageShare;
    private Bundle restoreBundle; //页面返回后的历史页面集合
    /**
     * Pending file-chooser callback for the older WebView path; it is set by openFileChooser and
     * cleared once onActivityResult delivers a value.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser; when it is set, onActivityResult sends the result
     * here instead of to uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        restoreBundle = savedInstance;
        webView = binding.webView;
        yzTitleBar = binding.yzTitleBar;
        webPageShare = binding.yzivWebpageShare;
        // Registration is needed for onEventMainThread to receive account events; onDestroyView
        // undoes it.
        registerEventBus();
        // Must run before initData, because initData loads the url that initExtras builds.
        initExtras();
        initData(savedInstance);
        webPageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePopupWindow();
            }
        });
    }

    private void initExtras() {
        FragmentIntent intent = getIntent();
        url = intent.getString("extra_url");
        rightText = intent.getString("extra_right_text");
        shareType = intent.getInt("extra_share_type");
        share = intent.getBoolean("extra_share", true);
        needAuth = intent.getBoolean("extra_need_auth");
        backKeyReturn = intent.getBoolean("extra_back_key_return", true);
        // The query names are read from the url as it was passed in, so the check below sees only
        // parameters the caller already supplied.
        Uri uri = Uri.parse(url);
        Set<String> s = uri.getQueryParameterNames();
        if (needAuth) {
            // In debug builds, an authenticated url that already carries uid or token fails fast;
            // in other builds it falls through to the next check and is used unchanged.
            if (CommonConfig.DEBUG_MODE && (s.contains("uid") || s.contains("token"))) {
                throw new RuntimeException("exists an uid or token-->>" + url);
            }
            //判断URL中是否已经包含uid，token
            if (s.contains("uid") || s.contains("token")) {
                url = HostManager.INSTANCE.releaseUrl(url);
                return;
            }
            url = uri.buildUpon().appendQueryParameter("uid", AccountInfoUtils.getCurrentUid())
                    .appendQueryParameter("token", AccountInfoUtils.getCurrentToken()).build().toString();
            LogUtils.debug("new url with uid and token");
        }
        // Every path ends by passing the url through releaseUrl, including the early return above
        // and the case where needAuth is false.
        url = HostManager.INSTANCE.releaseUrl(url);
    }

    private void initData(Bundle savedInstance) {
        // 设置标题
        titleTextView = (TextView) yzTitleBar.getTitleView();
        //设置初始标题文字
        if (!TextUtils.isEmpty(rightText)) {
            titleTextView.setText(rightText);
        }
        if (share) {
            webPageShare.setVisibility(View.VISIBLE);
        } else {
            webPageShare.setVisibility(View.GONE);
        }
        CookieManager.getInstance().acceptCookie();
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(webChromeClient);
        WebSettings webSettings = webView.getSettings();
        // 设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, mixed http and https content is allowed in compatibility mode.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //是否可以缩放
        webSettings.setBuiltInZoomControls(true);
        webView.setDownloadListener(this);
        webView.setHorizontalScrollBarEnabled(true);
        // A saved bundle restores the back/forward history stored by onSaveInstanceState instead
        // of reloading url; isRestoreImage stays true until the first page finishes.
        if (savedInstance != null) {
            isRestoreImage = true;
            webView.restoreState(savedInstance);
        } else {
            webView.loadUrl(url);
        }
    }

    private void showSharePopupWindow() {
        sharePopupWindow = new ListPopupWindow(getActivity(), 0);
        if (webpageShareAdapter == null) {
            List<ShareBean> shareList = new ArrayList<>();
            // The third argument is the share channel passed to YzShareManager when this entry is
            // tapped; the popup shows the entries in the order they are added.
            shareList.add(new ShareBean(getResString(R.string.string_qq), R.drawable.icon_live_share_qq, 4));
            shareList.add(new ShareBean(getResString(R.string.string_wechat), R.drawable.icon_live_share_wechat, 1));
            shareList.add(new ShareBean(getResString(R.string.string_qzone), R.drawable.icon_live_share_qzone, 5));
            shareList.add(new ShareBean(getResString(R.string.string_pyq), R.drawable.icon_live_share_wechat_moments, 2));
            webpageShareAdapter = new RoomShareAdapter(getActivity(), shareList);
        }
        sharePopupWindow.setAdapter(webpageShareAdapter);
        sharePopupWindow.setDimbackground(true);
        sharePopupWindow.setBackgroundResource(R.drawable.shape_share_dialog_white_bg);
        sharePopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sharePopupWindow.dismiss();
                ShareContentWebpage webpage = null;
                //最后一项不传第二个参数
                if (position == webpageShareAdapter.getCount() - 1) {
                    webpage = ShareContentHelper.getShareActivityWebpage(titleTextView.getText().toString(), "", shrinkToken());
                } else {
                    webpage = ShareContentHelper.getShareActivityWebpage(titleTextView.getText().toString(), shrinkToken(), shrinkToken());
                }
                // The channel comes from the tapped entry, and shareType comes from the launch
                // extras.
                YzShareManager.getInstance().share(webpage, webpageShareAdapter.getItem(position).shareType, null, shareType == 0 ? 0
                        : shareType);
            }
        });
        // The header title is created again on each call and added to the freshly created popup.
        TextView title = new TextView(getActivity());
        title.setText(R.string.share_to);
        title.setTextColor(ResourceUtils.getColor(R.color.black));
        title.setTextSize(15);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(YzApplication.context, 12);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        title.setLayoutParams(params);
        sharePopupWindow.addHeadView(title);
        sharePopupWindow.show();
    }

    /**
     * 返回用于分享的url：token的值替换为0，并截去token及其后的部分
     */
    private String shrinkToken() {
        String shrinkTokenUrl = url;
        Uri uri = Uri.parse(url);
        String token = uri.getQueryParameter("token");
        if (!StringUtils.isEmpty(token)) {
            // replace changes every occurrence of the token text anywhere in the url, not only the
            // parameter value.
            shrinkTokenUrl = uri.toString().replace(token, "0");
        }
        //url中没有token时截取会抛出异常
        if (shrinkTokenUrl != null) {
            try {
                // indexOf finds the first "token" in the whole string. Without one it returns -1,
                // substring(0, -2) throws, and the exception is logged, so the url is returned
                // unchanged.
                shrinkTokenUrl = shrinkTokenUrl.substring(0, shrinkTokenUrl.indexOf("token") - 1);
            } catch (Exception e) {
                LogUtils.i(ResourceUtils.getString(R.string.sub_webview_share_url_error));
            }
        }
        LogUtils.i("分享的url：" + shrinkTokenUrl);
        return shrinkTokenUrl;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
        ViewGroup vp = (ViewGroup) getView();
        // Detaches the WebView from the hierarchy before destroyWebView destroys it.
        vp.removeAllViews();
        destroyWebView();
        LinkMovementMethod.getInstance();
    }

    protected void destroyWebView() {
        // Clearing both clients stops later callbacks from reaching this fragment's fields after
        // the view is gone.
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.destroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView history into the same bundle that initView later receives and passes
        // to restoreState.
        webView.saveState(outState);
    }

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Runs on every progress tick, so the page title replaces the initial rightText while
            // the page loads.
            titleTextView.setText(view.getTitle()); // 让标题根据加载情况动态改变
        }

        // 旧版WebView的文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // All three openFileChooser variants are not overrides; they store the callback in
            // uploadMessage and open the same image picker.
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            // Returning true means this fragment takes charge of the callback, which
            // onActivityResultAboveL must later invoke.
            return true;
        }
    };

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Request code 10000 is the one that onActivityResult and onActivityResultAboveL check
        // for.
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
    }

    private void goBack() {
        // Walks back through the page history first, and closes the fragment only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        //交给系统打开下载链接
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 拦截url,实现各种页面跳转
     */
    private boolean handleWebRequest(String url) {
        // Returning true tells the WebView that the url was handled here and must not be loaded;
        // false lets it load normally.
        if (url == null) {
            return false;
        }
        if (url.endsWith("_lockWx")) {
            webView.stopLoading();
            bindThirdAccount(2); // 绑定微信
            return true;
        }

        if (url.endsWith("_zone")) {
            webView.stopLoading();
            int startIndex = url.indexOf("_");
            int endIndex = url.lastIndexOf("_");
            if (startIndex != -1 && endIndex != -1) {
                String uid = url.substring(startIndex + 1, endIndex);
                LogUtils.i("截取到zone的uid是" + uid);
                if (!StringUtils.isEmpty(uid)) {
                    // The current user's own uid opens their own zone; any other uid opens that
                    // user's zone.
                    if (uid.equals(AccountInfoUtils.getCurrentUid())) {
                        BusinessHelper.getInstance().goMyZone(WebViewFragment.this);
                    } else {
                        BusinessHelper.getInstance().goOtherZone(WebViewFragment.this, uid);
                    }
                }
            }
            return true;
        }

        if (url.endsWith("_room")) {
            webView.stopLoading();
            // When a LiveManagerFragment is already in the activity, the link is swallowed and no
            // room opens.
            if (!isCanOpenNewViewerToWatch()) {
                return true;
            }
            int startIndex = url.indexOf("_");
            int endIndex = url.lastIndexOf("_");
            if (startIndex != -1 && endIndex != -1) {
                String uid = url.substring(startIndex + 1, endIndex);
                LogUtils.i("截取到的room的uid是" + uid);
                if (!StringUtils.isEmpty(uid)) {
                    // The uid text is parsed as an int before the room is started.
                    YzBusinessUtils.startToRoom(Integer.parseInt(uid), "", null, null,getActivity(),null);
                }
            }
            return true;
        }
        if (url.endsWith("_store_car")) {
            // Opens the store in a new web page through GoWebHelper; the current page is not
            // stopped first.
            GoWebHelper.getInstance().goWeb(this, HttpUrls.URL_ZUOJIA_STORE, null, null, null, 0, false, true, false);
            return true;
        }
        if (url.endsWith(".apk")) {
            Intent intent = new Intent(getActivity(), YzService.class);
            return true;
        }
        if (url.endsWith("_recharge")) {                   //充值
            webView.stopLoading();
            FragmentIntent intent = new FragmentIntent(BuyDiamondFragment.class);
            // Request code 4 marks the diamond purchase screen's result.
            startFragmentForResult(intent, 4);
            return true;
        }
        if (url.endsWith("_closeweb")) {
            finish();
            return true;
        }

        return false;
    }

    @Override
    public boolean onBackPressed() {
        if (!backKeyReturn) {
            finish();
        } else {
            goBack();
        }
        // The back press is always consumed, whether the fragment closes or the WebView steps
        // back.
        return true;
    }

    private void bindThirdAccount(int loginType) {
        ThirdBindHelper.getInstance().bindThirdLoginAccount(loginType, new ThirdBindHelper.ThirdBindCallBack() {

            @Override
            public void onBindSuccess(ThirdUserInfoBean thirdUserInfoBean) {
                YzToastUtils.show("绑定成功");
                // Reloading lets the page show the newly bound account.
                webView.reload();
            }

            @Override
            public void onBindFailed(String failedMsg) {
                YzToastUtils.show(failedMsg);
            }

        }, WebViewFragment.this);
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            LogUtils.i("加载网页:" + url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.i("SslError" + error);
            // Cancelling the handler means a page with a certificate error is not loaded, and the
            // error is only logged.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Clears the restore flag on the first finished page after restoreState.
            if (isRestoreImage) {
                isRestoreImage = false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.i("shouldOverrideUrlLoading" + url);
            // Every link the page navigates to goes through handleWebRequest first.
            return handleWebRequest(url);
        }
    }

    private boolean isCanOpenNewViewerToWatch() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Only fragments in the activity's top-level support fragment manager are checked.
        List<Fragment> fragments = fm.getFragments();
        for (Fragment f : fragments) {
            if (f instanceof LiveManagerFragment) {
                return false;
            }
        }
        return true;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                // Records the picked item only when the picker succeeded.
                imageUriPath = data.getDataString();
            }

            // Returns early when no page is waiting for a file, so a picker result with nothing
            // pending is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }

            // A cancelled or empty result becomes null, which tells the old-style callback that
            // nothing was picked.
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
            if (uploadMessageAboveL != null) {
                // The Lollipop callback takes priority when both are set, and it builds its own
                // Uri array from data.
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                // Clearing the callback lets a later file input store a new one.
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 10000 || uploadMessageAboveL == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // ClipData carries multi-item selections, and each item's Uri fills one array
                // slot.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When a data string is present, it replaces any ClipData array with a
                // single-element array.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // results stays null on cancel or empty data. The callback is still invoked so the page's
        // file input is released.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Subscribe
    public void onEventMainThread(UpdateAccountEvent event) {
        // Only event types 600 and 603 reload the page; all other account events are ignored.
        switch (event.eventType){
            case 600:
            case 603:
                // The null check covers events that arrive when webView has not been assigned yet.
                if (webView != null) {
                    webView.reload();
                }
                break;
        }
    }

}
