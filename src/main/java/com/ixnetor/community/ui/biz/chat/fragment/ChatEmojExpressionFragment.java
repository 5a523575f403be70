/*
 * Shows emojis in a grid and, on a tap, hands the tapped emoji's text to the enclosing fragment so
 * it lands in the chat input. The presenter delivers the list through onLoadEmojis, which refills
 * the one list that both the adapter and the click handler read, so a grid position indexes the
 * same data in both.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.ListBaseAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentChatExpressionBinding;
import com.ixnetor.community.ui.biz.chat.contract.ChatEmojExpressionContract;
import com.ixnetor.community.ui.biz.chat.model.ChatEmojExpressionModel;
import com.ixnetor.community.ui.biz.chat.presenter.ChatEmojExpressionPresenter;
import com.ixnetor.community.ui.biz.chat.viewmodel.EmojiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel of a chat: a tap puts the emoji into the input.
 */
public class ChatEmojExpressionFragment extends BaseFragment<FragmentChatExpressionBinding, ChatEmojExpressionModel, ChatEmojExpressionPresenter>
        implements ChatEmojExpressionContract.View {

    /**
     * The adapter is built on this list and the click listener reads it; the field is final and
     * onLoadEmojis only swaps its content.
     */
    private final List<EmojiBean> emojis = new ArrayList<>();
    private final ListBaseAdapter<EmojiBean> gridAdapter = new ListBaseAdapter<EmojiBean>(emojis) {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_expression, parent, false);
            // The shared item layout also has an image; emojis are text only, so the image is
            // hidden on every bind, recycled views included.
            item.findViewById(R.id.iv_expression).setVisibility(View.GONE);
            ((TextView) item.findViewById(R.id.tv_expression)).setText(getItem(position).emoji);
            return item;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_expression;
    }

    @Override
    protected void initView(android.os.Bundle savedInstance) {
        binding.gridView.setAdapter(gridAdapter);
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The tap does nothing unless the parent fragment is a ChatInputHost; the emoji is
            // inserted at the cursor, not sent.
            if (getParentFragment() instanceof ChatInputHost) {
                ((ChatInputHost) getParentFragment()).insertText(emojis.get(position).emoji);
            }
        });
    }

    @Override
    public void onLoadEmojis(List<EmojiBean> list) {
        emojis.clear();
        emojis.addAll(list);
        gridAdapter.notifyDataSetChanged();
    }
}
