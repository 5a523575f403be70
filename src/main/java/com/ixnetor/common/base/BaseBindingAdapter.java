package com.ixnetor.common.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * RecyclerView adapter whose rows are data binding layouts. Each view type is inflated from
 * getItemLayoutId(viewType); the subclass fills the row's binding in onBindView and reports the
 * count (and view types) itself.
 */
public abstract class BaseBindingAdapter extends RecyclerView.Adapter<BaseBindingAdapter.ViewHolder> {

    public abstract int getItemLayoutId(int viewType);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getItemLayoutId(viewType), parent, false);
        onViewBindingCreated(binding, viewType);
        return new ViewHolder(binding);
    }

    /**
     * Called once for each new row binding, before it is first bound.
     */
    public void onViewBindingCreated(ViewDataBinding binding, int viewType) {
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBindView(holder.binding, position);
        // Apply the variables set above now, so the row is measured with its content.
        holder.binding.executePendingBindings();
    }

    public void onBindView(ViewDataBinding binding, int position) {
    }

    public void notifyDataSetChanged2() {
        notifyDataSetChanged();
    }

    public void notifyItemChanged2(int position) {
        notifyItemChanged(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
