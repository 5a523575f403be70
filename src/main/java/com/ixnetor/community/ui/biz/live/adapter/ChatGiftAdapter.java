/*
 * Backs a GridView of gift cells for the chat screen, always showing at least six cells and
 * leaving the extra ones blank. getView fills each cell from the list given to setData: icon,
 * corner badge, price, currency and download state. Outside source 2, it also restarts any
 * cooldown countdown that CDGiftTimeHelper still holds for the gift. The focusedId field marks the
 * selected cell. setFocusedId and focused switch the highlight and icon animation directly on
 * visible children without a full redraw. setCDtime starts a countdown on a visible cell. When a
 * countdown finishes, the gift is removed from the helper's list for the matching source.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.UnitUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.base.BaseResourceBean;
import com.ixnetor.community.entity.hotdata.ResourceGiftBean;
import com.ixnetor.community.helper.CDGiftTimeHelper;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.ui.widget.GiftCountdownView;
import com.ixnetor.community.ui.widget.dialog.listener.OnCountdownFinishListener;
import com.ixnetor.community.ui.widget.gridviewpager.FocusableAdapter;
import com.ixnetor.community.ui.widget.gridviewpager.ShowCDTime;
import com.ixnetor.community.util.UiTool;

import java.util.List;

/**
 * 聊天界面显示礼物的Adapter GridView
 */
public class ChatGiftAdapter extends FocusableAdapter implements ShowCDTime{

    private Context context;

    private GridView gridView;
    /**
     * Besides choosing the CD list, 2 turns price text black and skips countdowns entirely, and 3
     * may drop the cell background.
     */
    private int giftFrom;//礼物来源  0 未知   1 直播间   2 个人主页     3私密通话

    public ChatGiftAdapter(Context context, GridView gridView, int giftFrom) {
        this.context = context;
        this.gridView = gridView;
        this.giftFrom = giftFrom;
    }

    /**
     * Must be set before the grid draws a real cell: getView reads its size without a null check,
     * while getCount treats null as empty.
     */
    private List<ResourceGiftBean> data;

    /**
     * Cached on each cell view through setTag so recycled views skip the findViewById lookups; gid
     * and isFocused record which gift and focus state the cell currently shows.
     */
    public static class ViewHolder {
        public int gid;

        public SimpleDraweeView iconView;

        public View gift_root;
        public ImageView iv_gift_loading;
        public YzImageView subimgView;
        public TextView priceView;
        private FrameLayout container;
        private GiftCountdownView giftCountdownView;
        private boolean isFocused;
        public ImageView ivCurrency;

        /**
         * A gift is ready when its resource downloaded or it needs none; otherwise the cell is
         * dimmed to 60% with the loading animation running, which assumes iv_gift_loading holds an
         * AnimationDrawable.
         */
        public void updateUi(BaseResourceBean entity) {
            if (entity.isHasSuccessDownloadResource() || !entity.isAResource()) {
                gift_root.setAlpha(1f);
                iv_gift_loading.setVisibility(View.GONE);
                AnimationDrawable anim = (AnimationDrawable) iv_gift_loading.getDrawable();
                anim.stop();
            } else {
                iv_gift_loading.setVisibility(View.VISIBLE);
                gift_root.setAlpha(0.6f);
                AnimationDrawable anim = (AnimationDrawable) iv_gift_loading.getDrawable();
                anim.start();
            }
        }

        /**
         * @param totalTime   毫秒
         * @param currentTime 毫秒
         */
        public void countdownGift(long currentTime, long totalTime, final int giftFrom, final int gid) {
            LogUtils.debug("yaoshi ----> currentTime:" + currentTime + "  totalTime:" + totalTime);
            giftCountdownView.setVisibility(View.VISIBLE);
            giftCountdownView.startCountDownTime(new OnCountdownFinishListener() {
                @Override
                public void countdownFinished() {
                    // The background is hidden only for an unfocused cell, since a focused cell
                    // keeps its full highlight after the cooldown ends.
                    if (container != null && container.getBackground() != null && !isFocused) {
                        container.getBackground().mutate().setAlpha(0);
                    }
                    giftCountdownView.setVisibility(View.GONE);
                    // Source 1 keeps cooldowns in the live-room list, every other source in the
                    // single-call list; getView picks between the two the same way.
                    if (giftFrom == 1) {
                        CDGiftTimeHelper.instance().removeGift(StringUtils.int2String(gid, -1));
                    } else {
                        CDGiftTimeHelper.instance().removeGift_singlecall(StringUtils.int2String(gid, -1));
                    }
                }
            }, currentTime, totalTime);
        }
    }


    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        } else {
            // Pads the grid to six cells: with 4 gifts it reports 6, and getView hides positions 4
            // and 5.
            if (data.size() >= 6) {
                return data.size();
            } else {
                return 6;
            }
        }
   }

    @Override
    public Object getItem(int position) {
        return data != null && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<ResourceGiftBean> data) {
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the grid applies its own layout params to the cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_gift_recharge, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.iv_icon);
            // Zero fade stops the icon flashing when a recycled cell is rebound.
            holder.iconView.getHierarchy().setFadeDuration(0);
            holder.gift_root = convertView.findViewById(R.id.gift_root);
            holder.iv_gift_loading = (ImageView) convertView.findViewById(R.id.iv_gift_loading);
            holder.subimgView = (YzImageView) convertView.findViewById(R.id.iv_subimg);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.container = (FrameLayout) convertView.findViewById(R.id.container);
            holder.giftCountdownView = (GiftCountdownView) convertView.findViewById(R.id.gift_countdown_view);
            if(giftFrom == 2){
                holder.priceView.setTextColor(ResourceUtils.getColor(R.color.black));
            }else{
                holder.priceView.setTextColor(ResourceUtils.getColor(R.color.white));
            }

            // In a private call, when CallHelper reports a false caller state, the cell loses its
            // highlight background, so focused() has nothing to change alpha on.
            if (giftFrom == 3 && !CallHelper.getInstance().getCallerState()) {
                holder.container.setBackgroundDrawable(null);
            }

            holder.ivCurrency = (ImageView) convertView.findViewById(R.id.iv_currency);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position < data.size()) {
            convertView.setVisibility(View.VISIBLE);
            final ResourceGiftBean entity = data.get(position);
            holder.gid = entity.gid;
            holder.iconView.setTag(entity.icon);
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setUri(UiTool.getSrcPic(entity.icon));
            // Only the focused gift's animated icon plays on bind; focused() starts and stops the
            // others later.
            if (focusedId == position) {
                builder.setAutoPlayAnimations(true);
            }
            DraweeController controller = builder.build();
            holder.iconView.setController(controller);
            holder.iconView.getHierarchy().setPlaceholderImage(R.mipmap.icon_gift_placehold);

            holder.updateUi(entity);  // animation loading


            if (!TextUtils.isEmpty(entity.corner)) {
                holder.subimgView.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance().showMiddleImage(UiTool.getSrcPic(entity.corner), holder.subimgView, -1);
            } else {
                holder.subimgView.setVisibility(View.GONE);
            }
            holder.priceView.setText(UnitUtils.formatFloat(entity.getPrice()));

            holder.ivCurrency.setBackgroundResource(entity.currencyDrawable());//设置结算币
            if(giftFrom!=2) {
                // A recycled cell may still count down another gift's cooldown; a gift cooling
                // down starts its own again below.
                holder.giftCountdownView.stopCountDownTime();
                holder.giftCountdownView.setVisibility(View.GONE);
                // cdtime is in seconds, hence the *1000 below; a gift with no cdtime never shows a
                // countdown.
                if (entity.cdtime > 0) {
                    long cd;
                    if (giftFrom == 1) {
                        cd = CDGiftTimeHelper.instance().getCDtime("" + entity.getGid());
                    }else {
                        cd = CDGiftTimeHelper.instance().getCDtime_singlecall("" + entity.getGid());
                    }

                    // The helper returns the remaining cooldown; a value of zero or less means it
                    // has expired, so its stale entry is dropped instead of showing a countdown.
                    if (cd > 0) {//在cd冷却时间内
                        holder.countdownGift(cd, entity.cdtime * 1000, giftFrom, entity.getGid());
                    } else {//移除cd
                        if (giftFrom == 1) {
                            CDGiftTimeHelper.instance().removeGift("" + entity.getGid());
                        } else {
                            CDGiftTimeHelper.instance().removeGift_singlecall("" + entity.getGid());
                        }
                    }
                }
            }

            focused(convertView, holder, position == focusedId);
        } else {
            convertView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * mutate() gives this cell's background its own state, so changing its alpha does not spread
     * to other cells that use the same drawable resource.
     */
    private void focused(View convertView, ViewHolder holder, boolean value) {
        holder.isFocused = value;
        if (value) {
            if (holder.container.getBackground() != null) {
                holder.container.getBackground().mutate().setAlpha(255);
            }
            DraweeController controller = holder.iconView.getController();
            if (controller != null && controller.getAnimatable() != null) {
                controller.getAnimatable().start();
            }
        } else {
            if (holder.container.getBackground() != null) {
                if (!holder.giftCountdownView.getCountdownState()) {//不是倒计时状态, 则设置为无色透明
                    holder.container.getBackground().mutate().setAlpha(0);
                } else {//倒计时状态, 半透明
                    // 102 of 255 is 40% opacity, which keeps a cooling-down cell faintly
                    // highlighted after focus moves away.
                    holder.container.getBackground().mutate().setAlpha(102);
                }
            }
            DraweeController controller = holder.iconView.getController();
            if (controller != null && controller.getAnimatable() != null) {
                controller.getAnimatable().stop();
            }
        }
    }

    public void setFocusedId(int focusedId) {
        // Before any child is laid out, only the index is stored and getView applies it;
        // afterwards the old and new cells are updated in place.
        if (gridView.getChildCount() == 0) {
            this.focusedId = focusedId;
        } else {
            if (this.focusedId != focusedId) {
                if (this.focusedId != -1) {
                    // Child views are indexed from the first visible position: focus 8 with first
                    // visible 6 is child 2.
                    View view = gridView.getChildAt(this.focusedId - gridView.getFirstVisiblePosition());
                    ViewHolder holder = (ViewHolder) view.getTag();
                    focused(view, holder, false);
                }
                if (focusedId != -1) {
                    View view = gridView.getChildAt(focusedId - gridView.getFirstVisiblePosition());
                    ViewHolder holder = (ViewHolder) view.getTag();
                    focused(view, holder, true);
                }
            }
            this.focusedId = focusedId;
        }
    }

    /**
     * Without laid-out children this only records focusedId and starts no countdown; otherwise it
     * counts down the visible cell at that position using the gid that cell shows.
     */
    public void setCDtime(int focusedId, long currentTime, long totalTime){
        if (gridView.getChildCount() == 0) {
            this.focusedId = focusedId;
        } else {
            View view = gridView.getChildAt(focusedId - gridView.getFirstVisiblePosition());
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.countdownGift(currentTime, totalTime, giftFrom, holder.gid);
        }
    }
}
