/*
 * Runs the album picker screen. The presenter loads the local folders and hands them back through
 * onLoadAllAlbumsResult, which fills the folder list and shows the first folder in the picture
 * grid. Ticks go through AlbumImageGridAdapter, whose listener callbacks here rewrite the title as
 * a count or show the limit text. Preview opens AlbumPreviewActivity under REQUEST_PREVIEW, and
 * its RESULT_OK leads to the same send path as the send button, which returns the ticked file
 * paths and finishes. The limit and its text come from the presenter's maxCount and maxTips.
 */
package com.ixnetor.community.ui.biz.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentAlbumSelectBinding;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.biz.AlbumPreviewEntity;
import com.ixnetor.community.entity.biz.LocalAlbumFolderEntity;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumImageGridAdapter;
import com.ixnetor.community.ui.biz.album.Adapter.AlbumItemAdapter;
import com.ixnetor.community.ui.biz.album.contract.AlbumSelectContract;
import com.ixnetor.community.ui.biz.album.model.AlbumSelectModel;
import com.ixnetor.community.ui.biz.album.presenter.AlbumSelectPresenter;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The local album picker: the pictures of a folder (all of them first) to tick up to a limit; the
 * title opens the folder list. Its result (RESULT_OK) holds the ticked paths in EXTRA_SELECT_PATHS.
 */
public class AlbumSelectActivity extends BaseActivity<FragmentAlbumSelectBinding, AlbumSelectModel, AlbumSelectPresenter>
        implements AlbumSelectContract.View, AlbumImageGridAdapter.OnSelectChangeListener {

    public static final String EXTRA_SELECT_PATHS = "extra_select_paths";
    /**
     * Request code of the preview screen, matched again in onActivityResult.
     */
    public static final int REQUEST_PREVIEW = 0x711;

    public final ObservableField<String> mTitle = new ObservableField<>();
    /**
     * Visibility of the folder list, toggled by the title bar and set to GONE whenever a folder is
     * shown.
     */
    public final ObservableInt mListViewVisible = new ObservableInt(View.GONE);

    private final AlbumItemAdapter listAdapter = new AlbumItemAdapter();
    private AlbumImageGridAdapter photosAdapter;
    /**
     * Replaced by each load result; the folder list's item clicks index into it, so it must stay
     * the same list the list adapter holds.
     */
    private List<LocalAlbumFolderEntity> folders = new ArrayList<>();
    private LocalAlbumFolderEntity folder;

    /**
     * Opens the picker for a screen: at most maxCount items (maxTips says so), type 1 pictures, 2
     * videos, 3 both, gif pictures when isGif; the result comes to the fragment under requestCode.
     */
    public static void startCameraFragment(Fragment fragment, int maxCount, String maxTips, int type, boolean isGif, int requestCode) {
        // The extras go under literal keys, so whatever reads them must use the same strings;
        // is_from_zone is always false from here.
        Intent intent = new Intent(fragment.getActivity(), AlbumSelectActivity.class);
        intent.putExtra("extra_max_count", maxCount);
        intent.putExtra("extra_max_tips", maxTips);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_gif", isGif);
        intent.putExtra("is_from_zone", false);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_select;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // The grid adapter takes the presenter's maxCount, so the presenter must exist before
        // initView runs.
        photosAdapter = new AlbumImageGridAdapter(presenter.maxCount, this);
        // Four pictures per grid row.
        binding.recyclePicture.setLayoutManager(new GridLayoutManager(this, 4));
        binding.setFragment(this);
        binding.setListAdapter(listAdapter);
        binding.setPhotosAdapters(photosAdapter);
        binding.listView.setOnItemClickListener((parent, view, position, id) -> showFolder(folders.get(position)));
        // Applies the pending bindings at once instead of on the next frame, so the adapters are
        // in place before the method returns.
        binding.executePendingBindings();
        // Until a folder is shown, the title reads the recent-photos text.
        if (folder == null) {
            mTitle.set(getString(R.string.recent_album_photo));
        }
    }

    @Override
    public void onLoadAllAlbumsResult(boolean success, List<LocalAlbumFolderEntity> list) {
        // A null list counts as no folders, so the list adapter never receives null.
        folders = list == null ? new ArrayList<LocalAlbumFolderEntity>() : list;
        listAdapter.setItems(folders);
        // The first folder is shown only once initView has built the grid adapter; a result that
        // comes earlier only fills the folder list.
        if (!folders.isEmpty() && photosAdapter != null) {
            showFolder(folders.get(0));
        }
    }

    private void showFolder(LocalAlbumFolderEntity chosen) {
        folder = chosen;
        mTitle.set(chosen.folderName);
        mListViewVisible.set(View.GONE);
        photosAdapter.setPhotos(chosen.photos);
    }

    public void onTitleBarClick(int clickId) {
        if (clickId == YZTitleBar.CLICK_LEFT) {
            finish();
        } else {
            // Any click other than the left one toggles the folder list between shown and hidden.
            mListViewVisible.set(mListViewVisible.get() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public void preview() {
        // A new list is passed, so the preview gets a snapshot of the ticks and not the adapter's
        // live list.
        openPreview(this, new ArrayList<>(photosAdapter.getSelected()), presenter.maxCount, presenter.maxTips);
    }

    public void send() {
        ArrayList<String> paths = new ArrayList<>();
        for (AlbumPhotoEntity photo : photosAdapter.getSelected()) {
            paths.add(photo.path);
        }
        sendPaths(this, paths);
    }

    /**
     * Shows the ticked pictures large before sending (this picker's and the photo chooser's),
     * under REQUEST_PREVIEW; with none ticked, asks to pick one.
     */
    public static void openPreview(Activity activity, ArrayList<AlbumPhotoEntity> selected, int maxCount, String maxTips) {
        if (selected.isEmpty()) {
            YzToastUtils.show(R.string.chat_pick_a_picture);
            return;
        }
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putExtra(AlbumPreviewActivity.EXTRA_PREVIEW, new AlbumPreviewEntity(selected, selected, maxCount, maxTips));
        activity.startActivityForResult(intent, REQUEST_PREVIEW);
    }

    /**
     * Gives the ticked pictures back to the screen that opened the picker (this one or the photo
     * chooser); with none ticked, asks to pick one.
     */
    public static void sendPaths(Activity activity, ArrayList<String> paths) {
        if (paths.isEmpty()) {
            YzToastUtils.show(R.string.chat_pick_a_picture);
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECT_PATHS, paths);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PREVIEW && resultCode == Activity.RESULT_OK) {
            // A confirmed preview sends the ticks the grid adapter still holds, exactly as the
            // send button does.
            send();
        }
    }

    @Override
    public void onSelectChange(List<AlbumPhotoEntity> selected) {
        // With nothing ticked the title falls back to the folder name, or empty before any folder
        // is shown. Otherwise it shows the count against the limit: 2 ticked with a limit of 9
        // fills chat_selected_count with 2 and 9.
        mTitle.set(selected.isEmpty() ? (folder == null ? "" : folder.folderName)
                : getString(R.string.chat_selected_count, selected.size(), presenter.maxCount));
    }

    @Override
    public void onOverMax() {
        YzToastUtils.show(presenter.maxTips);
    }
}
