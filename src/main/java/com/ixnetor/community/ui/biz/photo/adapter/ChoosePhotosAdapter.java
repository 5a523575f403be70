/*
 * Backs the chooser's photo grid with two lists: items holds the current album's photos, and
 * selected holds the ticked photos from any album. setPhotos replaces items and marks each
 * incoming photo ticked when its path is already in selected, so ticks survive album switches.
 * toggle flips one photo and adds it to or removes it from selected by path, refusing a new tick
 * once maxCount is reached. getView draws a 160-pixel thumbnail and a checkbox that mirrors
 * isSelected.
 */
package com.ixnetor.community.ui.biz.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ixnetor.common.base.ListBaseAdapter;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.PhotoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of the chosen album; a tap ticks or unticks one, up to maxCount.
 */
public class ChoosePhotosAdapter extends ListBaseAdapter<PhotoEntity> {

    /**
     * Holds entities from earlier albums too, so they are matched by path, not by object identity.
     */
    private final List<PhotoEntity> selected = new ArrayList<>();
    /**
     * A value of 0 or less means there is no limit.
     */
    private final int maxCount;

    public ChoosePhotosAdapter(int maxCount) {
        super(new ArrayList<PhotoEntity>());
        this.maxCount = maxCount;
    }

    public void setPhotos(List<PhotoEntity> list) {
        items.clear();
        if (list != null) {
            for (PhotoEntity photo : list) {
                // A fresh load brings new objects, so the tick is restored from selected by path.
                photo.isSelected = contains(photo.path);
                items.add(photo);
            }
        }
        notifyDataSetChanged();
    }

    private boolean contains(String path) {
        for (PhotoEntity photo : selected) {
            if (photo.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    public List<PhotoEntity> getSelected() {
        // Returns the live list itself, so callers see later ticks and unticks.
        return selected;
    }

    /**
     * Ticks or unticks the photo at position; false when the limit stops a tick.
     */
    public boolean toggle(int position) {
        PhotoEntity photo = getItem(position);
        // With maxCount 9 and 9 ticked, unticking still works but a new tick returns false and
        // changes nothing.
        if (!photo.isSelected && maxCount > 0 && selected.size() >= maxCount) {
            return false;
        }
        photo.isSelected = !photo.isSelected;
        if (photo.isSelected) {
            selected.add(photo);
        } else {
            // Walks backwards so a removal doesn't shift entries still to be checked, and removes
            // every entry with this path.
            for (int i = selected.size() - 1; i >= 0; i--) {
                if (selected.get(i).path.equals(photo.path)) {
                    selected.remove(i);
                }
            }
        }
        notifyDataSetChanged();
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_album_photo, parent, false);
        PhotoEntity photo = getItem(position);
        ((ImageView) item.findViewById(R.id.iv_photo)).setImageBitmap(ImageUtil.decodeBitmapFromFile(photo.path, 160, 160));
        ((CheckBox) item.findViewById(R.id.cb_select)).setChecked(photo.isSelected);
        return item;
    }
}
