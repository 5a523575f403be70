/*
 * Lists who opened a red packet, in a RecyclerView. Position 0 is a summary header, and each later
 * position maps to entry position-1 of RespHongbaoDetailList.list. The header shows the sender
 * name and avatar, the current user's result and the packet totals, filled by swapping
 * placeholders in string resources. Each entry row shows an avatar, nickname and amount. The first
 * entry is marked luckiest once every packet has been claimed.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.room.RespHongbaoDetailList;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;

public class HongbaoGetDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private RespHongbaoDetailList mDetailList;

    public HongbaoGetDetailAdapter(Context context, RespHongbaoDetailList detailList) {
        mContext = context;
        mDetailList = detailList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // View type 0 is the header and 1 an entry row, matching getItemViewType.
        switch (viewType){
            case 0://message
                view = View.inflate(mContext, R.layout.view_hongbao_detail_msg,null);
                break;
            case 1://one item
                view = View.inflate(mContext, R.layout.view_hongbao_detail_item,null);
                break;
        }
        return new MyViewHolder(view);
    }


    private static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        switch (getItemViewType(position)){
            case 0:
                setMsgView(view);
                break;
            case 1:
                setItemView(view, position);
                break;
        }
    }

    private void setMsgView(View view){
        YzTextView ytv_hongbao_sender_name_msg = (YzTextView) view.findViewById(R.id.ytv_hongbao_sender_name_msg);
        YzTextView ytv_hongbao_congratulation = (YzTextView) view.findViewById(R.id.ytv_hongbao_congratulation);
        YzTextView ytv_diamond_count_hint = (YzTextView) view.findViewById(R.id.ytv_diamond_count_hint);
        YzImageView yiv_hongbao_sender_avatar = (YzImageView) view.findViewById(R.id.yiv_hongbao_sender_avatar);

        // The sender's name comes from info.title, put in place of #nickname.
        ytv_hongbao_sender_name_msg.setText(ResourceUtils.getString(R.string.nicknameroom_hongbao_from_who_text).replace("#nickname", mDetailList.info.title));

        // getnum is what the current user received; zero selects one of two failure texts.
        if(mDetailList.info.getnum == 0){   //未领取到钻石 红包已经被抢光/已经过期
            // Fewer claim records than packets (info.num) means it ran out by expiry; otherwise
            // every packet went to others.
            if(mDetailList.list.size() < mDetailList.info.num){//只领取到部分，但是没有领取到
                ytv_hongbao_congratulation.setText(R.string.room_hongbao_lost_by_expire);
            }else{//都已经被领取完了
                ytv_hongbao_congratulation.setText(R.string.room_hongbao_lost_by_all_have_been_get);
            }
        }else{//成功领取到钻石
            ytv_hongbao_congratulation.setText(ResourceUtils.getString(R.string.room_hongbao_get_diamond_text).replace("#count", String.valueOf(mDetailList.info.getnum)));
        }
        // #sum becomes the packet count and #diamond the diamond total in info.
        ytv_diamond_count_hint.setText(ResourceUtils.getString(R.string.room_hongbao_sum_detail).replace("#sum", String.valueOf(mDetailList.info.num)).replace("#diamond", String.valueOf(mDetailList.info.diamond)));
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(mDetailList.info.face),yiv_hongbao_sender_avatar,R.mipmap.default_place_holder_circle);
    }

    private void setItemView(View view, int position){
        // The header takes position 0, so position 3 reads list entry 2.
        RespHongbaoDetailList.ListBean bean = mDetailList.list.get(position -1);
        YzImageView yiv_user_avatar = (YzImageView) view.findViewById(R.id.yiv_user_avatar);
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(bean.face),yiv_user_avatar,R.mipmap.default_place_holder_circle);
        YzTextView ytv_user_nickname = (YzTextView) view.findViewById(R.id.ytv_user_nickname);
        ytv_user_nickname.setText(bean.nickname);
        YzTextView ytv_diamond_get_count = (YzTextView) view.findViewById(R.id.ytv_diamond_get_count);
        ytv_diamond_get_count.setText(ResourceUtils.getString(R.string.room_hongbao_count_text).replace("#count", String.valueOf(bean.num)));
        YzTextView ytv_luckiest_hint = (YzTextView) view.findViewById(R.id.ytv_luckiest_hint);
        //手气最佳
        if(position == 1 && mDetailList.list.size() == mDetailList.info.num){
            ytv_luckiest_hint.setVisibility(View.VISIBLE);
        }else{
            ytv_luckiest_hint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, e.g. 3 claims give 4 rows; with no claims nothing shows,
        // not even the header.
        return mDetailList != null && mDetailList.list != null && !mDetailList.list.isEmpty() ? mDetailList.list.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 :1;
    }

}
