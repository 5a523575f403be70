/*
 * Runs the customer-service chat screen: a newest-first message list, a text input with a send
 * button, and bottom panels for emojis and pictures shown in a child container. The fragment is
 * both the presenter's view and the host the panels call back into, so panel taps come back
 * through sendText, insertText and sendPictures and go on to the presenter. The binding reads the
 * public observables to swap the send and camera buttons and to hide the keyboard. Received
 * messages and messages being sent share one path into the adapter.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentKefuChatBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.ChatUserInfoEntity;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.ui.biz.chat.adapter.KefuMessageAdapter;
import com.ixnetor.community.ui.biz.chat.contract.KeFuContract;
import com.ixnetor.community.ui.biz.chat.model.KeFuModel;
import com.ixnetor.community.ui.biz.chat.presenter.KeFuPresenter;
import com.ixnetor.community.ui.biz.chat.widget.PromptViewHelper;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.kelin.mvvmlight.base.CustomObservableBoolean;
import com.kelin.mvvmlight.base.CustomObservableField;
import com.kelin.mvvmlight.base.CustomObservableInt;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.List;

/**
 * The chat with the customer service (argument "uid", the service account "1000"), opened from
 * the left menu and from my info.
 */
public class KeFuFragment extends BaseFragment<FragmentKefuChatBinding, KeFuModel, KeFuPresenter>
        implements KeFuContract.View, ChatInputHost {

    public final ObservableField<String> ofTitle = new ObservableField<>();
    public final CustomObservableField<String> ofEtInputText = new CustomObservableField<>("");
    public final CustomObservableInt ofSendVisible = new CustomObservableInt(View.GONE);
    public final ObservableBoolean obBtnInputEnable = new ObservableBoolean(false);
    public final CustomObservableInt ofCaremaBtVisible = new CustomObservableInt(View.VISIBLE);
    public final CustomObservableBoolean ofHideSoftInput = new CustomObservableBoolean(false);

    private String uid;
    private KefuMessageAdapter adapter;
    /**
     * Keeps a notice that arrives before initView has built the adapter; initView replays it once
     * the list exists.
     */
    private BaseSingleMessage pendingNotice;
    private LinearLayoutManager layoutManager;
    private PromptViewHelper promptViewHelper;
    /**
     * The panel fragment now shown, or null; togglePanel and hidePanel keep it in step with the
     * container.
     */
    private Fragment panel;

    public static void start(BaseView baseView, String uid) {
        FragmentIntent intent = new FragmentIntent(KeFuFragment.class);
        intent.putString("uid", uid);
        baseView.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kefu_chat;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // When the uid is not among the friends, a new Friend carrying only the uid is given to
        // the adapter.
        uid = getArguments() == null ? null : getArguments().getString("uid");
        Friend friend = FriendManager.getInstance().getFriendByUid(uid);
        if (friend == null) {
            friend = new Friend();
            friend.uid = uid;
        }
        adapter = new KefuMessageAdapter(this, friend);
        RecyclerView recyclerView = binding.mainLayout.recyclerView;
        // With the reversed layout, position 0 sits at the bottom; onReceiveMessage scrolls there
        // after each new message.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Because the layout is reversed, the last adapter position is the top of the
                // screen; when scrolling stops with it visible, the presenter loads more. With 20
                // items, position 19 in view triggers the load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    presenter.loadMoreMessages();
                }
            }
        });
        ofTitle.set(getString(R.string.chat_kefu_title));
        binding.setViewModel(this);
        if (pendingNotice != null) {
            onLoadNotice(pendingNotice);
            pendingNotice = null;
        }
    }

    public void onTitlebarClick(int clickId) {
        if (clickId == YZTitleBar.CLICK_LEFT) {
            finish();
        }
    }

    public void beforeTextChange(EmojiconEditText view, CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // Whitespace counts as empty: with only spaces typed, the send button stays hidden and the
        // camera button shown; any other character swaps them.
        boolean hasText = s != null && s.toString().trim().length() > 0;
        ofSendVisible.set(hasText ? View.VISIBLE : View.GONE);
        obBtnInputEnable.set(hasText);
        ofCaremaBtVisible.set(hasText ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens (or closes) the emoji panel.
     */
    public void showPanel() {
        togglePanel(ChatEmojExpressionFragment.class);
    }

    /**
     * Opens (or closes) the picture panel.
     */
    public void showCamera() {
        togglePanel(ChatSendPicFragment.class);
    }

    public void sendTextMessage() {
        // The input is cleared only when the presenter accepted the text, so rejected text stays
        // for editing; both the observable and the EditText are reset.
        if (sendText(ofEtInputText.get())) {
            ofEtInputText.set("");
            binding.bottomLayout.chatInput.etInput.setText("");
        }
    }

    @Override
    public boolean sendText(String text) {
        return presenter.sendText(text);
    }

    @Override
    public void insertText(String text) {
        EmojiconEditText input = binding.bottomLayout.chatInput.etInput;
        // getSelectionStart is -1 when the field has no selection, so it is clamped to 0 and the
        // emoji then goes to the front.
        input.getText().insert(Math.max(0, input.getSelectionStart()), text);
    }

    @Override
    public void sendPictures(List<String> paths) {
        // The panel closes before the pictures go out; each path becomes its own message, in list
        // order.
        hidePanel();
        for (String path : paths) {
            presenter.sendPicture(path);
        }
    }

    @Override
    public String getChatUid() {
        return uid;
    }

    /**
     * The long-press menu now shown (it closes with the screen).
     */
    public void setPromptViewHelper(PromptViewHelper helper) {
        // Only one long-press menu is kept: a different earlier one is dismissed first, while
        // passing the same helper again leaves it open.
        if (promptViewHelper != null && promptViewHelper != helper) {
            promptViewHelper.dismiss();
        }
        promptViewHelper = helper;
    }

    private void togglePanel(Class<? extends Fragment> panelClass) {
        // Read before hidePanel clears panel: tapping the button of the open panel closes it, any
        // other button replaces it. Emoji open, picture tapped: the emoji panel is removed and the
        // picture panel shown.
        boolean same = panel != null && panel.getClass() == panelClass;
        hidePanel();
        if (same) {
            return;
        }
        try {
            // newInstance needs a public no-argument constructor; on failure the error is logged
            // and no panel is shown.
            panel = panelClass.newInstance();
        } catch (Exception e) {
            LogUtils.e("panel " + panelClass + " not made", e);
            return;
        }
        // Tells the binding to hide the soft keyboard as the panel opens.
        ofHideSoftInput.set(true);
        // Committed at once with state loss allowed, so the panel shows even after the state was
        // saved; the class name is its tag.
        fragmentManager.beginTransaction().replace(R.id.kefu_panel_container, panel, panelClass.getName()).commitNowAllowingStateLoss();
    }

    private void hidePanel() {
        // isAdded keeps the fragment manager from being used once the screen has left; panel is
        // cleared either way.
        if (panel != null && isAdded()) {
            fragmentManager.beginTransaction().remove(panel).commitNowAllowingStateLoss();
        }
        panel = null;
    }

    @Override
    public void onSyncUserInfoResult(boolean success, ChatUserInfoEntity data) {
    }

    @Override
    public void onLoadMessagesResult(boolean success, List<BaseSingleMessage> data) {
        if (success && data != null && !data.isEmpty()) {
            adapter.addMessages(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadNotice(BaseSingleMessage noticeMessage) {
        // the presenter finds the notice while the screen is being made, before its list exists
        if (adapter == null) {
            pendingNotice = noticeMessage;
            return;
        }
        // A notice is added without scrolling, unlike received messages.
        adapter.addMessage(noticeMessage);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReceiveMessage(BaseSingleMessage receiveMessage) {
        adapter.addMessage(receiveMessage);
        adapter.notifyDataSetChanged();
        // Scrolls to position 0, the bottom of the reversed list, so the new message is in view.
        layoutManager.scrollToPosition(0);
    }

    @Override
    public void onPreSendMessage(BaseSingleMessage message) {
        // A message being sent shows at once, the same way as a received one.
        onReceiveMessage(message);
    }

    @Override
    public void onSendMessageResult(boolean success, BaseSingleMessage message) {
        // Only redraws; the message is already in the list since onPreSendMessage.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // An open long-press menu is closed before the screen goes away.
        if (promptViewHelper != null) {
            promptViewHelper.dismiss();
        }
        super.onDestroy();
    }
}
