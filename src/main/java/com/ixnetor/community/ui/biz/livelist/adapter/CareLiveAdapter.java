/*
 * Lists followed users' rooms, choosing per row between the hot-live layout and the care layout. A
 * room with haveMC 1 is the live type, otherwise the offline type. Offline rows, and every row
 * when used from the zone fragment, get the care layout. Binding is layered: the base fills room,
 * presenter and cover, onBindView adjusts zone rows and the live logo, and onBindViewHolder adds
 * the never-lived and divider tweaks.
 */
package com.ixnetor.community.ui.biz.livelist.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ItemCareLiveRecyclerviewBinding;
import com.ixnetor.community.databinding.ItemHotLiveRecyclerviewBinding;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.presenter.CareAboutPresenter;

import java.util.List;

/**
 * @Description 关注的人adapter
 */
public class CareLiveAdapter extends BaseLiveAdapter {

    private final int TYPE_LIVE_ON = 1;
    private final int TYPE_LIVE_OFF = 2;
    /**
     * Same object as the base presenter, kept with its CareAboutPresenter type.
     */
    private CareAboutPresenter presenter;
    private boolean isFromZoneFragment;
    /**
     * Holds the drawable of whichever live logo was bound last; each refreshLiveStatus call
     * overwrites it.
     */
    private AnimationDrawable animationDrawable;

    public CareLiveAdapter(List<RoomEntity> dataList, final CareAboutPresenter presenter, boolean isFromZoneFragment) {
        super(dataList, presenter);
        this.presenter = presenter;
        this.isFromZoneFragment = isFromZoneFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        // Only live rows outside the zone fragment use the hot layout, so the cast matches there.
        // The cover's height is set to the screen width.
        if (viewType == TYPE_LIVE_ON && !isFromZoneFragment) {
            ItemHotLiveRecyclerviewBinding itemHotLiveRecyclerviewBinding = (ItemHotLiveRecyclerviewBinding) viewHolder.binding;
            itemHotLiveRecyclerviewBinding.coverFace.getLayoutParams().height = ScreenUtils.getScreenWidth(parent.getContext());
        }
        return viewHolder;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        int layoutId = R.layout.item_hot_live_recyclerview;
        //离线或来自空间页时使用关注列表布局
        if (TYPE_LIVE_OFF == viewType || isFromZoneFragment) {
            layoutId = R.layout.item_care_live_recyclerview;
        }
        return layoutId;

    }

    @Override
    public void onViewBindingCreated(ViewDataBinding binding, int viewType) {
        super.onViewBindingCreated(binding, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        RoomEntity roomEntity = mRoomList.get(position);
        // Any value other than 1, including 0, counts as offline.
        if (1 == roomEntity.getHaveMC()) {
            return TYPE_LIVE_ON;
        } else {
            return TYPE_LIVE_OFF;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // These visibility settings come after the base holder bind, so they override what that
        // bind set for the same views.
        if (holder.binding instanceof ItemCareLiveRecyclerviewBinding) {
            ItemCareLiveRecyclerviewBinding careBinding = ((ItemCareLiveRecyclerviewBinding) holder.binding);
            // A last live time of 0 shows the have_not_live text in the live layout and hides the
            // last-time and one-to-one online views.
            if (0 == mRoomList.get(position).getLastLiveTime()) {
                careBinding.lastTimeDesc.setText(R.string.have_not_live);
                careBinding.liveLayout.setVisibility(View.VISIBLE);
                careBinding.liveItemLastTime.setVisibility(View.GONE);
                careBinding.singleLiveOnlineLayout.setVisibility(View.GONE);
            }
        } else {
            ItemHotLiveRecyclerviewBinding binding = ((ItemHotLiveRecyclerviewBinding) holder.binding);
            // Only the first row hides its divider; the else branch restores it because holders
            // are reused across positions.
            if (position == 0) {
                binding.divider.setVisibility(View.GONE);
            } else {
                binding.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        super.onBindView(binding, position);
        RoomEntity roomEntity = mRoomList.get(position);
        if (binding instanceof ItemCareLiveRecyclerviewBinding) {
            ItemCareLiveRecyclerviewBinding careBinding = (ItemCareLiveRecyclerviewBinding) binding;
            // Zone rows with a past live time show the live layout and hide the verify, online and
            // one-to-one views. Rows without one use the chatWith settings. Rows with neither keep
            // the visibility from their previous bind.
            if (isFromZoneFragment) {
                if (roomEntity.getLastLiveTime() > 0) {
                    careBinding.iconVerify.setVisibility(View.GONE);
                    careBinding.iconOnline.setVisibility(View.GONE);
                    careBinding.singleLiveOnlineLayout.setVisibility(View.GONE);
                    careBinding.liveLayout.setVisibility(View.VISIBLE);
                } else if (roomEntity.getChatWith() != null) {
                    RespSingleLiveSettingBean.ResultBean chatWith = roomEntity.getChatWith();
                    // The verify icon is shown when a switch is 2 and either auth state is 1, and
                    // hidden when a switch is 2 but neither state is 1. When neither switch is 2,
                    // its visibility is not changed here.
                    if (chatWith.getAudioSwitch() == 2 || chatWith.getVideoSwitch() == 2) {
                        if (chatWith.getAudioAuthState() == 1 || chatWith.getVideoAuthState() == 1) {
                            careBinding.iconVerify.setVisibility(View.VISIBLE);
                        } else {
                            careBinding.iconVerify.setVisibility(View.GONE);
                        }
                    }
                    careBinding.singleLiveOnlineLayout.setVisibility(View.VISIBLE);
                    careBinding.liveLayout.setVisibility(View.GONE);
                    // Online state 1 shows the on_line string; any other value shows the room's
                    // offline time text.
                    if (roomEntity.getOnlineState() == 1) {
                        careBinding.iconOnline.setVisibility(View.VISIBLE);
                        careBinding.offlineTime.setText(presenter.getContext().getString(R.string.on_line));
                    } else {
                        careBinding.iconOnline.setVisibility(View.GONE);
                        careBinding.offlineTime.setText(roomEntity.getOffineTime());
                    }
                }
            }
        }

        if (isFromZoneFragment) {
            // Both views are looked up by id on every bind, in whichever of the two layouts this
            // row uses.
            refreshLiveStatus((LinearLayout) binding.getRoot().findViewById(R.id.ll_logo_content), (YzImageView) binding.getRoot().findViewById(R.id.live_logo),
                    mRoomList.get(position));
        }

    }

    /**
     * 刷新
     *
     * @param logonLiveContent
     * @param imageView
     * @param liveMC
     */
    private void refreshLiveStatus(LinearLayout logonLiveContent, YzImageView imageView, RoomEntity liveMC) {
        if (liveMC != null) {
            // The cast assumes the live logo's drawable is an AnimationDrawable.
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            if (1 == liveMC.getHaveMC()) {
                logonLiveContent.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                // Stopping a running animation before start makes it restart from its first frame.
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                animationDrawable.start();
            } else {
                imageView.setVisibility(View.GONE);
                logonLiveContent.setVisibility(View.GONE);
                // Checked for null here, unlike the live branch, before stopping the animation of
                // a hidden logo.
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        }
    }

}
