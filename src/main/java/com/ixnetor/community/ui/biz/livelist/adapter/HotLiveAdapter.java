/*
 * Shows hot rooms in one layout whose cover height is set to the screen width. It keeps its own
 * references to the list and presenter. Its onBindView repeats the base binding without calling
 * super: room, position and presenter, then the cover bitmap through bindBitmap with the same
 * stale-binding check.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.databinding.ItemHotLiveRecyclerviewBinding;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 热门的Fragment adapter
 */
public class HotLiveAdapter extends BaseLiveAdapter {

    /**
     * Pointed by the constructor at the same list as the base field, so both see the same rows.
     */
    private List<RoomEntity> mRoomList = new ArrayList<>();
    private CommonPresenter presenter;

    public HotLiveAdapter(List<RoomEntity> list, CommonPresenter presenter) {
        super(list, presenter);
        mRoomList = list;
        this.presenter = presenter;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_hot_live_recyclerview;
    }

    @Override
    public void onBindView(final ViewDataBinding binding, final int position) {
        // Because super is not called, any change to the base onBindView must be copied here.
        binding.setVariable(BR.room, mRoomList.get(position));
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.presenter, presenter);
        final String url = UiTool.getSrcPic(mRoomList.get(position).getFaceimg());
        mBoundUrls.put(binding, url);
        bindBitmap(YzApplication.context,
                url, new BindCallBack() {
                    @Override
                    public void loadSuc(Bitmap bitmap) {
                        // Skips the bitmap if this binding has meanwhile been given another url.
                        if (mBoundUrls.get(binding) == url) {
                            binding.setVariable(BR.bitmap, bitmap);
                        }
                    }
                });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        ItemHotLiveRecyclerviewBinding itemHotLiveRecyclerviewBinding = (ItemHotLiveRecyclerviewBinding) viewHolder.binding;
        // Every row uses the hot layout, so the cast always matches; height is set once per
        // created holder, not per bind.
        itemHotLiveRecyclerviewBinding.coverFace.getLayoutParams().height = ScreenUtils.getScreenWidth(YzApplication.context);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Reads the subclass field, which refers to the same list as the base one.
        return mRoomList == null ? 0 : mRoomList.size();
    }


}
