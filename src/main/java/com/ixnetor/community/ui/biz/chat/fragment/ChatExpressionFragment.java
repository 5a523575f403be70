/*
 * Shows the dynamic expressions in a four-column grid, each with its image and name, and sends an
 * expression's code as a chat message when it is tapped. The list comes from the presenter through
 * onLoadExpressions, which refills the list shared by the adapter and the tap handler and then
 * redraws the grid.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.ListBaseAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentChatExpressionBinding;
import com.ixnetor.community.entity.biz.ExpressionEntity;
import com.ixnetor.community.ui.biz.chat.contract.ChatExpressionContract;
import com.ixnetor.community.ui.biz.chat.model.ChatExpressionModel;
import com.ixnetor.community.ui.biz.chat.presenter.ChatExpressionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic expression panel of a chat: a tap sends the expression.
 */
public class ChatExpressionFragment extends BaseFragment<FragmentChatExpressionBinding, ChatExpressionModel, ChatExpressionPresenter>
        implements ChatExpressionContract.View {

    private final List<ExpressionEntity> expressions = new ArrayList<>();
    private final ListBaseAdapter<ExpressionEntity> gridAdapter = new ListBaseAdapter<ExpressionEntity>(expressions) {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_expression, parent, false);
            // Image, name and text size are all set on every bind, so a recycled item view shows
            // only the expression at this position.
            ExpressionEntity expression = getItem(position);
            ((ImageView) item.findViewById(R.id.iv_expression)).setImageResource(expression.resId);
            ((TextView) item.findViewById(R.id.tv_expression)).setText(expression.name);
            ((TextView) item.findViewById(R.id.tv_expression)).setTextSize(11);
            return item;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_expression;
    }

    @Override
    protected void initView(android.os.Bundle savedInstance) {
        // The column count is set in code here; the emoji panel uses the same layout without this
        // call.
        binding.gridView.setNumColumns(4);
        binding.gridView.setAdapter(gridAdapter);
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Unlike the emoji panel, a tap sends the code at once through the host; the boolean
            // result of sendText is not used, and nothing happens without a ChatInputHost parent.
            if (getParentFragment() instanceof ChatInputHost) {
                ((ChatInputHost) getParentFragment()).sendText(expressions.get(position).code);
            }
        });
    }

    @Override
    public void onLoadExpressions(List<ExpressionEntity> list) {
        expressions.clear();
        expressions.addAll(list);
        gridAdapter.notifyDataSetChanged();
    }
}
