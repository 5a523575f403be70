/*
 * Adapter that shows the messages of one chat with a single friend in a RecyclerView through data
 * binding. Each message's view type packs its msgType and direction as msgType*100 plus 0 or 1;
 * getItemLayoutId decodes this to pick a layout, onViewBindingCreated attaches the shared view
 * model, and onBindView sends each message by msgType to a bind method that sets the binding
 * variables. Messages live in one synchronized list, and the add, remove and notify methods first
 * call removeDelayNotifyRunnable on the host, which they cast to SingleChatFragment. Adding an
 * incoming message marks pending messages read and saves them through SingleChatMessageManager,
 * while re-adding a known message merges its state into the stored copy.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVideoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SingleChatMessageAdapter extends BaseBindingAdapter {

	/**
	 * Single calls on this list are synchronized, but compound steps and iteration are not; the
	 * methods here that check and then change the list wrap that work in synchronized(mMessages).
	 */
	private List<BaseSingleMessage> mMessages = Collections.synchronizedList(new ArrayList<BaseSingleMessage>());

	private Friend friend;
	private BaseView baseView;
	private RecyclerView recyclerView;
	private SingleChatMessageAdapterViewModel viewModel;

	/**
	 * baseView must be a SingleChatFragment, because the add, remove and notify methods cast it to
	 * one; a single view model instance is created here and shared by every row.
	 */
	public SingleChatMessageAdapter(BaseView baseView, Friend friend, RecyclerView recyclerView) {
		this.friend = friend;
		this.baseView = baseView;
		this.recyclerView = recyclerView;
		viewModel = new SingleChatMessageAdapterViewModel(baseView);
	}

	@Override
	public int getItemLayoutId(int viewType) {
		// Text "to" is the fallback, so any msgType missing from both switches gets the text
		// layout; viewType/100 recovers the msgType, and msgType 3 always gets the black layout
		// whatever its direction.
		int layoutId = 0;
		layoutId = R.layout.item_singlechat_message_text_to;
		if (viewType / 100 != 3) {
			// Remainder 0 comes from getViewTypeFrom, which getItemViewType uses when isFromMe is
			// true; for example 600 selects voice_from and 601 selects voice_to.
			if (viewType % 100 == 0)// from
			{
				switch (viewType / 100) {
					case 1:
						layoutId = R.layout.item_singlechat_message_text_from;
						break;
					case 2:
						layoutId = R.layout.item_singlechat_message_picture_from;
						break;
					case 12:
						layoutId = R.layout.item_singlechat_message_gift_from;
						break;
					case 13:
						layoutId = R.layout.item_singlechat_message_tips_from;
						break;
					case 6:
						layoutId = R.layout.item_singlechat_message_voice_from;
						break;
					case 10:
						layoutId = R.layout.item_singlechat_message_location_from;
						break;
					case 9:
						layoutId = R.layout.item_singlechat_message_hongbao_from;
						break;
					case 8:
						layoutId = R.layout.item_singlechat_message_card_from;
						break;
					case 7:
						layoutId = R.layout.item_singlechat_message_video_call_from;
						break;
					case 11:
						layoutId = R.layout.item_singlechat_message_voice_call_from;
						break;
					// For 17 this branch selects the private-live "to" layout and the other branch
					// the "from" one; 14 uses the invite-call "to" layout in both branches.
					case 17:
						layoutId = R.layout.item_singlechat_message_private_live_to;
						break;
					case 14:
						layoutId = R.layout.item_singlechat_message_invite_call_to;
						break;
				}
			} else//to
			{
				switch (viewType / 100) {
					case 1:
						layoutId = R.layout.item_singlechat_message_text_to;
						break;
					case 12:
						layoutId = R.layout.item_singlechat_message_gift_to;
						break;
					case 2:
						layoutId = R.layout.item_singlechat_message_picture_to;
						break;
					case 6:
						layoutId = R.layout.item_singlechat_message_voice_to;
						break;
					case 14:
						layoutId = R.layout.item_singlechat_message_invite_call_to;
						break;
					case 10:
						layoutId = R.layout.item_singlechat_message_location_to;
						break;
					case 9:
						layoutId = R.layout.item_singlechat_message_hongbao_to;
						break;
					case 8:
						layoutId = R.layout.item_singlechat_message_card_to;
						break;
					case 7:
						layoutId = R.layout.item_singlechat_message_video_call_to;
						break;
					case 11:
						layoutId = R.layout.item_singlechat_message_voice_call_to;
						break;
					case 17:
						layoutId = R.layout.item_singlechat_message_private_live_from;
						break;
					// Tips messages use the "from" layout in both directions.
					case 13:
						layoutId = R.layout.item_singlechat_message_tips_from;
						break;
				}
			}
		} else
			layoutId = R.layout.item_singlechat_message_black;
		return layoutId;
	}

	@Override
	public void onViewBindingCreated(ViewDataBinding binding, int viewType) {
		// Runs once per created view holder, so the shared view model is set for every type, while
		// only picture rows (msgType 2) also receive the adapter itself.
		binding.setVariable(BR.viewModel, viewModel);
		switch (viewType / 100) {
			case 2:
				binding.setVariable(BR.adapter, this);
				break;
		}
	}

	@Override
	public void onBindView(ViewDataBinding binding, int position) {
		// The cast in each case assumes the msgType matches the concrete message class; a msgType
		// not listed leaves the row's message and position variables unset, so the view shows
		// whatever was bound before.
		BaseSingleMessage singleMessage = mMessages.get(position);
		switch (singleMessage.msgType) {
			case 2:
				bindPictureView(binding, (SinglePictureMessage) singleMessage, position);
				break;
			case 3:
				bindNoticeView(binding, (SingleNoticeMessage) singleMessage, position);
				break;
			case 1:
				bindTextView(binding, (SingleTextMessage) singleMessage, position);
				break;
			case 14:
				bindInviteCallView(binding, (SingleInviteCallMessage) singleMessage, position);
				break;
			case 13:
				bindTipsView(binding, (SingleTipsMessage) singleMessage, position);
				break;
			case 8:
				bindCardView(binding, (SingleCardMessage) singleMessage, position);
				break;
			case 12:
				bindGiftView(binding, (SingleGiftMessage) singleMessage, position);
				break;
			case 10:
				bindLocationView(binding, (SingleLocationMessage) singleMessage, position);
				break;
			case 9:
				bindHongBaoView(binding, (SingleHongBaoMessage) singleMessage, position);
				break;
			case 6:
				bindVoiceView(binding, (SingleVoiceMessage) singleMessage, position);
				break;
			case 7:
				bindVideoCallView(binding, (SingleCallVideoMessage) singleMessage, position);
				break;
			case 11:
				bindVoiceCallView(binding, (SingleCallVoiceMessage) singleMessage, position);
				break;
			case 17:
				bindPrivateLive(binding, (SinglePrivateLiveMessage) singleMessage, position);
				break;
		}

	}

	/**
	 * Position is the adapter index at bind time and changes only when the row is bound again.
	 */
	private void bindVoiceView(ViewDataBinding binding, SingleVoiceMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
	}

	private void bindVoiceCallView(ViewDataBinding binding, SingleCallVoiceMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
	}

	private void bindCardView(ViewDataBinding binding, SingleCardMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
	}

	private void bindGiftView(ViewDataBinding binding, SingleGiftMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
	}

	private void bindLocationView(ViewDataBinding binding, SingleLocationMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
	}

	/**
	 * Tips, invite-call and notice rows also get baseView so their layouts can reach the host.
	 */
	private void bindTipsView(ViewDataBinding binding, SingleTipsMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
		binding.setVariable(BR.baseView, baseView);
	}

	private void bindInviteCallView(ViewDataBinding binding, SingleInviteCallMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
		binding.setVariable(BR.baseView, baseView);
	}

	private void bindVideoCallView(ViewDataBinding binding, SingleCallVideoMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
	}

	private void bindTextView(ViewDataBinding binding, SingleTextMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
	}

	private void bindPictureView(ViewDataBinding binding, SinglePictureMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
	}

	private void bindHongBaoView(ViewDataBinding binding, SingleHongBaoMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
	}

	/**
	 * Only notice rows receive the friend this adapter was built for.
	 */
	private void bindNoticeView(ViewDataBinding binding, SingleNoticeMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
		binding.setVariable(BR.friend, friend);
		binding.setVariable(BR.baseView, baseView);
	}

	private void bindPrivateLive(ViewDataBinding binding, SinglePrivateLiveMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
	}

	@Override
	public int getItemViewType(int position) {
		if (mMessages == null) {
			return 0;
		} else {
			LogUtils.debug("yaoshi" + position + ":" + mMessages.get(position).msgid + ":--" + mMessages.get(position).sendState);
			// The direction chosen here decides the remainder that getItemLayoutId reads.
			if (mMessages.get(position).isFromMe()) {
				return getViewTypeFrom(mMessages.get(position));
			} else {
				return getViewTypeTo(mMessages.get(position));
			}
		}
	}

	/**
	 * Appends at the end with no duplicate check and no notify; the caller must refresh the view
	 * afterwards.
	 */
	public void addMessages(List<BaseSingleMessage> message) {
		((SingleChatFragment) baseView).removeDelayNotifyRunnable();
		synchronized (mMessages) {
			mMessages.addAll(message);
		}
	}

	/**
	 * New messages go to index 0; the insert result is dropped, and no notify is sent.
	 */
	public void addMessage(BaseSingleMessage message) {
		((SingleChatFragment) baseView).removeDelayNotifyRunnable();
		addMessage(message, 0);
	}

	/**
	 * 添加消息
	 *
	 * @param index   0:消息加入消息队列的首位 mMessage.size()消息加入消息队列的最后一位
	 */
	public boolean addMessage(BaseSingleMessage message, int index) {
		// contains relies on the message class's equals, so that decides what counts as a
		// duplicate.
		synchronized (mMessages) {
			if (!mMessages.contains(message)) {
				// index must lie between 0 and size inclusive, or add throws
				// IndexOutOfBoundsException.
				mMessages.add(index, message);
				// Only an incoming message triggers the read pass over the whole list; it runs
				// while this lock is held.
				if (!message.isFromMe())
					modifyMessageToRead();
				LogUtils.debug("yaoshi:add:" + message.msgid);
				return true;
			} else {
				// A known message that arrives already read spreads the read state from its
				// position to the end of the list before its fields are merged; false tells the
				// caller nothing was inserted.
				if (message.readState == 1)
					modifyExistMessageToRead(message);
				modifyMessageState(message);
				return false;
			}
		}
	}

	/**
	 * 12 items is the cut-off: with 13 or more the list gets height -1 (MATCH_PARENT), otherwise
	 * WRAP_CONTENT.
	 */
	private void setRecyclerLayoutParameter() {
		ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
		//当列表多于12条的时候使用match_parent；否则使用wrap_content
		if (getItemCount() > 12) {
			// setLayoutParams is called only when the height actually changes, which avoids a
			// fresh layout request on every update.
			if (layoutParams.height != -1) {
				layoutParams.height = -1;
				recyclerView.setLayoutParams(layoutParams);
			}
		} else {
			if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				recyclerView.setLayoutParams(layoutParams);
			}
		}
	}

	public BaseSingleMessage getMessage(int position) {
		return (mMessages == null) ? null : mMessages.get(position);
	}

	public int getPositionByMessage(BaseSingleMessage message) {
		// Returns -1 when the message is absent.
		return (mMessages == null) ? -1 : mMessages.indexOf(message);
	}

	/**
	 * The message must be in the list, since its index sets the lower bound; addMessage calls this
	 * only after contains returns true. The loop runs backward from the last item down to that
	 * index, inclusive.
	 */
	public void modifyExistMessageToRead(BaseSingleMessage message) {
		int index = mMessages.indexOf(message);
		int size = mMessages.size();
		for (int i = size - 1; i >= index; i--) {
			message = mMessages.get(i);
			// Voice messages whose isReal is false and messages with sendState 4, 1 or 3 are left
			// alone; only sendState 2 becomes sendState 0 and readState 1 and is saved under
			// friend.uid. For example, states [2,1,2] in range become [0,1,0].
			if (message.msgType == 6 && !((SingleVoiceMessage) message).isReal) {
				continue;
			}
			if (message.sendState == 4) {
				continue;
			}
			if (message.sendState == 1) {
				continue;
			}
			if (message.sendState == 3) {
				continue;
			}
			if (message.sendState == 2) {
				message.sendState = 0;
				message.readState = 1;
				SingleChatMessageManager.getInstance().addOrUpdateMessage(friend.uid, message);
				LogUtils.debug("yaoshi:modifyMessageToRead" + message.msgid);
			}
			continue;
		}
	}

	/**
	 * Applies the same rule as modifyExistMessageToRead to every message, front to back; each
	 * changed message is saved again through the manager.
	 */
	public void modifyMessageToRead() {
		for (BaseSingleMessage message : mMessages) {
			if (message.msgType == 6 && !((SingleVoiceMessage) message).isReal) {
				continue;
			}
			if (message.sendState == 4) {
				continue;
			}
			if (message.sendState == 1) {
				continue;
			}
			if (message.sendState == 3) {
				continue;
			}
			if (message.sendState == 2) {
				message.sendState = 0;
				message.readState = 1;
				SingleChatMessageManager.getInstance().addOrUpdateMessage(friend.uid, message);
				LogUtils.debug("yaoshi:modifyMessageToRead" + message.msgid);
			}
			continue;
		}
	}

	/**
	 * Finds the first stored message with the same msgid and copies the incoming state into it in
	 * place; an incoming sendState of 3 copies nothing. The casts assume both messages share the
	 * same type, and no notify follows.
	 */
	public void modifyMessageState(BaseSingleMessage message) {
		if (!mMessages.contains(message))
			return;
		for (final BaseSingleMessage mmessage : mMessages) {
			if (mmessage.msgid.equals(message.msgid) && message.sendState != 3) {
				// Voice messages take all their playback fields, while video and voice call
				// messages take only isClick.
				if (mmessage.msgType == 6) {
					SingleVoiceMessage voiceMessage = (SingleVoiceMessage) mmessage;
					voiceMessage.isReal = ((SingleVoiceMessage) message).isReal;
					voiceMessage.length = ((SingleVoiceMessage) message).length;
					voiceMessage.voicePath = ((SingleVoiceMessage) message).voicePath;
					voiceMessage.time = ((SingleVoiceMessage) message).time;
					voiceMessage.isClick = ((SingleVoiceMessage) message).isClick;
				}
				if (mmessage.msgType == 7) {
					SingleCallVideoMessage messageModel = (SingleCallVideoMessage) mmessage;
					messageModel.isClick = ((SingleCallVideoMessage) message).isClick;
				}
				if (mmessage.msgType == 11) {
					SingleCallVoiceMessage messageModel = (SingleCallVoiceMessage) mmessage;
					messageModel.isClick = ((SingleCallVoiceMessage) message).isClick;
				}
				mmessage.readState = message.readState;
				mmessage.sendState = message.sendState;
				LogUtils.debug("yaoshi:modifyMessageState" + mmessage.msgid);
				break;
			}
		}
	}

	/**
	 * Removes the first equal element and adjusts the list height, but sends no notify.
	 */
	public void removeMessage(BaseSingleMessage message) {
		((SingleChatFragment) baseView).removeDelayNotifyRunnable();
		synchronized (mMessages) {
			if (mMessages.contains(message)) {
				mMessages.remove(message);
				setRecyclerLayoutParameter();
			}
		}
	}

	/**
	 * Does a full refresh and then resizes, because the item count may have crossed the 12-item
	 * cut-off.
	 */
	public void notifyDataSetChanged2() {
		((SingleChatFragment) baseView).removeDelayNotifyRunnable();
		LogUtils.i("notifyDataSetChanged2");
		super.notifyDataSetChanged();
		LogUtils.debug("yaoshi" + "notifyDataSetChanged2");
		setRecyclerLayoutParameter();
	}

	/**
	 * Refreshes a single row and leaves the list height as it is.
	 */
	public void notifyItemChanged2(int position) {
		((SingleChatFragment) baseView).removeDelayNotifyRunnable();
		LogUtils.i("1notifyItemChanged2:" + position);
		LogUtils.debug("yaoshi" + "1notifyItemChanged2");
		super.notifyItemChanged(position);
	}

	@Override
	public int getItemCount() {
		return mMessages == null ? 0 : mMessages.size();
	}

	/**
	 * Returns the adapter's own list, so any change made by the caller alters what is shown, and
	 * iterating it needs synchronized(list).
	 */
	public List<BaseSingleMessage> getmMessages() {
		return mMessages;
	}

	/**
	 * Updates only the first matching SingleHongBaoMessage, comparing its own b_id against the
	 * argument, then does a full refresh while still holding the list lock.
	 */
	public void updateHongBaoMessageState(String b_id, int status) {

		synchronized (mMessages) {
			for (BaseSingleMessage message : mMessages) {
				if (!(message instanceof SingleHongBaoMessage)) {
					continue;
				}
				SingleHongBaoMessage hongBaoMessage = (SingleHongBaoMessage) message;
				if (hongBaoMessage.b_id.equals(b_id)) {
					hongBaoMessage.state = status;
					LogUtils.debug("红包状态改变了");
					notifyDataSetChanged2();
					break;
				}
			}
		}
	}

	/**
	 * For example, msgType 6 gives 600; getItemLayoutId reads 600/100 = 6 and 600%100 = 0.
	 */
	private int getViewTypeFrom(BaseSingleMessage message) {
		return message.msgType * 100;

	}

	/**
	 * For example, msgType 6 gives 601, and the remainder 1 selects the "to" branch.
	 */
	private int getViewTypeTo(BaseSingleMessage message) {
		return message.msgType * 100 + 1;
	}
}
