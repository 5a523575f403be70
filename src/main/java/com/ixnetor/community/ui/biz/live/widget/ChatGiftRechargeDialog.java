/*
 * Bottom-sheet dialog for choosing and sending gifts to a GiftTarget: it shows a paged gift grid,
 * diamond and gold balances, and an optional level progress bar. Sending is passed to an
 * OnSendGiftListener only after download, friend and cooldown checks. The int passed as from picks
 * one of three layouts through checkShowDialogType. The count selector exists only in layout 1,
 * and the level bar only when isShowLevelProgress allows it. setGiftData must be called with a
 * non-empty list before show(). show() registers on the EventBus, which refreshes single cells as
 * gift resources change. The user's cached rich score and level feed the level bar.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.viewpagerindicator.CirclePageIndicator;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.base.BaseResourceBean;
import com.ixnetor.community.entity.hotdata.ResourceGiftBean;
import com.ixnetor.community.entity.net.LevelHotData;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.CDGiftTimeHelper;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.helper.ResourceDownloadCenterManager;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.ui.biz.live.adapter.ChatGiftAdapter;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.widget.LevelProgressView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.gridviewpager.AdapterCreator;
import com.ixnetor.community.ui.widget.gridviewpager.FocusableAdapter;
import com.ixnetor.community.ui.widget.gridviewpager.GridViewGroup;
import com.ixnetor.community.ui.widget.gridviewpager.GridViewPager;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.DeletFriendListUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The from value is set once in the constructor, and most branches below re-derive the layout type
 * from it through checkShowDialogType.
 */
public class ChatGiftRechargeDialog extends Dialog implements View.OnClickListener, SendGiftNumPopupWindow.GiftNumCallback {
    private List<ResourceGiftBean> dataList;
    private BaseView baseview;
    private ImageView mDiamondCountIv;
    private ImageView mCoinCountIv;
    private TextView mDiamondCountTv;
    private GridViewPager<ResourceGiftBean> vpChat;
    private CirclePageIndicator pageIndicator;
    private TextView tvCharge;
    private TextView tvGive;
    private TextView mCoinCountTv;
    private RadarLayout mBtnContinousSend;
    private LevelProgressView levelProgressView;
    private YzTextView ytv_gift_send_number;

    private Handler handler;
    private View maskView;
    private GiftTarget giftTarget;
    private View fillView;
    private ResourceGiftBean currentGift;
    private OnSendGiftListener onSendGiftListener;

    /**
     * Read only by the sweep listener: when true, a finished radar sweep restores the give button
     * and closes the dialog. Cleared again on detach.
     */
    public boolean autoDismissContinueSendButton;
    private View container_gift_send_number;
    private SendGiftNumPopupWindow popupWindow;
    private RelativeLayout bottom_container;
    private int from = -1;
    private int levelPrecent = 50;//当前等级提升的百分比
    private int userRichlevelNum = 100;//当前等级
    private int userUpdataRichlevelNum = 79090000;// 更新的等级

    /**
     * Code passed to onSendGiftFail when a single-chat gift targets a user found in the
     * to-be-deleted friend list.
     */
    public static int CODE_IS_DELET_FRIEND = -1;

    public long testIndex = System.currentTimeMillis();

    public ChatGiftRechargeDialog(BaseView yzLiveBaseView, int from) {
        super(yzLiveBaseView.getContext(), R.style.animation_from_bottom_dialog);
        this.baseview = yzLiveBaseView;
        this.from = from;
        // Bound to the main looper so that callbacks removed in showSendButton and on detach
        // belong to the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public void setGiftTarget(GiftTarget giftTarget) {
        this.giftTarget = giftTarget;
    }

    /**
     * 检查是不是单聊页面打开的礼物弹窗
     */
    private int checkShowDialogType(int from) {
        int type = 1;
        switch (from) {
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 2 uses the single-chat layout, type 1 the standard recharge layout, and type 3 the
        // call layout. The ids found below must exist in whichever layout is chosen.
        if (checkShowDialogType(from) == 2) {
            setContentView(R.layout.layout_singlechat_gift);
        } else if (checkShowDialogType(from) == 1) {
            setContentView(R.layout.layout_chat_gift_recharge);
        } else {
            setContentView(R.layout.layout_chat_gift_call_recharge);
        }
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(baseview.getContext());
        lp.gravity = Gravity.BOTTOM;
        fillView = findViewById(R.id.fill_view);
        vpChat = (GridViewPager) findViewById(R.id.vp_chat);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.pager_indicator);
        mDiamondCountTv = (TextView) findViewById(R.id.diamond_count_tv);
        mCoinCountTv = (TextView) findViewById(R.id.coin_count_tv);
        mDiamondCountIv = (ImageView) findViewById(R.id.diamond_count_iv);
        mCoinCountIv = (ImageView) findViewById(R.id.coin_count_iv);
        mBtnContinousSend = (RadarLayout) findViewById(R.id.btn_continuous);
        tvCharge = (TextView) findViewById(R.id.tv_charge);
        tvGive = (TextView) findViewById(R.id.tv_chat_give);
        maskView = findViewById(R.id.mask_view);
        fillView.setOnClickListener(this);
        mCoinCountIv.setOnClickListener(this);
        mDiamondCountTv.setOnClickListener(this);
        mDiamondCountIv.setOnClickListener(this);
        mCoinCountTv.setOnClickListener(this);
        mBtnContinousSend.setOnClickListener(this);
        tvCharge.setOnClickListener(this);
        tvGive.setOnClickListener(this);
        // Image loading is paused while the user swipes between gift pages and resumed once
        // scrolling is idle, so decoding does not compete with the scroll.
        vpChat.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    ImageLoaderHelper.getInstance().resume(baseview.getContext());
                } else {
                    ImageLoaderHelper.getInstance().pause(baseview.getContext());
                }
            }
        });
        // Only layout 1 has the count selector. Reading dataList.get(0) here is why setGiftData
        // must come before the first show().
        if (checkShowDialogType(from) == 1) {
            container_gift_send_number = findViewById(R.id.container_gift_send_number);
            container_gift_send_number.setOnClickListener(this);
            ytv_gift_send_number = (YzTextView) findViewById(R.id.ytv_gift_send_number);
            ytv_gift_send_number.setOnClickListener(this);
            // The selector appears only if the first gift has combo counts, and it starts at 1.
            if (dataList.get(0).combo != null && !dataList.get(0).combo.isEmpty()) {
                ytv_gift_send_number.setText(String.valueOf(1));
                container_gift_send_number.setVisibility(View.VISIBLE);
            } else {
                container_gift_send_number.setVisibility(View.GONE);
            }
        }
        // In the call layout, the bottom container is hidden when CallHelper reports no caller
        // state, the same condition that turns off the level bar for from 3.
        if (checkShowDialogType(from) == 3) {// 通话底部布局
            if (!CallHelper.getInstance().getCallerState()) {
                bottom_container = (RelativeLayout) findViewById(R.id.ll_bottom_container);
                bottom_container.setVisibility(View.GONE);
            }
        }

        if (isShowLevelProgress(from)) {
            levelProgressView = (LevelProgressView) findViewById(R.id.level_progress_view);
            // Level data is loaded 300 ms later through the shared application handler rather than
            // inline during creation.
            YzApplication.commonHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkLevelData();
                }
            }, 300);
        }
    }

    /**
     * Fills the balances from the cached user right away. updateUi replaces them once the network
     * sync returns.
     */
    private void getData() {
        mDiamondCountTv.setText("" + AccountInfoUtils.getCurrentUser().diamond);
        mCoinCountTv.setText("" + AccountInfoUtils.getCurrentUser().gold);
    }


    @Override
    public void show() {
        // The dialog subscribes to resource events only while shown. It unsubscribes in
        // onDetachedFromWindow, not in dismiss.
        super.show();
        EventBus.get().register(this);
        LogUtils.i("Event 礼物 EventBus.get().register(this)");
        // The sweep listener is attached on every show and removed in dismiss, so a sweep that
        // ends after closing does nothing.
        mBtnContinousSend.setOnSweepCompleteListener(mOnSweepCompleteListener);
        if (isShowLevelProgress(from)) {
            changeLevelprogress(false);
        }

        // The count selector is reset to 1 on every show, so a count picked in an earlier session
        // does not carry over.
        if (checkShowDialogType(from) == 1) {
            if (dataList.get(0).combo != null && !dataList.get(0).combo.isEmpty()) {
                ytv_gift_send_number.setText(String.valueOf(1));
                container_gift_send_number.setVisibility(View.VISIBLE);
            } else {
                container_gift_send_number.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Updates the give button and count selector after a selection. With no gift the button turns
     * gray and disabled. Otherwise it turns orange, and in layout 1 the selector resets to 1 when
     * the gift has combo counts.
     */
    private void onItemSelected() {
        if (currentGift == null) {// 未选择礼物
            tvGive.setBackgroundResource(R.drawable.shape_gray_round_rect);
            tvGive.setEnabled(false);
            if (container_gift_send_number != null) {// 数字起始位置
                container_gift_send_number.setVisibility(View.GONE);
            }
        } else {
            tvGive.setBackgroundResource(R.drawable.shape_orange_round_rect);
            tvGive.setEnabled(true);
            if (checkShowDialogType(from) == 1) {
                if (currentGift.combo != null && !currentGift.combo.isEmpty()) {
                    ytv_gift_send_number.setText(String.valueOf(1));
                    container_gift_send_number.setVisibility(View.VISIBLE);
                } else {
                    container_gift_send_number.setVisibility(View.GONE);
                }
            }
        }
    }


    public ResourceGiftBean getCurrentGift() {
        return currentGift;
    }

    @Override
    protected void onStart() {
        // onStart runs on every show: it resets to the normal give button, shows cached balances,
        // and rebinds the pager.
        super.onStart();

        if (vpChat != null) {
            showSendButton();
        }
        getData();// 获取钻石, 金币数
        updateUi();
    }

    public void setGiftData(List<ResourceGiftBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Rebinds the grid pager to dataList with a ChatGiftAdapter per page. It focuses the first
     * gift so currentGift is never left empty after opening, then starts a user-info sync whose
     * success writes the refreshed balances.
     */
    public void updateUi() {
        vpChat.setDataList(dataList);
        vpChat.setAdapterCreator(new AdapterCreator<ResourceGiftBean>() {
            @Override
            public FocusableAdapter createAdapter(GridView gridView, List<ResourceGiftBean> dataList) {
                ChatGiftAdapter currentAdapter = new ChatGiftAdapter(baseview.getContext(), gridView, from);
                currentAdapter.setData(dataList);
                return currentAdapter;
            }

            @Override
            public AdapterView.OnItemClickListener createOnItemClickListener() {
                return new OnGiftItemClickListener();
            }
        });
        // Pages hold 10 gifts, the same page size used by getGiftPosition, so for 10 or fewer
        // gifts there is only one page and the indicator is hidden.
        if (dataList.size() <= 10) {
            pageIndicator.setVisibility(View.INVISIBLE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
        }
        vpChat.setPageIndicator(pageIndicator);
        vpChat.setFocusedItem(0);
        currentGift = vpChat.getItemInCurrentPage(0);
        // On success the balances are read back from AccountInfoUtils, so the sync is expected to
        // update that cached user.
        SyncInfoUtils.syncMyInfo()// 同步用户的钻石和金币
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSyncMe>() {
                    @Override
                    public void onSuccess(RespSyncMe bean) {
                        mDiamondCountTv.setText("" + AccountInfoUtils.getCurrentUser().diamond);
                        mCoinCountTv.setText("" + AccountInfoUtils.getCurrentUser().gold);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is cleared after super.dismiss(), so a sweep that completes later cannot
        // call dismiss again.
        mBtnContinousSend.setOnSweepCompleteListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All four balance views open the diamond page. The single-chat layout closes itself
            // first, and the others stay open beneath the new fragment.
            case R.id.diamond_count_tv:
            case R.id.diamond_count_iv:
            case R.id.coin_count_iv:
            case R.id.coin_count_tv:
                if (checkShowDialogType(from) == 2) {
                    dismiss();
                }
                baseview.startFragment(MyDiamondFragment.class);
                break;
            // fill_view is the space above the panel, so tapping it closes the dialog.
            case R.id.fill_view:
                dismiss();
                break;
            case R.id.tv_charge:
                if (checkShowDialogType(from) == 2) {
                    dismiss();
                }
                CustomDialogUtils.setIsJump(true);
                baseview.startFragment(BuyDiamondFragment.class);
                break;
            case R.id.tv_chat_give:
                // In layouts other than single chat, a gift whose resource is not yet downloaded
                // triggers a forced download and a toast, and the tap sends nothing.
                if (!currentGift.isHasSuccessDownloadResource() && currentGift.isAResource()) {
                    boolean isDownLoading = true;
                    if (isDownLoading && checkShowDialogType(from) != 2) {
                        ResourceDownloadCenterManager.getInstance().forceDownloadResource(currentGift);
                        YzToastUtils.show(R.string.tips_gift_resource_downloading);
                        return;
                    }
                }
                if (checkShowDialogType(from) == 1) {

                    // A count is sent only when the selector is visible and shows something other
                    // than empty or "1". For example "10" sends 10 of the gift; anything else
                    // sends 1.
                    String finalNum = ytv_gift_send_number.getText().toString().trim();
                    if (container_gift_send_number.getVisibility() == View.VISIBLE &&
                            !TextUtils.isEmpty(finalNum) && !finalNum.equals("1")) {
                        sendGift(giftTarget, Integer.valueOf(finalNum), false);
                    } else {
                        sendGift(giftTarget, false);
                    }
                } else {
                    sendGift(giftTarget, false);
                }

                break;
            case R.id.btn_continuous:
                if (currentGift != null) {
                    // The continuous button also refuses a missing target or a target who is the
                    // current user, and shows a toast instead.
                    if (giftTarget != null && !AccountInfoUtils.isMe(giftTarget.getUid())) {// 判断礼物给谁

                        if (checkShowDialogType(from) == 1) {
                            String finalNum = ytv_gift_send_number.getText().toString().trim();
                            if (container_gift_send_number.getVisibility() == View.VISIBLE &&
                                    !TextUtils.isEmpty(finalNum) && !finalNum.equals("1")) {
                                sendGift(giftTarget, Integer.valueOf(finalNum), false);
                            } else {
                                sendGift(giftTarget, false);
                            }
                        } else {
                            sendGift(giftTarget, false);
                        }
                    } else {
                        YzToastUtils.show(baseview.getResString(R.string.please_select_send_people));

                    }
                } else {
                    YzToastUtils.show(baseview.getResString(R.string.please_select_give_gift));

                }

                break;

            case R.id.container_gift_send_number:// 换成数字
                // The count popup is created lazily and reused. If setGiftNumbers rejects the
                // current gift's combo list, the selector is hidden rather than shown.
                if (popupWindow == null) {
                    popupWindow = new SendGiftNumPopupWindow(baseview.getContext(), 1);

                }
                if (popupWindow.setGiftNumbers(currentGift.combo)) {
                    popupWindow.setCallback(this);
                    popupWindow.showAbove(ytv_gift_send_number, DensityUtil.dip2px(YzApplication.context, 10));
                } else {
                    container_gift_send_number.setVisibility(View.GONE);
                }
                break;

        }


    }

    @Subscribe
    public void onEvent(BaseResourceBean baseGiftBean) {
        LogUtils.i("Event 礼物 onEvent");
        notifySetDataChangeGridView(baseGiftBean);
    }

    /**
     * Refreshes only cells that are currently attached. It walks each pager page and each grid
     * child, matches the holder gid against the resource id parsed as an integer, and updates that
     * holder in place without rebinding the adapter.
     */
    private void notifySetDataChangeGridView(BaseResourceBean baseGiftBean) {
        if (vpChat != null) {
            ViewPager viewPager = vpChat.getViewPager();
            int count = viewPager.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = viewPager.getChildAt(i);
                if (view instanceof GridViewGroup) {
                    GridViewGroup gridViewGroup = (GridViewGroup) view;
                    GridView gridView = gridViewGroup.getGridView();
                    int gridViewCount = gridView.getChildCount();
                    for (int j = 0; j < gridViewCount; j++) {
                        View gridChildView = gridView.getChildAt(j);
                        Object tag = gridChildView.getTag();
                        if (tag instanceof ChatGiftAdapter.ViewHolder) {
                            ChatGiftAdapter.ViewHolder holder = (ChatGiftAdapter.ViewHolder) tag;
                            if (holder.gid == Integer.valueOf(baseGiftBean.getResourceId())) {
                                holder.updateUi(baseGiftBean);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A single send is a count of 1.
     */
    private void sendGift(GiftTarget giftTarget, boolean likeButton) {
        sendGift(giftTarget, 1, likeButton);
    }
    /**
     * Does nothing when no listener is set. Single chat checks the pending-deletion list and
     * reports CODE_IS_DELET_FRIEND. The other layouts check CDGiftTimeHelper and, if the gift's
     * cooldown is still above zero, show a countdown toast instead of sending.
     */
    private void sendGift(GiftTarget giftTarget, int cout, boolean likeButton) {
        if (onSendGiftListener != null) {
            if (checkShowDialogType(from) == 2 &&
                    DeletFriendListUtils.getInstance().isToBeDeletFriend(giftTarget.getUid() + "")) {
                onSendGiftListener.onSendGiftFail(CODE_IS_DELET_FRIEND);
            } else {
                if (checkShowDialogType(from) != 2
                        && CDGiftTimeHelper.instance().getCDtime(String.valueOf(currentGift.getGid())) > 0) {
                    YzToastUtils.show(ResourceUtils.getString(R.string.countdown_tips));
                } else {
                    onSendGiftListener.onSendGift(giftTarget, currentGift, cout, likeButton);
                }
            }
        }
    }

    /**
     * Recipient of a gift. The constructor takes pre_id before nickname, and only uid and preId
     * can be read back.
     */
    public static class GiftTarget {
        private long uid;
        private String nickname;
        private int sex;
        private String preId;

        public GiftTarget(long uid, String pre_id, String nickname, int sex) {
            this.uid = uid;
            this.nickname = nickname;
            this.sex = sex;
            this.preId = pre_id;
        }

        public String getPreId() {
            return preId;
        }

        public long getUid() {
            return uid;
        }
    }

    /**
     * Handles taps in the grid. position is relative to the current page, which
     * getItemInCurrentPage resolves.
     */
    private class OnGiftItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {

                // currentGift is replaced before the recipient check, so the level preview below
                // uses the tapped gift even when the toast is shown.
                currentGift = vpChat.getItemInCurrentPage(position);
                if (giftTarget != null && !AccountInfoUtils.isMe(giftTarget.getUid())) {
                    onItemSelected();
                    vpChat.setFocusedItem(position);
                } else {
                    YzToastUtils.show(baseview.getResString(R.string.please_gift_send_other_people));
                }
                if (levelProgressView != null && levelProgressView.getVisibility() == View.VISIBLE) {
                    // Previews the score of one unit of the tapped gift. Only gifts with richnum
                    // above zero count toward the level.
                    setFocusGiftData(currentGift.getPrice(), currentGift.richnum > 0);
                }
            } catch (Exception e) {
                // On any failure while selecting, the pager adapter is notified so the pages are
                // rebuilt from the data list.
                e.printStackTrace();
                GridViewPager.MyPagerAdapter myPagerAdapter = vpChat.getAdapter();
                if (myPagerAdapter != null) {
                    myPagerAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Lets the caller write balances it already knows, for example after a send, without waiting
     * for a sync.
     */
    public void refreshDiamondAndCoin(int diamond, int coin) {
        LogUtils.i("mDiamondCountTv.setText:" + diamond);
        mDiamondCountTv.setText("" + diamond);
        mCoinCountTv.setText("" + coin);
    }


    public void setOnSendGiftListener(OnSendGiftListener onSendGiftListener) {
        this.onSendGiftListener = onSendGiftListener;
    }

    /**
     * Implemented by the host screen: onSendGift receives the target, gift, count and a flag that
     * this dialog always passes as false; onSendGiftFail receives a failure code.
     */
    public interface OnSendGiftListener {
        void onSendGift(GiftTarget giftTarget, ResourceGiftBean gift, int cout, boolean likeButton);
        void onSendGiftFail(int code);
    }

    private RadarView.OnSweepCompleteListener mOnSweepCompleteListener = new RadarView.OnSweepCompleteListener() {
        @Override
        public void onSweepComplete() {
            if (autoDismissContinueSendButton) {
                showSendButton();
                dismiss();
            }
        }
    };


    /**
     * Returns to the normal state: the give button is shown, the radar button and mask are hidden,
     * and pending handler callbacks are dropped.
     */
    public void showSendButton() {
        mBtnContinousSend.setVisibility(View.GONE);
        tvGive.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Replaces the give button with the radar button over a mask and starts its sweep. The sweep
     * listener set in show() reacts when it ends.
     */
    public void showContinousSendButton() {
        LogUtils.debug("play showContinousSendButton");

        mBtnContinousSend.setVisibility(View.VISIBLE);
        tvGive.setVisibility(View.GONE);
        maskView.setVisibility(View.VISIBLE);
        mBtnContinousSend.play();

    }

    @Override
    public void onDetachedFromWindow() {
        // Clean-up runs when the window detaches: the EventBus subscription, handler callbacks and
        // the auto-dismiss flag are all reset here.
        super.onDetachedFromWindow();
        EventBus.get().unregister(this);
        LogUtils.i("Event 礼物 EventBus.get().unregister(this)");
        handler.removeCallbacksAndMessages(null);
        autoDismissContinueSendButton = false;
    }

    @Override
    public void showInputGiftNumView() {

    }

    @Override
    public void setGiftNumber(String number) {
        // Callback from the count popup with the chosen count.
        setGiftNumView(number);
    }

    // 给view设置数字
    private void setGiftNumView(String number) {
        // Besides showing the count, the level preview is scaled by it. For example price 50 and
        // number "10" preview a score of 500, and 0 if the gift has no richnum.
        ytv_gift_send_number.setText(String.valueOf(number));// 设置给要送出几个礼物
        if (levelProgressView != null && levelProgressView.getVisibility() == View.VISIBLE) {//  隐藏再去判断
            int initPrecent = currentGift.getPrice();
            setFocusGiftData(Integer.parseInt(number) * initPrecent, currentGift.richnum > 0);
        }
    }

    /**
     * Records when the gift's cooldown ends, now plus currentTime, under the gift id for layout 1
     * or 3, then starts the cell's countdown. Single chat records nothing but still animates the
     * cell.
     */
    public void showCDGiftAnimation(ResourceGiftBean resourceGiftBean, long currentTime, long totalTime) {
        int index = dataList.indexOf(resourceGiftBean);
        if (vpChat != null) {

            if (checkShowDialogType(from) == 1) {
                CDGiftTimeHelper.instance().setDate(String.valueOf(resourceGiftBean.getGid()), System.currentTimeMillis() + currentTime);
            } else if (checkShowDialogType(from) == 3) {

                CDGiftTimeHelper.instance().setDate_singlecall(String.valueOf(resourceGiftBean.getGid()), System.currentTimeMillis() + currentTime);
            }

            // The index is in the full list, while setCDTime takes a position within a page. For
            // example index 23 gives cell 3.
            vpChat.setCDTime(getGiftPosition(index), currentTime, totalTime);
        }
    }

    // 获取礼物所在的位置
    private int getGiftPosition(int index) {
        // Index modulo the page size of 10. A gift missing from dataList gives indexOf -1, and -1
        // % 10 is -1 in Java.
        return index % 10;
    }

    private void checkLevelData() {
        // Reads the cached level table and applies it; an unusable table triggers a fetch in
        // setLevelData.
        LevelHotData levelHotData = HotDataUpdateHelper.getInstance().getHotDataObjByType(LevelHotData.class, HotDataUpdateHelper.HotDataType.LEVEL_DATA);
        setLevelData(levelHotData);
    }

    /**
     * Score thresholds by level index, rebuilt by each setLevelData call. Entry n is the score
     * needed to pass level n, so the user's level is used directly as the index of the next
     * threshold.
     */
    private List<Integer> LevelSocrelist = new ArrayList<>();

    /**
     * A table counts as valid only if it is non-empty and its first score is not -1. An invalid
     * one hides the bar, deletes the cached key and requests fresh data.
     */
    private void setLevelData(LevelHotData levelHotData) {
        LevelSocrelist.clear();
        if (levelHotData != null
                && levelHotData.getData() != null
                && levelHotData.getData().size() > 0
                && levelHotData.getData().get(0).getScore() != -1) {

            for (int i = 0; i < levelHotData.getData().size(); i++) {
                LevelSocrelist.add(levelHotData.getData().get(i).getScore());
            }
            if (levelProgressView != null) {
                levelProgressView.setVisibility(View.VISIBLE);
            }

            if (checkLevelTop()) {
                levelProgressView.setMaxLevel(AccountInfoUtils.getCurrentUser().level);
            } else {
                // Normal case: rich is below the next threshold, so the bar shows it between the
                // previous and next thresholds, with 0 as the floor at level 0.
                if (AccountInfoUtils.getCurrentUser().rich < LevelSocrelist.get(AccountInfoUtils.getCurrentUser().level)) {
                    levelProgressView.setData(AccountInfoUtils.getCurrentUser().rich,
                            LevelSocrelist.get(AccountInfoUtils.getCurrentUser().level),
                            AccountInfoUtils.getCurrentUser().level == 0 ? 0 : LevelSocrelist.get(AccountInfoUtils.getCurrentUser().level - 1),
                            AccountInfoUtils.getCurrentUser().level
                    );
                } else {
                    // 虚拟等级 处理与level差别较大的情况
                    int realnextLevel = checkRealLevel(AccountInfoUtils.getCurrentUser().rich, AccountInfoUtils.getCurrentUser().level);
                    if (realnextLevel >= LevelSocrelist.size()) {
                        levelProgressView.setMaxLevel(realnextLevel);
                    } else {
                        levelProgressView.setData(AccountInfoUtils.getCurrentUser().rich,
                                LevelSocrelist.get(realnextLevel),
                                LevelSocrelist.get(realnextLevel - 1),
                                realnextLevel
                        );
                    }
                }
            }
        } else {
            if (levelProgressView != null) {
                levelProgressView.setVisibility(View.GONE);
            }
            /** 刷新最新数据**/
            HotDataUpdateHelper.getInstance().deleteOldData("hot_data_level_version2");
            HotDataUpdateHelper.getInstance().updateHotDataByType(LevelHotData.class, levelCallback, HotDataUpdateHelper.HotDataType.LEVEL_DATA);
        }
    }

    /**
     * A failed fetch requests again at once with the same callback, so a failing service keeps
     * being retried. Success stores the result under the level data key and applies it.
     */
    private HotDataUpdateHelper.HotDataCallback levelCallback = new HotDataUpdateHelper.HotDataCallback<LevelHotData>() {
        @Override
        public void fail() {
            HotDataUpdateHelper.getInstance().updateHotDataByType(LevelHotData.class, levelCallback, HotDataUpdateHelper.HotDataType.LEVEL_DATA);
        }

        @Override
        public void success(LevelHotData result) {
            String type_key = HotDataUpdateHelper.getInstance().getDataKeyByType(HotDataUpdateHelper.HotDataType.LEVEL_DATA);
            HotDataUpdateHelper.getInstance().saveHotDataBean(result, type_key);
            setLevelData(result);
            LogUtils.debug("yaoshi ---->:" + SharedPrefUtils.readString("hot_data_level_version2"));
        }
    };


    /**
     * Refreshes level data, then previews the gift's score on the bar when it is visible. After a
     * send, layout 1 multiplies price by the chosen count. When opening, it uses the first gift
     * because updateUi focuses that one.
     */
    public void changeLevelprogress(boolean isFromSend) {// 礼物改变
        checkLevelData();// 等级数据
        if (isFromSend) {// 通过礼物发送的
            if (levelProgressView != null && levelProgressView.getVisibility() == View.VISIBLE) {//  隐藏再去判断
                // 如果是礼物弹窗来的 是否需要乘以数量
                if (checkShowDialogType(from) == 1) {
                    String finalNum = "1";// 发送按钮的数字
                    if (ytv_gift_send_number != null) {
                        finalNum = ytv_gift_send_number.getText().toString().trim();
                    }// 送出的数字

                    if (container_gift_send_number.getVisibility() == View.VISIBLE &&
                            !TextUtils.isEmpty(finalNum) && !finalNum.equals("1")) {// 数字
                        setFocusGiftData(currentGift.getPrice() * Integer.parseInt(finalNum), currentGift.richnum > 0);
                    } else {
                        setFocusGiftData(currentGift.getPrice(), currentGift.richnum > 0);
                    }
                } else {
                    setFocusGiftData(currentGift.getPrice(), currentGift.richnum > 0);

                }
            }

        } else {//礼物打开弹窗
            if (levelProgressView != null && levelProgressView.getVisibility() == View.VISIBLE) {// 有等级数据
                setFocusGiftData(dataList.get(0).getPrice(), dataList.get(0).richnum > 0);

            }
        }

    }


    /**
     * True when the level equals the number of thresholds, meaning no next threshold exists. An
     * empty table never counts as top.
     */
    private boolean checkLevelTop() {
        return LevelSocrelist.size() > 0 && LevelSocrelist.size() == AccountInfoUtils.getCurrentUser().level;
    }

    private void setLevelProgressShow(int focusGiftData) {
        if (levelProgressView != null) {
            levelProgressView.setAddLevelNum(focusGiftData);
        }
    }

    /**
     * Gifts that do not affect the level preview an added score of 0. At the top level only the
     * added score is shown. Otherwise the bar gets rich, the next and previous thresholds, and the
     * gift's score.
     */
    private void setFocusGiftData(int score, boolean stause) {// 设置核算的分数是否充足
        if (stause) {// 影响等级
            if (checkLevelTop()) {
                setLevelProgressShow(score);
            } else {


                levelProgressView.setFocusGiftData(AccountInfoUtils.getCurrentUser().rich,
                        LevelSocrelist.get(AccountInfoUtils.getCurrentUser().level),
                        AccountInfoUtils.getCurrentUser().level == 0 ? 0 : LevelSocrelist.get(AccountInfoUtils.getCurrentUser().level - 1),
                        score);
            }
        } else {
            setLevelProgressShow(0);

        }
    }

    //显示等级进度条位置
    private boolean isShowLevelProgress(int from) {
        // The level bar is shown for from 1, and for from 3 only while CallHelper reports caller
        // state.
        return from == 1 || (from == 3 && CallHelper.getInstance().getCallerState());
    }

    /**
     * 虚拟等级处理
     */
    private int checkRealLevel(int criticalPoint, int realLevel) {
        // Returns the first level above realLevel whose threshold exceeds criticalPoint. If none
        // does, it returns the table size, which setLevelData treats as maximum level.
        for (int i = realLevel + 1; i < LevelSocrelist.size(); i++) {
            if (LevelSocrelist.get(i) > criticalPoint) {
                return i;
            }
        }
        return LevelSocrelist.size();
    }
}
