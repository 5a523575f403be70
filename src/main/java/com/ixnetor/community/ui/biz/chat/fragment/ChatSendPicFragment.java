/*
 * Lets the user send pictures into a chat three ways: ticking photos in a horizontal strip of
 * recent album photos, picking in a separate chooser activity, or taking a new photo with the
 * camera app. The selection state lives on each PhotoEntity in photos, and getSelected rebuilds
 * the list of paths from it when asked. Every route ends in deliver, which hands the paths to the
 * parent fragment when it is a ChatInputHost. Chooser and camera results come back through
 * onActivityResult, told apart by the two request codes.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentChatSendPicBinding;
import com.ixnetor.community.entity.biz.PhotoEntity;
import com.ixnetor.community.helper.AlbumController;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.photo.activity.ChoosePhotosActivity;
import com.ixnetor.community.util.StorageUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture panel of a chat: the newest photos to tick and send, the album to pick from, the
 * camera to take one.
 */
public class ChatSendPicFragment extends BaseFragment<FragmentChatSendPicBinding, NullModel, NullPresenter> {

    public static final int REQUEST_ALBUM = 0x701;
    public static final int REQUEST_CAMERA = 0x702;
    /**
     * Cap on ticked photos in the strip; also passed to the chooser as its limit and put into both
     * warning texts.
     */
    private static final int MAX_COUNT = 9;

    private final List<PhotoEntity> photos = new ArrayList<>();
    /**
     * The file the camera is asked to write into; it has to stay set until onActivityResult, which
     * sends it only if a file is there.
     */
    private File cameraFile;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> photoAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_album_photo, parent, false);
            // Makes each cell square by copying the inflated layout's height into its width.
            item.getLayoutParams().width = item.getLayoutParams().height;
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PhotoEntity photo = photos.get(position);
            Bitmap bitmap = ImageUtil.decodeBitmapFromFile(photo.path, 160, 160);
            ((ImageView) holder.itemView.findViewById(R.id.iv_photo)).setImageBitmap(bitmap);
            ((CheckBox) holder.itemView.findViewById(R.id.cb_select)).setChecked(photo.isSelected);
            holder.itemView.setOnClickListener(v -> {
                // A new tick is refused once nine are ticked, but unticking always works; with 9
                // ticked, tapping a tenth photo shows the warning and changes nothing.
                if (!photo.isSelected && getSelected().size() >= MAX_COUNT) {
                    YzToastUtils.show(getString(R.string.chat_pictures_at_most, MAX_COUNT));
                    return;
                }
                photo.isSelected = !photo.isSelected;
                // The holder's current adapter position is used, and only this row is redrawn.
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_send_pic;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.setViewModel(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(photoAdapter);
        // Cleared first so a view built again does not list the recent photos twice.
        photos.clear();
        photos.addAll(AlbumController.getRecentAlbumPhotos());
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the ticked paths in strip order; an empty list means nothing is ticked. Both send
     * and the cap check on each tap use it.
     */
    public List<String> getSelected() {
        List<String> paths = new ArrayList<>();
        for (PhotoEntity photo : photos) {
            if (photo.isSelected) {
                paths.add(photo.path);
            }
        }
        return paths;
    }

    /**
     * Sends the ticked photos.
     */
    public void send() {
        List<String> paths = getSelected();
        if (paths.isEmpty()) {
            YzToastUtils.show(R.string.chat_pick_a_picture);
            return;
        }
        deliver(paths);
    }

    /**
     * The photo chooser: recent photos first, the other albums from its title.
     */
    public void clickSelectPhotoFromAlbum() {
        Intent intent = new Intent(getActivity(), ChoosePhotosActivity.class);
        intent.putExtra("extra_max_count", MAX_COUNT);
        intent.putExtra("extra_max_tips", getString(R.string.chat_pictures_at_most, MAX_COUNT));
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void takePhoto() {
        // Each shot gets a new name from the current time in milliseconds; when StorageUtils
        // returns null no camera is opened and no message is shown.
        cameraFile = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP, "camera_" + System.currentTimeMillis() + ".jpg");
        if (cameraFile == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes through a content URI from this app's FileProvider, whose
        // authority is the package name plus .fileprovider; the write grant lets the camera app
        // use that URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            YzToastUtils.show(R.string.please_ensure_that_the_camera_permissions_have_been_opened);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result sends nothing for either request.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM && data != null) {
            // The chooser answers with a list of file paths under the album screen's key; a
            // missing or empty list is ignored.
            ArrayList<String> paths = data.getStringArrayListExtra(AlbumSelectActivity.EXTRA_SELECT_PATHS);
            if (paths != null && !paths.isEmpty()) {
                deliver(paths);
            }
        } else if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.isFile()) {
            List<String> paths = new ArrayList<>();
            paths.add(cameraFile.getAbsolutePath());
            deliver(paths);
        }
    }

    private void deliver(List<String> paths) {
        // All three routes end here; without a ChatInputHost parent the paths are dropped.
        if (getParentFragment() instanceof ChatInputHost) {
            ((ChatInputHost) getParentFragment()).sendPictures(paths);
        }
    }
}
