/*
 * Backs a single-chat message list. Messages live in a synchronized list, and each message's kind
 * and direction are encoded into a view type, which picks the row layout. One shared view model
 * handles clicks for every row. Single messages are inserted at the front, batches are appended,
 * and red-packet state changes are applied in place before a full refresh.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import android.databinding.ViewDataBinding;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KefuMessageAdapter extends BaseBindingAdapter {
	/**
	 * Collections.synchronizedList locks on itself, so the synchronized(mMessages) blocks below
	 * make compound steps such as contains-then-add atomic against other list calls.
	 */
	private List<BaseSingleMessage> mMessages = Collections.synchronizedList(new ArrayList<BaseSingleMessage>());
	private KefuMessageAdapterViewModel viewModel;
	private Friend friend;
	private BaseView baseView;

	public KefuMessageAdapter(BaseView baseView, Friend friend) {
		this.friend = friend;
		this.baseView = baseView;
		viewModel = new KefuMessageAdapterViewModel(baseView);
	}

	/**
	 * Decodes the view type built by getItemViewType: the hundreds part selects the message kind
	 * and the remainder the direction. Example: a text message from me has msgType 1, so its view
	 * type is 100; 100 / 100 = 1 and 100 % 100 = 0 select text_from. From the other side it is
	 * 101, remainder 1, which selects text_to. Unknown kinds keep the text_to default.
	 */
	public int getItemLayoutId(int viewType) {
		int itemLayout = R.layout.item_singlechat_message_kefu_text_to;
		switch (viewType / 100) {
			case 1:
				if (viewType % 100 == 0) {
					itemLayout = R.layout.item_singlechat_message_kefu_text_from;
				} else {
					itemLayout = R.layout.item_singlechat_message_kefu_text_to;
				}
				break;
			case 2:
				if (viewType % 100 == 0) {
					itemLayout = R.layout.item_singlechat_message_kefu_picture_from;
				} else {
					itemLayout = R.layout.item_singlechat_message_kefu_picture_to;
				}
				break;
			case 3:
				itemLayout = R.layout.item_singlechat_message_black;
				break;
			case 9:
				if (viewType % 100 == 0) {
					itemLayout = R.layout.item_singlechat_message_hongbao_from;
				} else {
					itemLayout = R.layout.item_singlechat_message_hongbao_to;
				}
				break;
			// For kind 17 the pairing runs the other way from the cases above: remainder 0 picks
			// the _to layout.
			case 17:
				if (viewType % 100 == 0) {
					itemLayout = R.layout.item_singlechat_message_private_live_to;
				} else {
					itemLayout = R.layout.item_singlechat_message_private_live_from;
				}
				break;
			default:
				break;
		}
		return itemLayout;
	}

	@Override
	public void onViewBindingCreated(ViewDataBinding vb, int viewType) {
		vb.setVariable(BR.viewModel, viewModel);
		switch (viewType / 100) {
			case 2:
				vb.setVariable(BR.adapter, this);
				break;
			default:
				break;
		}
	}

	@Override
	public void onBindView(ViewDataBinding vb, int position) {
		// The cast chosen by msgType assumes each message's class matches its msgType; kinds not
		// listed are left unbound.
		BaseSingleMessage singleMessage = mMessages.get(position);
		switch (singleMessage.msgType) {
			case 1:
				bindTextView(vb, (SingleTextMessage) singleMessage, position);
				break;
			case 2:
				bindPictureView(vb, (SinglePictureMessage) singleMessage, position);
				break;
			case 3:
				bindNoticeView(vb, (SingleNoticeMessage) singleMessage, position);
				break;
			case 9:
				bindHongBaoView(vb, (SingleHongBaoMessage) singleMessage, position);
				break;
			case 17:
				bindPrivateLive(vb, (SinglePrivateLiveMessage) singleMessage, position);
				break;
			default:
				break;
		}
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

	private void bindNoticeView(ViewDataBinding vb, SingleNoticeMessage singleMessage, int position) {
		vb.setVariable(BR.message, singleMessage);
		vb.setVariable(BR.position, position);
		vb.setVariable(BR.friend, friend);
		vb.setVariable(BR.baseView, baseView);
	}

	private void bindPrivateLive(ViewDataBinding binding, SinglePrivateLiveMessage singleMessage, int position) {
		binding.setVariable(BR.message, singleMessage);
		binding.setVariable(BR.position, position);
	}

	@Override
	public int getItemViewType(int position) {
		// Direction picks the encoding: messages from me get msgType * 100 and others get msgType
		// * 100 + 1, which getItemLayoutId splits back apart.
		return mMessages == null ? 0 : mMessages.get(position).isFromMe() ? getViewTypeFrom(mMessages.get(position)) : getViewTypeTo(mMessages.get(position));
	}

	public void addMessages(List<BaseSingleMessage> messages) {
		// Appends the batch after the existing messages; unlike addMessage it does not skip
		// duplicates.
		synchronized (mMessages) {
			mMessages.addAll(messages);
		}
	}

	public void addMessage(BaseSingleMessage message) {
		synchronized (mMessages) {
			// Duplicates are detected through equals via contains, and a new message goes to index
			// 0, the front of the list.
			if (!mMessages.contains(message)) {
				mMessages.add(0, message);
			}
		}
	}

	//更新红包的状态，用于标识当前红包是否被领取，是否过期等
	public void updateHongBaoMessageState(String bId, int state) {
		// Only the first red-packet message whose b_id equals bId is updated, then the whole list
		// is refreshed; if none matches, nothing changes and no refresh happens.
		synchronized (mMessages) {
			for (BaseSingleMessage temp : mMessages) {
				if (!(temp instanceof SingleHongBaoMessage)) {
					continue;
				}
				SingleHongBaoMessage message = (SingleHongBaoMessage) temp;
				if (message.b_id.equals(bId)) {
					message.state = state;
					LogUtils.debug("红包状态改变了");
					notifyDataSetChanged();
					break;
				}
			}
		}
	}


	/**
	 * viewType = msgType * 100 + 是自己 ，还是别人
	 * 自己 是 0 ， 别人是 1
	 */
	private int getViewTypeFrom(BaseSingleMessage message) {
		return message.msgType * 100;
	}

	private int getViewTypeTo(BaseSingleMessage message) {
		return message.msgType * 100 + 1;
	}

	public int getItemCount() {
		return mMessages == null ? 0 : mMessages.size();
	}
}
