/*
 * Checks display rules held by plain entity classes: friend names and sort keys, ride expiry and
 * gift subtitle texts, currency icons, zone show time, and coloured broadcast spans. It runs under
 * Robolectric so that Android text and resource classes work. Each bean is built directly or
 * parsed from a small JSON string with JsonUtils, and then one derived value is asserted.
 */
package com.ixnetor.community.entity;

import static org.junit.Assert.*;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.hotdata.ResourceGiftBean;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.entity.net.GiftNewsBean;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.entity.net.ZoneDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The entities' own rules: names, sort keys, texts and colours shown on screens.
 */
@RunWith(RobolectricTestRunner.class)
public class EntityRulesTest {

    @Test
    public void friendNameAndSortKey() {
        Friend friend = new Friend();
        friend.nickname = "张三";
        assertEquals("张三", friend.getDisplayName());
        friend.remarkName = "老张";
        // Once a remark name is set, it is shown instead of the nickname.
        assertEquals("老张", friend.getDisplayName());
        assertEquals("Z", friend.getSortKey());
        // Changing only the nickname changes the sort key while the remark name is still set, so
        // the key follows the nickname; a leading digit gives "#".
        friend.nickname = "3号";
        assertEquals("#", friend.getSortKey());
    }

    @Test
    public void rideExpiryAndGiftTexts() {
        RespZuojiaWarehouse.ZuojiaBean ride = new RespZuojiaWarehouse.ZuojiaBean();
        // An exptime of zero means no expiry and gets the no-expiry text.
        ride.exptime = 0;
        assertEquals("（永久）", ride.displayExpireTimeString());
        // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, and the expected text counts 3 days, so the
        // value is read here as time remaining.
        ride.exptime = 3L * 24 * 60 * 60 * 1000;
        assertEquals("（3天后过期）", ride.displayExpireTimeString());

        GiftNewsBean.ListEntity news = new GiftNewsBean.ListEntity();
        news.giftName = "玫瑰";
        news.num = 9;
        // Send type 2 gives the gift name and count in brackets, here with count 9; type 4 gives
        // an empty string.
        news.sendType = 2;
        assertEquals("送您[玫瑰x9]", news.getSubTitleText());
        news.sendType = 4;
        assertEquals("", news.getSubTitleText());

        // Currency 2 maps to the coin icon and currency 1 to the diamond icon.
        assertEquals(R.mipmap.icon_currency_coin, JsonUtils.getBean(ResourceGiftBean.class, "{\"currency\":2}").currencyDrawable());
        assertEquals(R.mipmap.icon_currency_diamond, JsonUtils.getBean(ResourceGiftBean.class, "{\"currency\":1}").currencyDrawable());
    }

    @Test
    public void zoneShowTimeInHours() {
        ZoneDataEntity zone = JsonUtils.getBean(ZoneDataEntity.class, "{\"showTime\":4000}");
        // showTime 4000 yields 1.1: 4000 / 3600 = 1.111…, and the 0.0001 delta requires the getter
        // to keep one decimal place.
        assertEquals(1.1f, zone.getShowTimeStr(), 0.0001f);
    }

    @Test
    public void broadcastMarksColourTheirRange() {
        LoopBroadcastBean.RadioEntity radio = new LoopBroadcastBean.RadioEntity();
        radio.content = "恭喜小明送出火箭";
        radio.tips = new LoopBroadcastBean.RadioEntity.TipsEntity();
        // The mark "2-3" covers indices 2 through 3 inclusive, so the span runs from 2 to an
        // exclusive end of 4, which is two characters.
        radio.tips.mark = Arrays.asList("2-3");
        radio.tips.color = Arrays.asList("#ff0000");
        SpannableString text = radio.getColorfulString();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, text.getSpanStart(spans[0]));
        assertEquals(4, text.getSpanEnd(spans[0]));
        // "#ff0000" parses to opaque red, 0xffff0000 as an int.
        assertEquals(0xffff0000, spans[0].getForegroundColor());
    }
}
