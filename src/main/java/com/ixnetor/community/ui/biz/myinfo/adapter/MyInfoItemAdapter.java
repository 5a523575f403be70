/*
 * Lists profile menu rows from one of two fixed arrays, chosen by refreshItem, and reports which
 * row was tapped as an ItemType. Data binding gives each row its text, its position and the
 * adapter itself as clickListener, while the icon is set on the view directly. itemClick looks up
 * the row at a position in whichever array is current, so binding and clicks must both use the
 * same array.
 */
package com.ixnetor.community.ui.biz.myinfo.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.BR;
import com.ixnetor.community.databinding.ItemMyInfoLayoutBinding;

public class MyInfoItemAdapter extends BaseBindingAdapter {

    /**
     * DEFUALT is the type of a row built with the no-arg constructor, and itemClick never passes
     * it to the callback.
     */
    public enum ItemType {
         FEN_ZUAN, MY_INCOME, PERSONAL_VERIFY, YABO_STORE, SINGLE_LIVE_SETTING, OFFICIAL_VERIFY, CUSTOM_SERVICE, MY_FAMILY, DEFUALT,PAY
    }

    private Context mContext;
    public static class ItemtData {
        public int itemIcon = 0;
        public String itemString = "";
        public ItemType itemType = ItemType.DEFUALT;

        public ItemtData() {}

        /**
         * The string resource is resolved once, here, when the adapter's arrays are built.
         */
        public ItemtData(int itemIcon, int itemString, ItemType itemType) {
            this.itemIcon = itemIcon;
            this.itemString = ResourceUtils.getString(itemString);
            this.itemType = itemType;
        }
    }

    public interface ItemClickCallBack {
        void itemClick(ItemType itemType);
    }

    private ItemClickCallBack itemClickCallBack;

    public MyInfoItemAdapter(Context context) {
        mContext = context;
        // Field initializers run before this constructor body, so itemtData_1 is already filled
        // when it is assigned here; the adapter starts with the first list.
        itemtData = itemtData_1;
    }

    private ItemtData[] itemtData;
    /**
     * The seven rows shown when refreshItem gets true; it is the only list with the FEN_ZUAN and
     * PAY rows.
     */
    private ItemtData[] itemtData_1 = {new ItemtData(R.mipmap.icon_my_fenzuan, R.string.my_fen_zuan, ItemType.FEN_ZUAN),
            new ItemtData(R.mipmap.icon_my_income_zone, R.string.my_income, ItemType.MY_INCOME),
            new ItemtData(R.mipmap.icon_family_group, R.string.my_family, ItemType.MY_FAMILY),
            new ItemtData(R.mipmap.icon_personal_verify_zone, R.string.personal_verify, ItemType.PERSONAL_VERIFY),
            new ItemtData(R.mipmap.icon_custom_service_zone, R.string.my_custom_service, ItemType.CUSTOM_SERVICE),
            new ItemtData(R.mipmap.icon_yabo_store_zone, R.string.yz_shopstore, ItemType.YABO_STORE),
            new ItemtData(R.mipmap.pay, R.string.pay, ItemType.PAY)
    };

    /**
     * The seven rows shown when refreshItem gets false, adding SINGLE_LIVE_SETTING and
     * OFFICIAL_VERIFY; the OFFICIAL_VERIFY row reuses the personal-verify icon.
     */
    private ItemtData[] itemtData_2 = {new ItemtData(R.mipmap.icon_my_income_zone, R.string.my_income, ItemType.MY_INCOME),
            new ItemtData(R.mipmap.icon_personal_verify_zone, R.string.personal_verify, ItemType.PERSONAL_VERIFY),
            new ItemtData(R.mipmap.icon_family_group, R.string.my_family, ItemType.MY_FAMILY),
            new ItemtData(R.mipmap.icon_single_live_zone, R.string.video_live_setting, ItemType.SINGLE_LIVE_SETTING),
            new ItemtData(R.mipmap.icon_personal_verify_zone, R.string.official_verify, ItemType.OFFICIAL_VERIFY),
            new ItemtData(R.mipmap.icon_custom_service_zone, R.string.my_custom_service, ItemType.CUSTOM_SERVICE),
            new ItemtData(R.mipmap.icon_yabo_store_zone, R.string.yz_shopstore, ItemType.YABO_STORE),};

    @Override
    public int getItemLayoutId(int itemType) {
        // Every row uses the same layout, whatever its itemType.
        return R.layout.item_my_info_layout;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {

        // 数据绑定变量：文字、位置、适配器
        binding.setVariable(BR.item_name, itemtData[position].itemString);
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.clickListener, this);
        ((ItemMyInfoLayoutBinding) binding).itemIcon.setImageResource(itemtData[position].itemIcon);
    }

    /**
     * 更新用户界面操作列表
     */
    public void refreshItem(boolean isFree) {
        // Swapping arrays changes what each position means: position 0 is FEN_ZUAN for true and
        // MY_INCOME for false, so every row is redrawn instead of only the changed ones.
        if (isFree) itemtData = itemtData_1;
        else itemtData = itemtData_2;
        notifyDataSetChanged();
    }

    public void setItemClickCallBack(ItemClickCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

    @Override
    public int getItemCount() {
        return itemtData.length;
    }

    public void itemClick(int position){
        // With no callback registered, taps are dropped; a position outside the current array
        // throws.
        if (itemClickCallBack == null) return;
        // Each listed type is forwarded unchanged; DEFUALT falls through to default and is
        // ignored.
        switch (itemtData[position].itemType) {
            case FEN_ZUAN:
                itemClickCallBack.itemClick(ItemType.FEN_ZUAN);
                break;
            case PAY:
                itemClickCallBack.itemClick(ItemType.PAY);
                break;
            case MY_INCOME:
                itemClickCallBack.itemClick(ItemType.MY_INCOME);
                break;
            case PERSONAL_VERIFY:
                itemClickCallBack.itemClick(ItemType.PERSONAL_VERIFY);
                break;
            case SINGLE_LIVE_SETTING:
                itemClickCallBack.itemClick(ItemType.SINGLE_LIVE_SETTING);
                break;
            case OFFICIAL_VERIFY:
                itemClickCallBack.itemClick(ItemType.OFFICIAL_VERIFY);
                break;
            case CUSTOM_SERVICE:
                itemClickCallBack.itemClick(ItemType.CUSTOM_SERVICE);
                break;
            case YABO_STORE:
                itemClickCallBack.itemClick(ItemType.YABO_STORE);
                break;
            case MY_FAMILY:
                itemClickCallBack.itemClick(ItemType.MY_FAMILY);
                break;
            default:
                break;
        }
    }
}
