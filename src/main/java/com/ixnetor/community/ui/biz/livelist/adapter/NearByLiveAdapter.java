/*
 * Binds nearby rooms: besides the base fields and cover bitmap, it writes each room's distance in
 * kilometres and sets the sex and age view. onBindView replaces the base binding rather than
 * calling super. It reads rows from its own list field, which the constructor points at the same
 * list as the base.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.databinding.ItemNearbyLiveRecyclerviewBinding;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.NearByLivePresenter;
import com.ixnetor.community.util.UiTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NearByLiveAdapter extends BaseLiveAdapter {
    private List<RoomEntity> mDataList = new ArrayList<>();
    private int mColumnCount;
    private NearByLivePresenter presenter;

    public NearByLiveAdapter(List<RoomEntity> dataList, int column, NearByLivePresenter presenter) {
        super(dataList, presenter);
        mDataList = dataList;
        mColumnCount = column;
        this.presenter = presenter;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        return viewHolder;
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_nearby_live_recyclerview;
    }

    @Override
    public void onBindView(final ViewDataBinding binding, final int position) {
        binding.setVariable(BR.room, mDataList.get(position));
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.presenter, presenter);
        // The distance is divided by 1000 and formatted with two decimals and at least one integer
        // digit: 1234 gives "1.23km", 56 gives "0.06km". DecimalFormat rounds half-even by
        // default.
        double distance = new Double(mDataList.get(position).getDistance()) / 1000;
        DecimalFormat fnum = new DecimalFormat("##0.00");
        String disStr = fnum.format(distance);
        // The cast holds because getItemLayoutId always supplies the nearby item layout.
        ItemNearbyLiveRecyclerviewBinding nearbyBinding = (ItemNearbyLiveRecyclerviewBinding) binding;
        nearbyBinding.disTv.setText(disStr + "km");
        RoomEntity roomEntity = mDataList.get(position);
        final String url = UiTool.getSrcPic(roomEntity.getFaceimg());
        mBoundUrls.put(binding, url);
        bindBitmap(YzApplication.context,
                url, new BindCallBack() {
                    @Override
                    public void loadSuc(Bitmap bitmap) {
                        // Drops the bitmap if the binding was rebound to another url before the
                        // load finished.
                        if (mBoundUrls.get(binding) == url) {
                            binding.setVariable(BR.bitmap, bitmap);
                        }
                    }
                });

        ItemNearbyLiveRecyclerviewBinding tempBinding = (ItemNearbyLiveRecyclerviewBinding) binding;
        // Sex and age come from the same room as the distance and the cover.
        tempBinding.sexAgeView.setSex(roomEntity.getSex(), roomEntity.getAge());
    }


    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
