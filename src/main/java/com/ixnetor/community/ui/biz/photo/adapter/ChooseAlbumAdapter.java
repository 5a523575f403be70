package com.ixnetor.community.ui.biz.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.AlbumEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums of the photo chooser: cover, name and count.
 */
public class ChooseAlbumAdapter extends BaseAdapter {

    private final List<AlbumEntity> albums = new ArrayList<>();

    public void setAlbums(List<AlbumEntity> list) {
        albums.clear();
        if (list != null) {
            albums.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public AlbumEntity getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_album_folder, parent, false);
        AlbumEntity album = getItem(position);
        ((ImageView) item.findViewById(R.id.iv_cover)).setImageBitmap(album.coverPath == null ? null
                : ImageUtil.decodeBitmapFromFile(album.coverPath, 96, 96));
        ((TextView) item.findViewById(R.id.tv_name)).setText(album.albumName);
        ((TextView) item.findViewById(R.id.tv_count)).setText(String.valueOf(album.count));
        return item;
    }
}
