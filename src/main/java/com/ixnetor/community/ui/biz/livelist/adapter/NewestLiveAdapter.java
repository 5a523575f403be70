/*
 * Binds the newest rooms in one fixed layout. It fills room, position and presenter, loads the
 * cover through the base bindBitmap with the stale-binding check, then sets the sex and age view.
 * onBindView does this itself instead of calling super, reading from its own list field. The
 * constructor points that field at the same list as the base, and getItemCount counts it.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.databinding.ItemNewestLiveRecyclerviewBinding;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.NewestLivePresenter;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

public class NewestLiveAdapter extends BaseLiveAdapter {
    private NewestLivePresenter presenter = null;
    private int mItemWidth = 0;
    private List<RoomEntity> mDataList = new ArrayList<RoomEntity>();
    private int mColumnCount;

    public NewestLiveAdapter(List<RoomEntity> dataList, int column, NewestLivePresenter presenter) {
        super(dataList, presenter);
        mDataList = dataList;
        mColumnCount = column;
        this.presenter = presenter;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_newest_live_recyclerview;
    }

    @Override
    public void onBindView(final ViewDataBinding binding, final int position) {
        // Because super is not called, any change to the base onBindView must be copied here.
        binding.setVariable(BR.room, mDataList.get(position));
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.presenter, presenter);
        final String url = UiTool.getSrcPic(mDataList.get(position).getFaceimg());
        mBoundUrls.put(binding, url);
        bindBitmap(YzApplication.context,
                url, new BindCallBack() {

                    @Override
                    public void loadSuc(Bitmap bitmap) {
                        // Ignores the result if this binding now shows another row's url.
                        if (mBoundUrls.get(binding) == url) {
                            binding.setVariable(BR.bitmap, bitmap);
                        }
                    }
                });
        RoomEntity roomEntity = mDataList.get(position);
        // The cast holds because getItemLayoutId always supplies the newest item layout.
        ItemNewestLiveRecyclerviewBinding tempBinding = (ItemNewestLiveRecyclerviewBinding) binding;
        tempBinding.sexAgeView.setSex(roomEntity.getSex(), roomEntity.getAge());
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Counts the subclass list, which is the list the base also holds.
        return mDataList == null ? 0 : mDataList.size();
    }
}
