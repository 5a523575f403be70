/*
 * Turns push-notification entities from two feeds into typed message objects for display. The two
 * static fromPushInfoEntity factories switch on the entity's numeric type and construct a
 * subclass, and return null for any type they do not list. The base constructors copy time, title
 * and content. Subclasses then read the entity's items by position through the protected helpers,
 * which extract a name/cont pair, an icon with a count, or a coloured segment. getColorfulString
 * renders ColorfulSplitItem payloads as Spannables that colour the range given by each mark.
 */
package com.ixnetor.community.entity.biz.im.notify;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;
import com.ixnetor.community.util.ColorUtils;

import java.util.List;
import java.util.Map;

public class NotifyMessage {
    protected String title;
    /**
     * Display category set by subclasses through setType, separate from the entity type the
     * factories switch on. For example, entity type 4 builds RechargeFailMessage, which stores 3.
     * It stays 0 when no subclass sets it.
     */
    private int type;
    protected long time;
    protected String content;

    public NotifyMessage() {
    }

    /**
     * Takes topTime, not the entity's time string; subclasses that need the latter keep it in
     * their own msgTime field.
     */
    public NotifyMessage(YzNotifyMessage.PushInfoEntity content) {
        this.time = content.topTime;
        this.title = content.title;
        this.content = content.content;
    }

    public NotifyMessage(YzNewNotifyMessage.NoticeEntity content) {
        this.time = content.getTopTime();
        this.title = content.getTitle();
        this.content = content.getContent();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Any value other than "diamond" maps to the coin resource; a null icon throws
     * NullPointerException because equals is called on it.
     */
    protected int getIcon(String icon) {
        return icon.equals("diamond") ? R.mipmap.icon_currency_diamond : R.mipmap.icon_currency_coin;
    }

    /**
     * Items are read by position; an index at or beyond items.size() throws
     * IndexOutOfBoundsException, which is why every subclass guards each read with index < count.
     */
    protected String getName(YzNotifyMessage.PushInfoEntity entity, int index) {
        return entity.items.get(index).name;
    }

    protected String getContent(YzNotifyMessage.PushInfoEntity entity, int index) {
        return entity.items.get(index).cont;
    }

    /**
     * The item's cont must be a decimal integer: an icon of "diamond" with cont "300" gives the
     * diamond resource and num 300, while a non-numeric cont throws NumberFormatException.
     */
    protected IconEntity getIconEntity(YzNotifyMessage.PushInfoEntity entity, int index) {
        return new IconEntity(getIcon(entity.items.get(index).icon), Integer.parseInt(entity.items.get(index).cont));
    }

    /**
     * A null map or a missing key both yield an empty string instead of null.
     */
    protected String getContent(Map<String, YzNewNotifyMessage.PushInfoItemsEntity> submap, String key) {
        YzNewNotifyMessage.PushInfoItemsEntity pushInfo = null;
        if (submap != null) {
            pushInfo = getPushInfoEntity(submap, key);
        }
        return pushInfo != null ? pushInfo.getCont() : "";
    }

    protected String getName(Map<String, YzNewNotifyMessage.PushInfoItemsEntity> submap, String key) {
        YzNewNotifyMessage.PushInfoItemsEntity pushInfo = null;
        if (submap != null) {
            pushInfo = getPushInfoEntity(submap, key);
        }
        return pushInfo != null ? pushInfo.getName() : "";
    }

    protected YzNewNotifyMessage.PushInfoItemsEntity getPushInfoEntity(Map<String, YzNewNotifyMessage.PushInfoItemsEntity> submap, String key) {
        return submap.get(key);
    }

    /**
     * The color falls back to "000000" when ColorUtils.isColor rejects it, and '#' is prefixed, so
     * "FF3300" is parsed as "#FF3300". The item's cont becomes the mark, the "start-end" range
     * that getColorfulString reads.
     */
    protected ColorfulSplitItem getColorfulSplitItem(YzNotifyMessage.PushInfoEntity entity, int index) {
        ColorfulSplitItem item = new ColorfulSplitItem(ColorUtils.parseColor('#' + (ColorUtils.isColor(entity.items.get(index).color) ? entity.items
                .get(index)
                .color : "000000")), getContent(entity, index));
        return item;
    }

    /**
     * Each item is rendered on its own and joined with '\n' between items, with none after the
     * last; an empty list returns an empty builder.
     */
    protected Spannable getColorfulString(List<Item<ColorfulSplitItem>> list) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < list.size(); i++) {
            Item<ColorfulSplitItem> item = list.get(i);
            Spannable spannableString = getColorfulString(item);
            ssb.append(spannableString);
            if (i != list.size() - 1)
                ssb.append('\n');
        }
        return ssb;
    }

    protected Spannable getColorfulString(Item<ColorfulSplitItem> item) {
        SpannableString spannableString = new SpannableString(item.title);
        //mark 格式为 "start-end"，end 位置也着色
        String[] startEnd = item.content.mark.split("-");
        // A mark that does not split into exactly two parts leaves the text uncoloured;
        // non-numeric parts throw NumberFormatException.
        if (startEnd.length == 2) {
            int start = Integer.parseInt(startEnd[0]);
            int end = Integer.parseInt(startEnd[1]) + 1;
            // Example: title "Rank 12 up" with mark "5-6" gives start 5 and end 7, colouring "12".
            // If end passes the title length, or start is not before end, no span is applied.
            if (end <= spannableString.length() && start < end) {
                spannableString.setSpan(new ForegroundColorSpan(item.content.color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableString;
    }


    /**
     * Maps the newer notice feed's types; 62 and 65 share DirectInviteIncomeMessage, and unlisted
     * values such as 23 return null, so callers must check for null.
     */
    public static NotifyMessage fromPushInfoEntity(YzNewNotifyMessage.NoticeEntity entity) {
        NotifyMessage message = null;
        switch (entity.getType()) {
            case 19:
                message = new ApplyJoinFamilyMessage(entity);
                break;
            case 20:
                message = new AnchorApplyBasePayMessage(entity);
                break;
            case 21:
                message = new AnchorDataReviewMessage(entity);
                break;
            case 22:
                message = new ApplyQuitFamilyMessage(entity);
                break;
            case 24:
                message = new ApplyQuitFamilySubmitSuccessMessage(entity);
                break;
            case 25:
                message = new AnchorByMessage(entity);
                break;
            case 26:
                message = new AnchorTransferMessage(entity);
                break;
            case 27:
                message = new AnchorTransferQuitMessage(entity);
                break;
            case 61:
                message = new InviteRegisterYaboMessage(entity);
                break;
            case 63:
                message = new InviteAnchorIncomeMessage(entity);
                break;
            case 62:
            case 65:
                message = new DirectInviteIncomeMessage(entity);
                break;

            case 64:
                message = new InviteBindingRemoveMessage(entity);
                break;
            default:
                break;
        }
        return message;
    }

    /**
     * Maps the older push feed's types; case order has no effect, and any unmatched type returns
     * null.
     */
    public static NotifyMessage fromPushInfoEntity(YzNotifyMessage.PushInfoEntity entity) {
        NotifyMessage message = null;
        switch (entity.type) {
            case 14:
                message = new LevelUpMessage(entity);
                break;
            case 5:
                message = new RechargeSuccessMessage(entity);
                break;
            case 4:
                message = new RechargeFailMessage(entity);
                break;
            case 7:
                message = new LiveOverMessage(entity);
                break;
            case 8:
                message = new CharmRankMessage(entity);
                break;
            case 12:
                message = new RichRankMessage(entity);
                break;
            case 9:
                message = new RichLevelUpMessage(entity);
                break;
            case 11:
                message = new GetCashMessage(entity);
                break;
            case 50:
                message = new ZuoJiaOverdueMessage(entity);
                break;
            case 6:
                message = new ImportantHelperReplaceMessage(entity);
                break;
            case 15:
                message = new FriendApplyRefundDiamondMsg(entity);
                break;
            case 10:
                message = new GeneralMessage(entity);
                break;
            case 16:
                message = new SoundOrSingleLiveEndMessage(entity);
                break;
            case 17:
                message = new SoundOrSingleLiveInvitationMessage(entity);
                break;
            case 18:
                message = new SingleLivePriceUnlockMessage(entity);
                break;
            default:
                break;
        }
        return message;
    }

    /**
     * Pairs a label (title) with a typed payload; for a ColorfulSplitItem payload, title is the
     * text whose range gets coloured.
     */
    public static class Item<T> {
        public String title;
        public T content;

        public Item(String title, T content) {
            this.title = title;
            this.content = content;
        }
    }

    /**
     * color holds the int from ColorUtils.parseColor; mark holds the "start-end" range, where both
     * ends are coloured.
     */
    public static class ColorfulSplitItem {
        public int color;
        public String mark;

        public ColorfulSplitItem(int color, String mark) {
            this.color = color;
            this.mark = mark;
        }
    }

    /**
     * icon is a mipmap resource id chosen by getIcon; num is the parsed cont count.
     */
    public static class IconEntity {

        public IconEntity(int icon, int num) {
            this.icon = icon;
            this.num = num;
        }

        public int icon;
        public int num;

    }

    /**
     * Keeps color as the raw string, unparsed and unvalidated, unlike ColorfulSplitItem.
     */
    public static class GeneralContent {

        public GeneralContent(String color, String content) {
            this.color = color;
            this.content = content;
        }

        public String color;
        public String content;
    }
}
