/*
 * Base for rank notifications that read up to four items in fixed order: rank, change, value and
 * tips. Each guarded step consumes the next item, so a short item list leaves the later fields
 * null. The tips item also supplies topLevel, and getColorfulString renders tips through the base
 * class's span logic.
 */
package com.ixnetor.community.entity.biz.im.notify;

import android.text.Spannable;
import android.text.SpannableString;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

public abstract class RankMessage extends NotifyMessage {
    private Item<String> rank;
    private Item<GeneralContent> change;
    private Item<String> value;
    private Item<ColorfulSplitItem> tips;
    private int topLevel;

    public RankMessage() {
    }

    public RankMessage(YzNotifyMessage.PushInfoEntity content) {
        super(content);
        // With two items, only rank and change are set; value and tips stay null and topLevel
        // stays 0.
        int count = content.items.size();
        int index = 0;
        if (index < count) {
            rank = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
        if (index < count) {
            // The change colour is stored as the raw string, without the isColor fallback that
            // tips gets.
            change = new Item<>(getName(content, index), new GeneralContent(content.items
                    .get(index)
                    .color, getContent(content, index)));
            index++;
        }
        if (index < count) {
            value = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
        if (index < count) {
            tips = new Item<>(getName(content, index), getColorfulSplitItem(content, index));
            topLevel = content.items.get(index).level;
        }
    }

    public Item<String> getRank() {
        return rank;
    }

    public Item<GeneralContent> getChange() {
        return change;
    }

    public Item<String> getValue() {
        return value;
    }

    /**
     * An empty Spannable is returned when there was no fourth item, so callers need no null check.
     */
    public Spannable getColorfulString() {
        if (tips == null) {
            return new SpannableString("");
        }
        return getColorfulString(tips);
    }


    public int getTopLevel() {
        return topLevel;
    }
}
