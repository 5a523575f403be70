/*
 * Shows a zone's videos as covers in item_zone_videos_layout rows and passes a tapped row's
 * current position and video to one OnVideoClickListener. setData replaces the adapter's own copy
 * of the list and redraws every row.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ItemZoneVideosLayoutBinding;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.net.HttpUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of a zone, one cover each (item_zone_videos_layout); a cover still being checked
 * (status 0) carries the check mark.
 */
public class ZoneVideoAdapter extends RecyclerView.Adapter<ZoneVideoAdapter.Holder> {

    public interface OnVideoClickListener {
        void onVideoClick(int position, RespVideoAudioEntity.VideosBean video);
    }

    private final List<RespVideoAudioEntity.VideosBean> videos = new ArrayList<>();
    private OnVideoClickListener listener;

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<RespVideoAudioEntity.VideosBean> data) {
        videos.clear();
        // Copied into the adapter's list, so the caller's later changes show only after another
        // setData.
        videos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemZoneVideosLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_zone_videos_layout, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        RespVideoAudioEntity.VideosBean video = videos.get(position);
        String cover = video.getCoverImgUrl();
        // The cover is stored relative to HttpUrls.ALI_SERVER_ADDRESS and prefixed with it here;
        // an empty cover binds null instead of the bare address.
        holder.binding.setVideoFaceUrl(StringUtils.isEmpty(cover) ? null : HttpUrls.ALI_SERVER_ADDRESS + cover);
        holder.binding.setData(video);
        // Applies the bindings at once so a recycled row shows this video's cover and status
        // before it is drawn.
        holder.binding.executePendingBindings();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's current position is read at click time, so taps after list changes
                // report the right video; taps while a change is still being laid out give
                // NO_POSITION and are ignored.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onVideoClick(pos, videos.get(pos));
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemZoneVideosLayoutBinding binding;

        Holder(ItemZoneVideosLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
