/*
 * Binds each user of a fans or follows list into an item_zone_fensi_layout row through data
 * binding, handing the row the presenter, the user and its position so the layout's calls reach
 * the presenter.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ItemZoneFensiLayoutBinding;
import com.ixnetor.community.entity.net.UserEntity;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a fans or follows list (item_zone_fensi_layout); a row click goes to the presenter with
 * the row's position.
 */
public class FenSiAdapter extends RecyclerView.Adapter<FenSiAdapter.Holder> {

    private final FenSiContract.Presenter presenter;
    private final List<UserEntity> users = new ArrayList<>();

    public FenSiAdapter(FenSiContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setData(List<UserEntity> data) {
        // The adapter keeps its own copy: later changes to the caller's list do not show until
        // setData is called again.
        users.clear();
        users.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemZoneFensiLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_zone_fensi_layout, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UserEntity user = users.get(position);
        holder.binding.setPresenter(presenter);
        holder.binding.setUser(user);
        // This is the position at bind time; notifyDataSetChanged in setData rebinds every row, so
        // it stays right after each new list.
        holder.binding.setPosition(position);
        // The level icon and the grade text come from two different fields, getLevel and getLev.
        holder.binding.fensiRichBgWithIcon.setLevelIconByLevel(user.getLevel());
        holder.binding.circleTvUserGrade.setTextContent(String.valueOf(user.getLev()));
        // Applies the bindings now instead of on the next frame, so a recycled row does not
        // briefly show the previous user.
        holder.binding.executePendingBindings();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemZoneFensiLayoutBinding binding;

        Holder(ItemZoneFensiLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
