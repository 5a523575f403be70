/*
 * Shows one folder's pictures as a grid of tickable thumbnails and keeps the ticked ones in tick
 * order. setPhotos replaces the shown list, and a tap on a row goes through toggle. toggle flips
 * the picture's own isSelected flag, updates the selected list and reports either the change or
 * the limit to the listener. The tick flag lives on the AlbumPhotoEntity objects themselves, and
 * setPhotos does not clear selected.
 */
package com.ixnetor.community.ui.biz.album.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one album folder, ticked by a tap up to maxCount (the listener shows the limit
 * otherwise).
 */
public class AlbumImageGridAdapter extends RecyclerView.Adapter<AlbumImageGridAdapter.Holder> {

    public interface OnSelectChangeListener {
        void onSelectChange(List<AlbumPhotoEntity> selected);

        void onOverMax();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final CheckBox select;

        Holder(View item) {
            super(item);
            photo = (ImageView) item.findViewById(R.id.iv_photo);
            select = (CheckBox) item.findViewById(R.id.cb_select);
        }
    }

    /**
     * photos is the folder now shown; selected holds the ticked pictures across every setPhotos
     * call and is handed out as is by getSelected.
     */
    private final List<AlbumPhotoEntity> photos = new ArrayList<>();
    private final List<AlbumPhotoEntity> selected = new ArrayList<>();
    private final int maxCount;
    private final OnSelectChangeListener listener;

    public AlbumImageGridAdapter(int maxCount, OnSelectChangeListener listener) {
        this.maxCount = maxCount;
        this.listener = listener;
    }

    public void setPhotos(List<AlbumPhotoEntity> list) {
        photos.clear();
        if (list != null) {
            photos.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<AlbumPhotoEntity> getSelected() {
        return selected;
    }

    /**
     * Ticks or unticks the picture at position; false when the limit stops a tick.
     */
    public boolean toggle(int position) {
        AlbumPhotoEntity photo = photos.get(position);
        // A maxCount of zero or less means no limit. Otherwise a new tick at the limit is refused
        // and only onOverMax fires: with maxCount 4 the fifth tick returns false. Unticking is
        // always allowed.
        if (!photo.isSelected && maxCount > 0 && selected.size() >= maxCount) {
            listener.onOverMax();
            return false;
        }
        photo.isSelected = !photo.isSelected;
        if (photo.isSelected) {
            selected.add(photo);
        } else {
            selected.remove(photo);
        }
        notifyItemChanged(position);
        listener.onSelectChange(selected);
        return true;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_album_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        AlbumPhotoEntity photo = photos.get(position);
        // The thumbnail is decoded from its file at a 160 by 160 target synchronously on every
        // bind.
        holder.photo.setImageBitmap(ImageUtil.decodeBitmapFromFile(photo.path, 160, 160));
        holder.select.setChecked(photo.isSelected);
        // The position is read at click time, not bind time, so a tap still reaches the right
        // picture after rows shift.
        holder.itemView.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
