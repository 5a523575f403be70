/*
 * Lets the user tick photos from an album grid, switch albums from the title, preview the
 * selection and send the ticked paths back. The presenter supplies maxCount and maxTips, loads
 * albums and photos, and reports through onLoadAllAlbumsResult and onLoadAlbumPhotosResult. The
 * layout binds to this activity as its view model: ofTitle shows the current album and
 * ofAlbumVisible shows or hides the album list. Ticks live in photosAdapter and survive album
 * switches. Sending, directly or after a preview answered with RESULT_OK, hands the ticked paths
 * to AlbumSelectActivity.sendPaths.
 */
package com.ixnetor.community.ui.biz.photo.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ActivityChoosePhotosBinding;
import com.ixnetor.community.entity.biz.AlbumEntity;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.biz.PhotoEntity;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.photo.adapter.ChooseAlbumAdapter;
import com.ixnetor.community.ui.biz.photo.adapter.ChoosePhotosAdapter;
import com.ixnetor.community.ui.biz.photo.contract.ChoosePhotosContract;
import com.ixnetor.community.ui.biz.photo.model.ChoosePhotosModel;
import com.ixnetor.community.ui.biz.photo.presenter.ChoosePhotosPresenter;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo chooser (extras extra_max_count, extra_max_tips): the recent photos first, the album
 * list from the title; its result (RESULT_OK) holds the ticked paths in
 * AlbumSelectActivity.EXTRA_SELECT_PATHS.
 */
public class ChoosePhotosActivity extends BaseActivity<ActivityChoosePhotosBinding, ChoosePhotosModel, ChoosePhotosPresenter>
        implements ChoosePhotosContract.View {

    /**
     * GONE at start; title clicks flip it, and choosing an album hides it again.
     */
    public final ObservableInt ofAlbumVisible = new ObservableInt(View.GONE);
    public final ObservableField<String> ofTitle = new ObservableField<>();

    private final ChooseAlbumAdapter albumAdapter = new ChooseAlbumAdapter();
    /**
     * Created in initView because it needs presenter.maxCount; it is null until then, hence the
     * check in onLoadAlbumPhotosResult.
     */
    private ChoosePhotosAdapter photosAdapter;
    /**
     * Kept in the order given to albumAdapter, so a clicked position indexes the same album here.
     */
    private final List<AlbumEntity> albums = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_photos;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // The limit comes from the presenter; a value of 0 or less lets toggle tick without limit.
        photosAdapter = new ChoosePhotosAdapter(presenter.maxCount);
        ofTitle.set(getString(R.string.recent_album_photo));
        binding.setViewModel(this);
        binding.setAlbumAdapter(albumAdapter);
        binding.setPhotosAdapter(photosAdapter);
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // toggle returns false only when the limit blocks a new tick, and then maxTips is
            // shown.
            if (!photosAdapter.toggle(position)) {
                YzToastUtils.show(presenter.maxTips);
            }
        });
    }

    public void onTitlebarClick(int clickId) {
        // The left button closes the chooser; any other click id toggles the album list.
        if (clickId == YZTitleBar.CLICK_LEFT) {
            finish();
        } else {
            ofAlbumVisible.set(ofAlbumVisible.get() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public void onAlbumItemClick(int position) {
        AlbumEntity album = albums.get(position);
        ofTitle.set(album.albumName);
        ofAlbumVisible.set(View.GONE);
        // Photos load by album name, and the result arrives in onLoadAlbumPhotosResult; ticks made
        // in other albums stay in the adapter.
        presenter.loadAlbumPhotos(album.albumName);
    }

    public void clickPreviewPhotos() {
        ArrayList<AlbumPhotoEntity> images = new ArrayList<>();
        for (PhotoEntity photo : photosAdapter.getSelected()) {
            // Each selected photo is copied into a preview entity with its path and date.
            images.add(new AlbumPhotoEntity(photo.path, photo.dateAdded, false));
        }
        // The preview gets the same limit and tip as the grid.
        AlbumSelectActivity.openPreview(this, images, presenter.maxCount, presenter.maxTips);
    }

    public void clickSend() {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoEntity photo : photosAdapter.getSelected()) {
            paths.add(photo.path);
        }
        AlbumSelectActivity.sendPaths(this, paths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a preview closed with RESULT_OK sends the current selection; any other result
        // leaves the chooser open.
        if (requestCode == AlbumSelectActivity.REQUEST_PREVIEW && resultCode == Activity.RESULT_OK) {
            clickSend();
        }
    }

    @Override
    public void onLoadAlbumPhotosResult(boolean success, List<PhotoEntity> photos) {
        if (photosAdapter != null) {
            // A failed load empties the grid but leaves the ticked photos as they are.
            photosAdapter.setPhotos(success ? photos : null);
        }
    }

    @Override
    public void onLoadAllAlbumsResult(boolean success, List<AlbumEntity> list) {
        // The list is rebuilt on every result; a failure or a null list leaves it empty.
        albums.clear();
        if (success && list != null) {
            albums.addAll(list);
        }
        albumAdapter.setItems(albums);
    }
}
