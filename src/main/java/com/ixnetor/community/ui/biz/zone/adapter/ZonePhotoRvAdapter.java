/*
 * Shows a zone album's photo URLs as thumbnails and reports taps and long presses, with the row's
 * current position and URL, to one ItemClickListener. setData replaces the whole list and redraws
 * every row.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a zone's album, one square thumbnail each (the URLs are full).
 */
public class ZonePhotoRvAdapter extends RecyclerView.Adapter<ZonePhotoRvAdapter.PhotoHolder> {

    public interface ItemClickListener {
        void itemClick(int position, String url);

        void itemLongClick(int position, String url);
    }

    private final List<String> urls = new ArrayList<>();
    private ItemClickListener listener;

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> photoUrls) {
        urls.clear();
        // A null list leaves the album empty rather than failing.
        if (photoUrls != null) {
            urls.addAll(photoUrls);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zone_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoHolder holder, int position) {
        String url = urls.get(position);
        ImageLoaderHelper.getInstance().showSmallImage(url, holder.photo, R.mipmap.icon_zone_photo_placeholder);
        // The click listeners are set again on each bind, replacing those of the row's previous
        // photo; the listener field is read at click time, so one set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time, not taken from the bind, so it matches
                // the list after insertions or removals; NO_POSITION, while a change is still
                // being laid out, is ignored.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.itemClick(pos, urls.get(pos));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.itemLongClick(pos, urls.get(pos));
                    return true;
                }
                // Returning false leaves an unhandled long press to the view's default handling.
                return false;
            }
        });
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final YzImageView photo;

        PhotoHolder(View itemView) {
            super(itemView);
            photo = (YzImageView) itemView.findViewById(R.id.yiv_zone_photo);
        }
    }
}
