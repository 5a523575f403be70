/*
 * Fills the photo chooser's album list, drawing each AlbumEntity as a row through
 * AlbumItemAdapter.folderRow, which gets convertView for reuse and the album's cover path, name
 * and photo count. It starts with an empty list that ChoosePhotosActivity fills through setItems.
 */
package com.ixnetor.community.ui.biz.photo.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.ListBaseAdapter;
import com.ixnetor.community.entity.biz.AlbumEntity;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumItemAdapter;

import java.util.ArrayList;

/**
 * The albums of the photo chooser: cover, name and count.
 */
public class ChooseAlbumAdapter extends ListBaseAdapter<AlbumEntity> {

    public ChooseAlbumAdapter() {
        super(new ArrayList<AlbumEntity>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumEntity album = getItem(position);
        return AlbumItemAdapter.folderRow(convertView, parent, album.coverPath, album.albumName, album.count);
    }
}
