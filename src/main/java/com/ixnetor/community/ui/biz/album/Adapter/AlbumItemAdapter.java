/*
 * Builds the rows of the album folder list from the LocalAlbumFolderEntity items held by
 * ListBaseAdapter. getView delegates to the static folderRow, which draws a row from plain values
 * so another picker can reuse it.
 */
package com.ixnetor.community.ui.biz.album.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.base.ListBaseAdapter;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.LocalAlbumFolderEntity;

import java.util.ArrayList;

/**
 * The folders of the album picker: cover, name and count.
 */
public class AlbumItemAdapter extends ListBaseAdapter<LocalAlbumFolderEntity> {

    public AlbumItemAdapter() {
        super(new ArrayList<LocalAlbumFolderEntity>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalAlbumFolderEntity folder = getItem(position);
        // The count is the size of the folder's photo list, so photos must not be null.
        return folderRow(convertView, parent, folder.getCoverPath(), folder.folderName, folder.photos.size());
    }

    /**
     * A folder row of the pickers (this one and the photo chooser's): cover (none for null), name
     * and count.
     */
    public static View folderRow(View convertView, ViewGroup parent, String cover, String name, int count) {
        // A recycled row is reused as is and only its three views are refilled, so each call must
        // set all of them; the cover is decoded at a 96 by 96 target.
        View item = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_album_folder, parent, false);
        ((ImageView) item.findViewById(R.id.iv_cover)).setImageBitmap(cover == null ? null : ImageUtil.decodeBitmapFromFile(cover, 96, 96));
        ((TextView) item.findViewById(R.id.tv_name)).setText(name);
        ((TextView) item.findViewById(R.id.tv_count)).setText(String.valueOf(count));
        return item;
    }
}
