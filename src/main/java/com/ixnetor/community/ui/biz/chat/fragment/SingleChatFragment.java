/*
 * Runs a one-to-one chat screen as a data-bound view. The layout reads the public observable
 * fields. The presenter reports back through the contract callbacks, and each callback edits the
 * SingleChatMessageAdapter's list and then calls notifyList to recompute time lines and redraw.
 * The list uses reverse layout, so index 0 is the newest message at the bottom, and reaching the
 * far end loads older pages. Input panels are child fragments swapped into one container, at most
 * one at a time, and a main-thread Handler loop drives the voice animation until onDestroy cancels
 * it.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentSingleChatBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.helper.VoiceMediaPlayer;
import com.ixnetor.community.helper.VoiceRecorder;
import com.ixnetor.community.ui.biz.chat.adapter.SingleChatMessageAdapter;
import com.ixnetor.community.ui.biz.chat.contract.SingleChatContract;
import com.ixnetor.community.ui.biz.chat.model.SingleChatModel;
import com.ixnetor.community.ui.biz.chat.presenter.SingleChatPresenter;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.hongbao.fragment.CommandHongBaoFragment;
import com.ixnetor.community.ui.biz.livelist.adapter.HeaderAndFooterWrapper;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.YzToastUtils;
import com.kelin.mvvmlight.base.CustomObservableInt;

import java.util.List;

/**
 * The one-to-one chat with a user (argument "uid"): the messages, newest at the bottom, older pages
 * as the list is scrolled up; text with emojis, expressions, pictures, voices and red packets to
 * send; call offers when the partner takes calls.
 */
public class SingleChatFragment extends BaseFragment<FragmentSingleChatBinding, SingleChatModel, SingleChatPresenter>
        implements SingleChatContract.View, ChatInputHost, CommandHongBaoFragment.OnHongBaoSentListener {

    /**
     * The layout reads these fields once binding.setViewModel(this) runs in initView. They supply
     * the list's pre-draw listener, scroll position, layout manager and adapter, and the
     * visibility of the call bar and its voice entry, both of which stay hidden until call
     * settings arrive.
     */
    public final ObservableField<OnMessageRecycleViewPreDrawListener> ofOnMessageRecycleViewPreDrawListener = new ObservableField<>();
    public final CustomObservableInt ofScrollPosition = new CustomObservableInt();
    public final ObservableField<LinearLayoutManager> ofLayoutManager = new ObservableField<>();
    public final ObservableField<HeaderAndFooterWrapper> ofAdapter = new ObservableField<>();
    public final CustomObservableInt ofCallVisible = new CustomObservableInt(View.GONE);
    public final CustomObservableInt ofCallVoiceVisible = new CustomObservableInt(View.GONE);

    /**
     * Keeps the newest message in sight when the list is drawn after a change.
     */
    public class OnMessageRecycleViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        /**
         * scrollToNewest sets this flag and the next pre-draw clears it, so several changes before
         * one frame cause only one scroll.
         */
        boolean scrollPending;

        @Override
        public boolean onPreDraw() {
            // Position 0 is the newest message because the layout manager is built with reverse
            // layout. The null check covers a draw before initView sets the manager. Returning
            // true lets the frame draw.
            if (scrollPending && ofLayoutManager.get() != null) {
                scrollPending = false;
                ofLayoutManager.get().scrollToPosition(0);
            }
            return true;
        }
    }

    /**
     * 5 * 60 * 1000 = 300000, which is five minutes when message times are in milliseconds. A gap
     * must be larger than this, so a gap of exactly 300000 shows no time line.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;
    /**
     * Delay in milliseconds between voice animation frames, which gives ten frames a second.
     */
    private static final long VOICE_FRAME = 100;

    private String uid;
    private Friend friend;
    private ChatUserInfoEntity userInfo;
    private RespSingleLiveSettingBean.ResultBean callSetting;
    private SingleChatMessageAdapter adapter;
    private BaseSingleMessage pendingNotice;
    private final OnMessageRecycleViewPreDrawListener preDrawListener = new OnMessageRecycleViewPreDrawListener();
    /**
     * Uses the main looper, so the animation runnables always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable delayNotifyRunnable;
    /**
     * The open input panel fragment, or null when none is open.
     */
    private Fragment panel;
    private final VoiceRecorder recorder = new VoiceRecorder();

    public static void start(BaseView baseView, String uid) {
        start(baseView, uid, false);
    }

    /**
     * Both values are stored as fragment arguments, and initView reads "uid" back from
     * getArguments().
     */
    public static void start(BaseView baseView, String uid, boolean isToBeDeleteFriend) {
        FragmentIntent intent = new FragmentIntent(SingleChatFragment.class);
        intent.putString("uid", uid);
        intent.putBoolean("isToBeDeleteFriend", isToBeDeleteFriend);
        baseView.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_chat;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Without arguments uid is null, and it is passed to the friend lookup as it is.
        uid = getArguments() == null ? null : getArguments().getString("uid");
        friend = FriendManager.getInstance().getFriendByUid(uid);
        // The fallback record carries only the uid. From here on friend is non-null, so getFriend,
        // getFriendFace and the title can use it without checks.
        if (friend == null) {
            friend = new Friend();
            friend.uid = uid;
        }
        RecyclerView recyclerView = binding.mainLayout.lvMessageRecord;
        adapter = new SingleChatMessageAdapter(this, friend, recyclerView);
        // The third argument reverses the layout: item 0 sits at the bottom, the newest message is
        // at index 0 and the oldest is at the top.
        ofLayoutManager.set(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        ofAdapter.set(new HeaderAndFooterWrapper(adapter));
        ofOnMessageRecycleViewPreDrawListener.set(preDrawListener);
        binding.setViewModel(this);
        // onLoadNotice parks a notice in pendingNotice if it arrives before the adapter exists. It
        // is replayed here, after the adapter is made, and cleared so it is added only once.
        if (pendingNotice != null) {
            onLoadNotice(pendingNotice);
            pendingNotice = null;
        }
        binding.yzTitleBar.setTitleText(friend.getDisplayName());
        binding.yzTitleBar.setOnTitlebarClickListener((v, clickId) -> {
            if (clickId == YZTitleBar.CLICK_LEFT) {
                finish();
            }
        });
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input that is only whitespace counts as empty, so the more button shows instead
                // of send.
                boolean hasText = s.toString().trim().length() > 0;
                binding.btnSend.setVisibility(hasText ? View.VISIBLE : View.GONE);
                binding.ivMore.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        });
        binding.btnSend.setOnClickListener(v -> sendInputText());
        binding.ivMore.setOnClickListener(v -> {
            // The state is read before hideInputPanels, because that call hides llMore. Read
            // afterwards, the button would always open the panel; read here, a second tap closes
            // it.
            boolean show = binding.llMore.getVisibility() != View.VISIBLE;
            hideInputPanels();
            binding.llMore.setVisibility(show ? View.VISIBLE : View.GONE);
        });
        binding.ivFace.setOnClickListener(v -> togglePanel(ChatEmojExpressionFragment.class));
        binding.tvExpression.setOnClickListener(v -> togglePanel(ChatExpressionFragment.class));
        binding.tvPicture.setOnClickListener(v -> togglePanel(ChatSendPicFragment.class));
        binding.tvHongbao.setOnClickListener(v -> togglePanel(CommandHongBaoFragment.class));
        binding.ivVoiceInput.setOnClickListener(v -> {
            // Switches between the hold-to-talk button and the text field, and closes any open
            // panel either way.
            boolean voice = binding.tvRecord.getVisibility() != View.VISIBLE;
            binding.tvRecord.setVisibility(voice ? View.VISIBLE : View.GONE);
            binding.etInput.setVisibility(voice ? View.GONE : View.VISIBLE);
            hideInputPanels();
        });
        // Pressing starts a recording, releasing sends it, and a cancelled gesture stops it
        // without sending. Returning true consumes the press, which is what lets the release and
        // cancel events reach this listener.
        binding.tvRecord.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startRecord();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopRecord(event.getAction() == MotionEvent.ACTION_UP);
            }
            return true;
        });
    }

    public String getUid() {
        return uid;
    }

    public Friend getFriend() {
        return friend;
    }

    /**
     * The partner's face (from the synced user info, else the friend record).
     */
    public String getFriendFace() {
        // The synced user info is used when its face is non-empty. Before sync, or when that face
        // is empty, the friend record's face is used.
        return userInfo != null && StringUtils.isNotEmpty(userInfo.face) ? userInfo.face : friend.face;
    }

    private void sendInputText() {
        // The field is cleared only when the presenter accepts the text, so rejected input stays
        // in place for editing.
        if (sendText(binding.etInput.getText().toString())) {
            binding.etInput.setText("");
        }
    }

    /**
     * Sends a text (an expression code alone is an expression); false when it is empty.
     */
    @Override
    public boolean sendText(String text) {
        return presenter.sendText(text);
    }

    @Override
    public void insertText(String text) {
        // getSelectionStart returns -1 when the field has no cursor, and clamping to 0 then
        // inserts the text at the start.
        binding.etInput.getText().insert(Math.max(0, binding.etInput.getSelectionStart()), text);
    }

    @Override
    public void sendPictures(List<String> paths) {
        // Panels close before sending. Each path becomes its own picture message in list order,
        // and an empty list sends nothing.
        hideInputPanels();
        for (String path : paths) {
            presenter.sendPicture(path);
        }
    }

    public void sendVoice(String path, int seconds) {
        presenter.sendVoice(path, seconds);
    }

    @Override
    public void onHongBaoSent(String bId, int type, String content, String command, float diamond) {
        hideInputPanels();
        presenter.sendHongBao(bId, type, content, command, diamond);
    }

    @Override
    public String getChatUid() {
        return uid;
    }

    public void resendMessage(BaseSingleMessage message) {
        presenter.resend(message);
    }

    public void deleteMessage(BaseSingleMessage message) {
        presenter.deleteMessage(message);
    }

    /**
     * Redraws one message (its state or content changed).
     */
    public void refreshMessage(BaseSingleMessage message) {
        notifyList();
        // Only a voice message that the player is currently playing starts the frame loop; any
        // other message is just redrawn.
        if (message instanceof SingleVoiceMessage && VoiceMediaPlayer.getInstance().isPlayingCurrent((SingleVoiceMessage) message)) {
            scheduleVoiceFrame((SingleVoiceMessage) message);
        }
    }

    /**
     * The sound wave of the playing voice moves a frame at a time until it stops.
     */
    private void scheduleVoiceFrame(final SingleVoiceMessage message) {
        // Any earlier loop is cancelled first, so only one voice animates and frames are not
        // posted twice.
        removeDelayNotifyRunnable();
        delayNotifyRunnable = () -> {
            // Ends the loop once the fragment is detached, so no view is touched after it leaves.
            if (!isAdded()) {
                return;
            }
            message.animCurrentFrame++;
            // When playback ends or moves to another message, isHearing is set to 1, the frame
            // resets to 0, the list redraws once and no further frame is posted. Otherwise the
            // runnable redraws and posts itself again after 100 ms.
            if (!VoiceMediaPlayer.getInstance().isPlayingCurrent(message)) {
                message.isHearing = 1;
                message.animCurrentFrame = 0;
                notifyList();
                return;
            }
            notifyList();
            handler.postDelayed(delayNotifyRunnable, VOICE_FRAME);
        };
        handler.postDelayed(delayNotifyRunnable, VOICE_FRAME);
    }

    public void removeDelayNotifyRunnable() {
        // Only the posted callbacks are removed. The field keeps the runnable until
        // scheduleVoiceFrame replaces it.
        if (delayNotifyRunnable != null) {
            handler.removeCallbacks(delayNotifyRunnable);
        }
    }

    private void notifyList() {
        // The adapter's list is locked while time states are rewritten. Then both the inner
        // adapter and the header/footer wrapper are told to redraw.
        List<BaseSingleMessage> messages = adapter.getmMessages();
        synchronized (messages) {
            markTimeStates(messages);
        }
        adapter.notifyDataSetChanged2();
        if (ofAdapter.get() != null) {
            ofAdapter.get().notifyDataSetChanged();
        }
    }

    /**
     * A time line shows above the oldest message and above every message sent more than five
     * minutes after the one before it (the list is newest first).
     */
    static void markTimeStates(List<BaseSingleMessage> newestFirst) {
        // Walks from the oldest entry (last index) to the newest. Example: times 0, 200000 and
        // 600000 are stored as [600000, 200000, 0]. Index 2 is the oldest and gets 1. Index 1
        // differs from its older neighbour by 200000, which is not over 300000, so it gets 0.
        // Index 0 differs by 400000 and gets 1. An empty list marks nothing.
        for (int i = newestFirst.size() - 1; i >= 0; i--) {
            BaseSingleMessage message = newestFirst.get(i);
            boolean first = i == newestFirst.size() - 1;
            message.timeState = first || message.time - newestFirst.get(i + 1).time > TIME_GAP ? 1 : 0;
        }
    }

    private void scrollToNewest() {
        // Only sets the flag; the pre-draw listener does the scroll on the next frame, after the
        // adapter change has been laid out.
        preDrawListener.scrollPending = true;
        ofScrollPosition.set(0);
    }

    private void togglePanel(Class<? extends Fragment> panelClass) {
        // The check runs before hideInputPanels clears panel. Tapping the open panel's button
        // closes it, and any other button swaps in a new panel.
        boolean same = panel != null && panel.getClass() == panelClass;
        hideInputPanels();
        if (same) {
            return;
        }
        try {
            // The panel class needs a public no-argument constructor. If creating it fails, the
            // error is logged and no panel opens; the previous panel has already been removed.
            panel = panelClass.newInstance();
        } catch (Exception e) {
            LogUtils.e("panel " + panelClass + " not made", e);
            return;
        }
        // The class name serves as the fragment tag. commitNowAllowingStateLoss applies the change
        // immediately and does not throw after state has been saved.
        fragmentManager.beginTransaction().replace(R.id.panel_container, panel, panelClass.getName()).commitNowAllowingStateLoss();
    }

    /**
     * Closes the more panel and whatever panel (expressions, pictures, red packet) is open.
     */
    public void hideInputPanels() {
        // Does nothing before the view is made, while binding is still null.
        if (binding == null) {
            return;
        }
        binding.llMore.setVisibility(View.GONE);
        // Removal runs only while this fragment is added, but panel is cleared either way, so the
        // next toggle starts fresh.
        if (panel != null && isAdded()) {
            fragmentManager.beginTransaction().remove(panel).commitNowAllowingStateLoss();
        }
        panel = null;
    }

    private void startRecord() {
        // The label changes only when the recorder reports that it started.
        if (recorder.start()) {
            binding.tvRecord.setText(R.string.chat_release_to_send);
        }
    }

    private void stopRecord(boolean send) {
        binding.tvRecord.setText(R.string.chat_hold_to_talk);
        // The label is always reset. Only a positive duration is sent, using the recorder's file
        // path.
        int seconds = recorder.stop(send);
        if (seconds > 0) {
            sendVoice(recorder.getFile().getAbsolutePath(), seconds);
        }
    }

    public boolean onHookTouch(MotionEvent event) {
        // Returning false leaves every touch to normal dispatch.
        return false;
    }

    public void onMessageRecyclerViewScrollStateChanged(int state) {
        LinearLayoutManager manager = ofLayoutManager.get();
        // With reverse layout the last position is at the top and holds the oldest message. When a
        // scroll settles with it in view, the presenter loads the next older page.
        if (state == RecyclerView.SCROLL_STATE_IDLE && manager != null
                && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            presenter.loadMoreMessages();
        }
    }

    public void onMessageRecylerViewScroll(int dx, int dy) {
    }

    /**
     * Calls the partner (voice) at the partner's price.
     */
    public void callVoice() {
        // Before the call settings arrive, the price passed is 0.
        CallUtils.requsetCallVoice(callSetting == null ? 0 : callSetting.getAudioPrice(), uid, this);
    }

    public void callVideo() {
        CallUtils.requsetCallVideo(callSetting == null ? 0 : callSetting.getVideoPrice(), uid, this);
    }

    @Override
    public void onSyncUserInfoResult(boolean success, ChatUserInfoEntity data) {
        if (success && data != null) {
            userInfo = data;
            // The title prefers the remark name and falls back to the nickname. The list is
            // redrawn so rows can use the synced info.
            binding.yzTitleBar.setTitleText(StringUtils.isNotEmpty(data.remarkName) ? data.remarkName : data.nickname);
            notifyList();
        }
    }

    @Override
    public void onLoadMessagesResult(boolean success, List<BaseSingleMessage> data) {
        // Failures and empty pages change nothing.
        if (success && data != null && !data.isEmpty()) {
            adapter.addMessages(data);
            notifyList();
        }
    }

    @Override
    public void onLoadNotice(BaseSingleMessage noticeMessage) {
        // the presenter finds the notice while the screen is being made, before its list exists
        if (adapter == null) {
            // There is only one slot, so a later early notice overwrites an earlier one.
            pendingNotice = noticeMessage;
            return;
        }
        adapter.addMessage(noticeMessage);
        notifyList();
    }

    @Override
    public void MessageTobeRead() {
        adapter.modifyMessageToRead();
        notifyList();
    }

    @Override
    public void onReceiveMessage(BaseSingleMessage receiveMessage) {
        adapter.addMessage(receiveMessage);
        notifyList();
        // A received message also scrolls the list to the newest entry.
        scrollToNewest();
    }

    @Override
    public void onRemoveMessageResult(boolean success, BaseSingleMessage message, String newDate) {
        if (success) {
            adapter.removeMessage(message);
            notifyList();
        } else {
            // On failure the message stays in the list and a toast reports the error.
            YzToastUtils.show(R.string.chat_delete_failed);
        }
    }

    @Override
    public void onPreSendMessage(int position) {
        scrollToNewest();
    }

    @Override
    public void onSendMessageResult(boolean success, BaseSingleMessage message, String newDate) {
        // Runs on both success and failure; the adapter records the message's new state before the
        // redraw.
        adapter.modifyMessageState(message);
        notifyList();
    }

    @Override
    public boolean getGiftCall() {
        return false;
    }

    @Override
    public void getSingleLiveSettingData(RespSingleLiveSettingBean bean) {
        // A null result leaves the call bar as it was, which is hidden by default.
        callSetting = bean.getResult();
        if (callSetting == null) {
            return;
        }
        // A switch value of 1 turns that call type on. Voice visibility goes through an observable
        // and video visibility is set on the view directly. The bar shows if either type is on,
        // and both prices are written even when their entry is hidden.
        boolean voice = callSetting.getAudioSwitch() == 1;
        boolean video = callSetting.getVideoSwitch() == 1;
        ofCallVoiceVisible.set(voice ? View.VISIBLE : View.GONE);
        binding.mainLayout.chatCallVideoTop.getRoot().setVisibility(video ? View.VISIBLE : View.GONE);
        ofCallVisible.set(voice || video ? View.VISIBLE : View.GONE);
        binding.mainLayout.chatCallVoiceTop.voiceDiamond.setText(getString(R.string.chat_call_price, callSetting.getAudioPrice()));
        binding.mainLayout.chatCallVideoTop.videoDiamond.setText(getString(R.string.chat_call_price, callSetting.getVideoPrice()));
        binding.mainLayout.chatCallVideoTop.tvCallVideo.setOnClickListener(v -> callVideo());
    }

    @Override
    public void getSetDataFail(String msg) {
        // Any settings failure hides the whole call bar.
        ofCallVisible.set(View.GONE);
    }

    @Override
    public void getWalletEnoughToVoice(int num) {
        CallUtils.requsetCallVoice(num, uid, this);
    }

    @Override
    public void getWalletEnoughToVideo(int num) {
        CallUtils.requsetCallVideo(num, uid, this);
    }

    @Override
    public void getWalletNotEnough() {
        YzToastUtils.show(R.string.you_zhai_bi_insufficient_to_call);
    }

    @Override
    public void notSetupVideo() {
        YzToastUtils.show(R.string.chat_video_not_open);
    }

    @Override
    public void notSetupVoice() {
        YzToastUtils.show(R.string.chat_voice_not_open);
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
    }

    @Override
    public void onDestroy() {
        // The frame loop is cancelled before the recorder is released and playback stops, so no
        // posted runnable outlives the fragment.
        removeDelayNotifyRunnable();
        recorder.release();
        VoiceMediaPlayer.getInstance().stopVoice();
        super.onDestroy();
    }
}
