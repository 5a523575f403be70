/*
 * initView decides whether the list is the current user's and loads the matching request. The
 * answer replaces vehicles, which the inner adapter reads. For another user's list, rows are kept
 * only when result.show is 1, and the empty text then distinguishes a hidden list from an empty
 * one. Tapping a row's use button sends equipZuojia for that vehicle. On success the whole list is
 * loaded again, so each row's check and use state comes from the server.
 */
package com.ixnetor.community.ui.biz.zuojiawarehouse.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.ListBaseAdapter;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZuojiaWarehouseBinding;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The vehicles of a user (extra "user_id"; the current user's own without it). On the own list a
 * usable vehicle can be taken into use; another user's list is empty when that user hides it.
 */
public class ZuojiaWarehouseFragment extends YzBaseFragment<FragmentZuojiaWarehouseBinding, NullModel, NullPresenter> {

    /**
     * This list is passed to ZuojiaAdapter's constructor. load fills it in place and then calls
     * notifyDataSetChanged.
     */
    private final List<RespZuojiaWarehouse.ZuojiaBean> vehicles = new ArrayList<>();
    private String userId;
    /**
     * Set once in initView, it chooses the request, the title, whether the show flag applies, and
     * whether use buttons appear.
     */
    private boolean isMine;
    private ZuojiaAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zuojia_warehouse;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        userId = getArguments() == null ? null : getArguments().getString("user_id");
        // An empty or missing id counts as the own list, so a null userId never reaches the
        // other-user request.
        isMine = StringUtils.isEmpty(userId) || userId.equals(AccountInfoUtils.getCurrentUid());
        binding.titleBar.setTitleText(getString(isMine ? R.string.zuojia_warehouse_mine : R.string.zuojia_warehouse_other));
        adapter = new ZuojiaAdapter();
        binding.lvZuojia.setAdapter(adapter);
        load();
    }

    private void load() {
        ObservableWrapper<RespZuojiaWarehouse> request = isMine ? HttpUtils.getZuojiaWarehouse()
                : HttpUtils.getOtherZuojiaWarehouse(userId);
        manage.add(request.subscribeUiHttpRequest(new RxCallbackSubscriber<RespZuojiaWarehouse>() {
            @Override
            public void onSuccess(RespZuojiaWarehouse result) {
                vehicles.clear();
                // Own lists ignore show. Another user's list stays empty unless show is 1; for
                // example, show 0 with three vehicles still shows none. A null list leaves the
                // rows empty either way.
                if ((isMine || result.show == 1) && result.list != null) {
                    vehicles.addAll(result.list);
                }
                adapter.notifyDataSetChanged();
                // The text is set on every answer, so it reads "hidden" only for another user's
                // list with show not 1, and "empty" in every other case.
                binding.tvZuojiaEmpty.setText(!isMine && result.show != 1 ? R.string.zuojia_warehouse_hidden
                        : R.string.zuojia_warehouse_empty);
                // The empty text is shown only when no rows are left after the filtering above.
                binding.tvZuojiaEmpty.setVisibility(vehicles.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                YzToastUtils.showFailed(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.showNetWorkError();
            }
        }));
    }

    private void equip(RespZuojiaWarehouse.ZuojiaBean vehicle) {
        manage.add(HttpUtils.equipZuojia(vehicle.mid).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                YzToastUtils.show(R.string.zuojia_warehouse_equipped);
                // Reloading after a success refreshes every row's check and use state, instead of
                // patching the one vehicle locally.
                load();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                YzToastUtils.showFailed(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.showNetWorkError();
            }
        }));
    }

    private class ZuojiaAdapter extends ListBaseAdapter<RespZuojiaWarehouse.ZuojiaBean> {

        ZuojiaAdapter() {
            super(vehicles);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row view is reused, and every field below is set on each call, so a recycled row
            // shows nothing left over from its previous vehicle.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zuojia_warehouse, parent, false);
            final RespZuojiaWarehouse.ZuojiaBean vehicle = getItem(position);
            ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(vehicle.resource),
                    (YzImageView) view.findViewById(R.id.yiv_zuojia_icon), 100, 64, -1);
            ((TextView) view.findViewById(R.id.tv_zuojia_name)).setText(vehicle.mname);
            ((TextView) view.findViewById(R.id.tv_zuojia_expire)).setText(vehicle.displayExpireTimeString());
            view.findViewById(R.id.iv_zuojia_check).setVisibility(vehicle.getCheckVisibility());
            TextView use = (TextView) view.findViewById(R.id.tv_zuojia_use);
            // Use buttons appear only on the own list, where the vehicle's own visibility decides.
            // Other users' rows use INVISIBLE, which keeps the button's space in the layout.
            use.setVisibility(isMine ? vehicle.getVisibility() : View.INVISIBLE);
            // The listener is set on every bind, so a recycled row equips the vehicle it now
            // shows.
            use.setOnClickListener(v -> equip(vehicle));
            return view;
        }
    }
}
