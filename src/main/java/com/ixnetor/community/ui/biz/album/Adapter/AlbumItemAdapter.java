package com.ixnetor.community.ui.biz.album.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.LocalAlbumFolderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders of the album picker: cover, name and count.
 */
public class AlbumItemAdapter extends BaseAdapter {

    private final List<LocalAlbumFolderEntity> folders = new ArrayList<>();

    public void setFolders(List<LocalAlbumFolderEntity> list) {
        folders.clear();
        if (list != null) {
            folders.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public LocalAlbumFolderEntity getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_album_folder, parent, false);
        LocalAlbumFolderEntity folder = getItem(position);
        String cover = folder.getCoverPath();
        ((ImageView) item.findViewById(R.id.iv_cover)).setImageBitmap(cover == null ? null : ImageUtil.decodeBitmapFromFile(cover, 96, 96));
        ((TextView) item.findViewById(R.id.tv_name)).setText(folder.folderName);
        ((TextView) item.findViewById(R.id.tv_count)).setText(String.valueOf(folder.photos.size()));
        return item;
    }
}
