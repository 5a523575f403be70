/*
 * Lets the user turn voice and video private-live on or off, set a price for each, and choose
 * which type starts by default, then submits all five values in one call. The presenter loads the
 * current settings and calls back getSetDataSuc. That method fills the switch, price and
 * default-type items, and only then wires their listeners and the title-bar save. Switch toggles
 * and the presenter's price and default-type callbacks update the shared fields audioSwitch,
 * videoSwitch, audioPrice, videoPrice and defaultType, and set mIsSetChanged. Leaving with unsaved
 * changes, by the title-bar back or the system back, shows a dialog offering to discard or submit.
 */
package com.ixnetor.community.ui.biz.myinfo.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSingleLiveSetLayoutBinding;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.ui.biz.myinfo.contract.SingleLiveSetContract;
import com.ixnetor.community.ui.biz.myinfo.model.SingleLiveSetModel;
import com.ixnetor.community.ui.biz.myinfo.presenter.SingleLiveSetPresenter;
import com.ixnetor.community.ui.widget.SingleLiveSettingItem;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 私播设置
 */

public class SingleLiveSetFragment extends
        YzBaseFragment<FragmentSingleLiveSetLayoutBinding, SingleLiveSetModel, SingleLiveSetPresenter> implements
        View.OnClickListener, SingleLiveSetContract.View, SingleLiveSettingItem.SwitchOperator {

    private SingleLiveSettingItem videoLiveSwitchItem;
    private SingleLiveSettingItem videoLivePriceItem;
    private SingleLiveSettingItem voiceLiveSwitchItem;
    private SingleLiveSettingItem voiceLivePriceItem;
    private SingleLiveSettingItem mDefualtLiveItem;
    /**
     * Set once the title-bar save is sent and cleared if it fails. Meanwhile price and
     * default-type clicks are ignored, and the title bar's back button does nothing.
     */
    private boolean mIsSetting = false;//已提交修改请求,
    /**
     * DEFUALT is both the switch-off value and the "no default type" value of defaultType, while
     * VOICE_LIVE and VIDEO_LIVE are the defaultType values that the save sends.
     */
    private final int DEFUALT = 0;
    private final int VOICE_LIVE = 1;
    private final int VIDEO_LIVE = 2;
    /**
     * Switch flags are treated as on only when equal to 1, since every check below compares with
     * 1.
     */
    private int audioSwitch = 0;
    private int videoSwitch = 0;
    /**
     * A price of 0 means not set and is shown with the not-set text.
     */
    private int audioPrice = 0;
    private int videoPrice = 0;
    /**
     * These prices are filled in when a type is switched on while its price is still 0.
     */
    private final int DEFAULT_VOICE_PRICE = 5;
    private final int DEFAULT_VIDEO_PRICE = 10;
    private int defaultType = 0;
    private YZTitleBar yzTitleBar;
    /**
     * Set by any switch toggle or successful price or default callback; nothing in this class
     * clears it, so once set, back navigation prompts until the page finishes.
     */
    private boolean mIsSetChanged = false;
    private CustomDialog customDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_live_set_layout;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        voiceLiveSwitchItem = binding.voiceLiveItemSwitch;
        voiceLivePriceItem = binding.voiceLivePrice;
        videoLiveSwitchItem = binding.videoLiveItemSwitch;
        videoLivePriceItem = binding.videoLivePrice;
        mDefualtLiveItem = binding.prioritySet;
        yzTitleBar = binding.yzTitleBar;
        // The result arrives in getSetDataSuc or getSetDataFail.
        presenter.getSetData(getActivity());
        // With changes pending, back shows the unsaved dialog unless a save is in flight; without
        // changes it closes directly.
        yzTitleBar.getLeftView().setOnClickListener(v -> {
            if (mIsSetChanged) {//离开前未提交设置，提示用户当前未提交的无记录，
                if (!mIsSetting) {
                    showDilog();
                }
            } else {
                finish();
            }
        });
    }

    @Override
    public void getSetDataSuc(RespSingleLiveSettingBean result) {
        // On a null result no listeners are attached, so the items do not respond and the save
        // button has no handler.
        if (result != null) {
            voiceLiveSwitchItem.setSwitchOperator(this);
            videoLiveSwitchItem.setSwitchOperator(this);
            voiceLivePriceItem.setOnClickListener(this);
            videoLivePriceItem.setOnClickListener(this);
            mDefualtLiveItem.setOnClickListener(this);
            // If the inner result is null, the fields keep their current values (0 on first load),
            // so both types show as off and not set.
            if (result.getResult() != null) {
                audioSwitch = result.getResult().getAudioSwitch();
                videoSwitch = result.getResult().getVideoSwitch();
                audioPrice = result.getResult().getAudioPrice();
                videoPrice = result.getResult().getVideoPrice();
                defaultType = result.getResult().getDefaultType();
            }
            if (audioSwitch == 1) {
                voiceLiveSwitchItem.setSelected(true);
                setPriceItem(true, audioPrice, voiceLivePriceItem);
            } else {
                voiceLiveSwitchItem.setSelected(false);
                setPriceItem(false, audioPrice, voiceLivePriceItem);
            }
            if (videoSwitch == 1) {
                videoLiveSwitchItem.setSelected(true);
                setPriceItem(true, videoPrice, videoLivePriceItem);
            } else {
                videoLiveSwitchItem.setSelected(false);
                setPriceItem(false, videoPrice, videoLivePriceItem);
            }
            //设置默认开播选项显示隐藏
            if (audioSwitch == DEFUALT && videoSwitch == DEFUALT) {//当语音和视频都关闭时，不显示.否则显示
                mDefualtLiveItem.setVisibility(View.GONE);
                defaultType = DEFUALT;
            } else {
                setDefaultLiveItemContent();
            }
            // Save sends all five values at once, and mIsSetting blocks price and default edits
            // until setLiveConfigFail clears it or success closes the page.
            yzTitleBar.getRightView().setOnClickListener(v -> {
                mIsSetting = true;
                presenter.setSingleLiveConfig(audioSwitch, videoSwitch, audioPrice, videoPrice, defaultType);
                presenter.dialogDismiss();
            });
        }
    }

    /**
     * 设置默认开播项内容，当语音和视频都开启时才有右箭头。并显示默认开播选项
     */
    private void setDefaultLiveItemContent() {
        // Aligns defaultType with the switches, e.g. audioSwitch=1, videoSwitch=0, defaultType=0
        // shows voice with no arrow and sets defaultType to 1, while both on with 0 shows video
        // with an arrow and sets it to 2.
        if (defaultType == DEFUALT) {
            if (audioSwitch == 1 && videoSwitch == 1) {//语音直播和视频直播都开通，显示右箭头，默认为视频直播
                mDefualtLiveItem.setRightContent(getString(R.string.video_live));
                mDefualtLiveItem.setRightArrow(true);
                defaultType = VIDEO_LIVE;
            } else {//不显示右箭头，默认直播为开通的该项语音直播或视频直播
                mDefualtLiveItem.setRightArrow(false);
                if (audioSwitch == 1) {
                    mDefualtLiveItem.setRightContent(getString(R.string.voice_live));
                    defaultType = VOICE_LIVE;
                }
                // This branch runs only when the two are not both on, so at most one of these two
                // blocks applies.
                if (videoSwitch == 1) {
                    mDefualtLiveItem.setRightContent(getString(R.string.video_live));
                    defaultType = VIDEO_LIVE;
                }
            }
        } else if (defaultType == VOICE_LIVE) {//语音直播
            defaultType = VOICE_LIVE;
            mDefualtLiveItem.setRightContent(getString(R.string.voice_live));
            if (audioSwitch == 1 && videoSwitch == 1) {//语音直播和视频直播都开通，显示右箭头
                mDefualtLiveItem.setRightArrow(true);
            } else {//不显示右箭头
                mDefualtLiveItem.setRightArrow(false);
            }
        } else if (defaultType == VIDEO_LIVE) {
            defaultType = VIDEO_LIVE;
            mDefualtLiveItem.setRightContent(getString(R.string.video_live));
            if (audioSwitch == 1 && videoSwitch == 1) {//语音直播和视频直播都开通，显示右箭头
                mDefualtLiveItem.setRightArrow(true);
            } else {//不显示右箭头
                mDefualtLiveItem.setRightArrow(false);
            }
        }
    }

    @Override
    public void switchChange(View view, boolean isOn, int viewId) {
        // The view's selected state mirrors the switch.
        view.setSelected(isOn);
        mIsSetChanged = true;
        switch (viewId) {
            case R.id.voice_live_item_switch:
                if (isOn) {
                    audioSwitch = 1;
                    // Turning a type on with price 0 gives it the default (5 for voice), but a
                    // price already set is kept; turning it off keeps the price but greys it and
                    // makes the item unclickable.
                    if (audioPrice == 0) {
                        audioPrice = DEFAULT_VOICE_PRICE;
                    }
                    setPriceItem(true, audioPrice, voiceLivePriceItem);
                } else {
                    audioSwitch = 0;
                    setPriceItem(false, audioPrice, voiceLivePriceItem);
                    // Turning voice off while video is on moves the default to video, so the
                    // default does not point at a closed type.
                    if (videoSwitch == 1) {//关闭前更改默认开播项到其他选项
                        defaultType = VIDEO_LIVE;
                    }
                }
                break;
            case R.id.video_live_item_switch:
                if (isOn) {
                    videoSwitch = 1;
                    if (videoPrice == 0) {
                        videoPrice = DEFAULT_VIDEO_PRICE;
                    }
                    setPriceItem(true, videoPrice, videoLivePriceItem);
                } else {
                    videoSwitch = 0;
                    setPriceItem(false, videoPrice, videoLivePriceItem);
                    if (audioSwitch == 1) {//关闭前更改默认开播项到其他选项
                        defaultType = VOICE_LIVE;
                    }
                }
                break;
        }
        //设置默认开播选项显示隐藏
        if (videoSwitch == DEFUALT && audioSwitch == DEFUALT) {//当语音和视频都关闭时，不显示.否则显示
            mDefualtLiveItem.setVisibility(View.GONE);
            defaultType = DEFUALT;
        } else {
            mDefualtLiveItem.setVisibility(View.VISIBLE);
        }
        // Runs even when both are off; defaultType is then 0 and neither switch is 1, so only the
        // no-arrow branch runs on the hidden item.
        setDefaultLiveItemContent();
    }

    /**
     * 设置需要操作的价格item 的右侧字长内容。价格为0时显示未设置
     */
    private void setPriceItem(boolean isClickable, int syncPrice, SingleLiveSettingItem priceItem) {
        // Clickability follows the switch, so the price of a closed type does not reach onClick.
        priceItem.setClickable(isClickable);
        priceItem.setRightArrow(true);
        // For example a price of 5 shows "5" followed by the diamond text, and 0 shows the not-set
        // text instead.
        String rightContent = syncPrice + getString(R.string.yz_orange_diamond);
        if (syncPrice == 0) {//价格为0时显示未设置
            rightContent = getResString(R.string.not_set);
        }
        priceItem.setRightContent(rightContent);
        if (isClickable) {//可点击，价格为橙色
            priceItem.setRightContentColor(getResColor(R.color.orange_text_color));
        } else {//不可点击，灰色
            priceItem.setRightContentColor(getResColor(R.color.gray));
        }
    }

    @Override
    public void onClick(View v) {
        // All three items are ignored while a save is pending.
        if (!mIsSetting) {
            switch (v.getId()) {
                case R.id.voice_live_price:
                    presenter.voiceLivePriceSet(this, audioPrice);
                    break;
                case R.id.video_live_price:
                    presenter.videoLivePriceSet(this, videoPrice);
                    break;
                case R.id.priority_set:
                    // The chooser opens only when both types are on, and it receives the current
                    // default's label: voice whenever defaultType is anything but VIDEO_LIVE.
                    if (audioSwitch == 1 && videoSwitch == 1) {//当语音和视频都开通时才可点击
                        if (defaultType == VIDEO_LIVE) {
                            presenter.livePrioritySet(this, getString(R.string.video_live));
                        } else {
                            presenter.livePrioritySet(this, getString(R.string.voice_live));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void getSetDataFail(String msg) {
        YzToastUtils.show(msg);
    }

    @Override
    public void setLievConfigSuc() {
        // mIsSetting stays set because the page closes.
        YzToastUtils.show(ResourceUtils.getString(R.string.set_suc));
        finish();
    }

    @Override
    public void setLiveConfigFail(String msg) {
        YzToastUtils.show(msg);
        // Clearing the flag re-enables price and default edits and title-bar back after a failed
        // save.
        mIsSetting = false;
    }


    /**
     * 语音直播价格设置成功
     */
    @Override
    public void voiceLivePriceSetSuc(int result) {
        // The new price goes into audioPrice, which the next save sends; the text color is left as
        // it was.
        mIsSetChanged = true;
        voiceLivePriceItem.setRightContent(result + getString(R.string.yz_orange_diamond));
        audioPrice = result;
    }

    /**
     * 视频直播价格设置成功
     */
    @Override
    public void videoLivePriceSetSuc(int result) {
        mIsSetChanged = true;
        videoLivePriceItem.setRightContent(result + getString(R.string.yz_orange_diamond));
        videoPrice = result;
    }

    /**
     * 默认直播成功
     */
    @Override
    public void livePrioritySetSuc(String result) {
        // Matched by the same label strings that onClick passes to livePrioritySet; an unmatched
        // string leaves defaultType as it was but is still displayed.
        if (getString(R.string.voice_live).equals(result)) {
            defaultType = VOICE_LIVE;
        } else if (getString(R.string.video_live).equals(result)) {
            defaultType = VIDEO_LIVE;
        }
        mIsSetChanged = true;
        mDefualtLiveItem.setRightContent(result);
    }

    /**
     * 显示未保存提示dialog
     */
    private void showDilog() {
        // The left button discards and closes, and the right submits the current values; the right
        // path does not set mIsSetting, so edits and back stay active while that save is pending.
        customDialog = CustomDialogUtils.showTextTwoButtonDialog(getActivity(),
                getString(R.string.signle_live_not_save),
                view -> {
                    customDialog.dismiss();
                    finish();
                }, (View.OnClickListener) view -> {
                    customDialog.dismiss();
                    presenter.setSingleLiveConfig(audioSwitch, videoSwitch, audioPrice, videoPrice, defaultType);
                });
    }


    @Override
    public boolean onBackPressed() {
        // Returning true consumes back so the dialog can decide; without changes the base class
        // handles it.
        if (mIsSetChanged) {//已改变未提交
            showDilog();
            return true;
        }
        return super.onBackPressed();
    }
}
