/*
 * Drives the live room from both sides: as a viewer entering the hot list's room through
 * enterRoomFromHotList, and as an anchor starting a broadcast from btn_room. The server keeps
 * rooms keyed by roomId, which is the anchor's uid parsed as an int, so anchor must be set before
 * roomId is called. LiveRoomApi.pushes records what the client sent, and pushed searches those
 * records. Frame-driven animations are held with ShadowChoreographer and moved on with the main
 * looper's idleFor, and waitForTime moves the clock 200 ms on each poll for timers. Dialogs are
 * found through ShadowDialog, mostly as the latest one shown.
 */
package com.ixnetor.community.ui;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import com.ixnetor.community.R;
import com.ixnetor.community.ScreenTest;
import com.ixnetor.community.entity.hotdata.ResourceGiftBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.ui.biz.hongbao.fragment.DiamondHBDetailFragment;
import com.ixnetor.community.ui.biz.hongbao.fragment.DiamondHongbaoFragment;
import com.ixnetor.community.ui.biz.live.adapter.ChatGiftAdapter;
import com.ixnetor.community.ui.biz.live.fragment.AnchorFragment;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.live.widget.ChatGiftRechargeDialog;
import com.ixnetor.community.ui.biz.live.widget.gift.giftpopup.GiftPopupView;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.HeatDegreeDialogFragment;
import com.ixnetor.community.ui.biz.verify.fragment.VerifyMobileFragment;
import com.ixnetor.community.ui.widget.GiftCountdownView;
import com.ixnetor.community.ui.widget.diamondhongbao.DiamondHongbaoDialog;
import com.ixnetor.standin.ApiState;
import com.ixnetor.standin.FamilyApi;
import com.ixnetor.standin.ImServer;
import com.ixnetor.standin.LiveListApi;
import com.ixnetor.standin.LiveRoomApi;
import com.ixnetor.standin.StartApi;
import com.ixnetor.standin.ZoneApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The live room: a logged-in user enters a room from the hot list; an anchor starts a broadcast.
 */
public class LiveRoomTest extends ScreenTest {

    /**
     * Set by enterRoomFromHotList or by the anchor tests. roomId reads anchor, and many asserts
     * read the viewer's diamond, level and phone on the server side.
     */
    private ApiState.User anchor;
    private ApiState.User viewer;

    @Test
    public void joinAsViewerChatAndLeave() {
        enterRoomFromHotList();
        View room = top().getView();
        waitFor("the anchor's name", () -> texts(room.findViewById(R.id.live_content_top_view)).contains("主播小美"));
        RecyclerView viewers = (RecyclerView) room.findViewById(R.id.live_viewer_list);
        // Two viewers: the pre-seated 老观众 and the new viewer.
        waitFor("the viewers", () -> viewers.getAdapter() != null && viewers.getAdapter().getItemCount() == 2);
        assertTrue(LiveRoomApi.room(roomId()).viewers.containsKey(viewer.uid));

        click(R.id.img_chat);
        type(R.id.edt_content, "大家好");
        click(R.id.tv_sender_send);
        // The line must be recorded as a pushMsg and also appear among the chat rows. The assert
        // message prints all the chat texts if it does not.
        waitFor("the line reaches the stand-in", () -> pushed("pushMsg", "大家好"));
        assertTrue(String.join("|", chatTexts(room)), String.join("|", chatTexts(room)).contains("大家好"));

        click(R.id.tv_sender_barrage);
        // The viewer is level 0, so the barrage toggle is refused with a toast and stays
        // unselected.
        assertEquals(activity.getString(R.string.tips_barrage_must_level_more_than_three), ShadowToast.getTextOfLatestToast());
        assertFalse("a barrage needs level 3", view(R.id.tv_sender_barrage).isSelected());
        type(R.id.edt_content, "不是弹幕");
        click(R.id.tv_sender_send);
        waitFor("sent as a chat line", () -> pushed("pushMsg", "不是弹幕"));
        // No recorded push containing danmu=1 means this line went out as an ordinary chat line.
        assertFalse(pushed("pushMsg", "danmu=1"));
        click(R.id.img_hongbao);
        // At level 0, the red packet button opens a refusal dialog instead of the send screen.
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue("a red packet needs level 3", texts(refusal.getWindow().getDecorView())
                .contains(activity.getString(R.string.tips_hongbao_necessary_level)));
        refusal.dismiss();
        idle();

        activity.onBackPressed();
        idle();
        // Back asks for confirmation first, and confirmExit taps yes. The viewer must then be
        // removed from the room's viewer map on the server.
        confirmExit();
        waitForTop(MainFragment.class);
        waitFor("left on the stand-in", () -> !LiveRoomApi.room(roomId()).viewers.containsKey(viewer.uid));
    }

    @Test
    public void giftLikeFollowAndNameCard() throws Exception {
        // Starts with 15 diamonds. The first give leaves 5, so 棒棒糖 costs 10 here, and the second
        // give, with only 5 left, must open the recharge prompt instead.
        Dialog panel = lollipopPicked(15);
        View room = top().getView();
        View lane1 = room.findViewById(R.id.live_gift_popup_1);
        View lane2 = room.findViewById(R.id.live_gift_popup_2);
        assertFalse("no lane before the gift", lane1.isShown() || lane2.isShown());
        ShadowChoreographer.setPaused(true); // the animations wait: the lane holds its gift while it is looked at
        assertTrue(panel.findViewById(R.id.tv_chat_give).performClick());
        waitFor("diamonds down by the price", () -> viewer.diamond == 5);
        waitFor("the gift in the popup lane", () -> lane1.isShown() && texts(lane1).contains("新观众"));
        // Only lane 1 takes the first gift, and lane 2 stays hidden.
        assertFalse("only the lane with the gift", lane2.isShown());
        ShadowChoreographer.setPaused(false);
        // With frames running again, waitForTime moves the clock on until the lane's display ends
        // and it hides.
        waitForTime("the lane goes with its gift", () -> !lane1.isShown());

        assertTrue(panel.findViewById(R.id.tv_chat_give).performClick());
        // The prompt is a newer dialog than the panel, recognised by its not-enough message view.
        // The balance stays at 5.
        waitFor("the recharge prompt", () -> ShadowDialog.getLatestDialog() != panel
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_diamond_not_enough_message) != null);
        assertEquals(5, viewer.diamond);
        ShadowDialog.getLatestDialog().dismiss();
        panel.dismiss();
        idle();
        click(R.id.tv_live_heat);
        waitFor("the giver in the heat dialog", () -> heatDialog() != null && heatDialog().getView() != null
                && hasText(heatDialog().getView(), "新观众"));
        heatDialog().dismiss();
        // The gift also counts on the server's charm list for today.
        assertTrue("the anchor on today's charm list", call(viewer, "/rank/daycharm.html", "day=0").contains("主播小美"));

        click(R.id.live_like_btn);
        // Exactly one like is recorded.
        waitForTime("the like on the stand-in", () -> LiveRoomApi.room(roomId()).likes == 1);

        click(R.id.tv_follow);
        waitFor("following", () -> LiveListApi.isFollowing(viewer.uid, anchor.uid));
        // After the follow, the follow button must no longer be visible.
        waitFor("the follow button goes", () -> view(R.id.tv_follow).getVisibility() != View.VISIBLE);

        RecyclerView viewers = (RecyclerView) room.findViewById(R.id.live_viewer_list);
        waitFor("the viewers", () -> viewers.getAdapter() != null && viewers.getAdapter().getItemCount() == 2);
        layout(viewers);
        // Picks the child that shows 老观众. If none matches, old is still -1 when the last index is
        // reached, so the last child is used. For example, with 老观众 at 0 in two children, old
        // becomes 0 and is not replaced at index 1.
        int old = -1;
        for (int i = 0; i < viewers.getChildCount(); i++) {
            if (texts(viewers.getChildAt(i)).contains("老观众") || old < 0 && i == viewers.getChildCount() - 1) {
                old = i;
            }
        }
        // 13000 charm is shown in units of ten thousand: 13000 / 10000 = 1.3, followed by the wan
        // string.
        server.state.users.get("30002").charm = 13000;
        assertTrue(viewers.getChildAt(old).performClick());
        waitFor("the name card", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("老观众"));
        assertEquals("counts in ten thousands, cut to one decimal", "1.3" + activity.getString(R.string.wan),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.renqi_count));
    }

    @Test
    public void sameGiftWhileItsLaneFadesAddsToTheCount() throws Exception {
        // 20 diamonds pay for two lollipops at 10 each.
        Dialog panel = lollipopPicked(20);
        GiftPopupView lane1 = (GiftPopupView) top().getView().findViewById(R.id.live_gift_popup_1);
        ShadowChoreographer.setPaused(true); // frames run only as the clock is moved on below
        try {
            assertTrue(panel.findViewById(R.id.tv_chat_give).performClick());
            waitFor("the gift in the popup lane", lane1::isShown);
            // Moves the clock 50 ms at a time until the lane's content starts to fade while still
            // shown. If the lane hid before fading, the loop ends and the next assert fails.
            while (lane1.isShown() && lane1.getContentRootView().getAlpha() == 1f) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertTrue("fading out", lane1.isShown());

            // The same gift given during the fade joins the combo: the count becomes 2, and the
            // lane is still shown a further 1000 ms later.
            assertTrue(panel.findViewById(R.id.tv_chat_give).performClick());
            waitFor("the second gift counted in the lane", () -> "2".equals(text(lane1, R.id.gift_num)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertTrue("the lane stays with the combo", lane1.isShown());
            assertEquals("2", text(lane1, R.id.gift_num));
        } finally {
            // Clears the pause even when an assert fails.
            ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void aCellReboundFromACoolingGiftShowsNoCountdown() {
        Dialog panel = lollipopPicked(200);
        AdapterView<?> grid = find(panel.getWindow().getDecorView(), AdapterView.class);
        int ring = giftPosition(grid, "钻戒"); // the gift with a cooldown
        // Selects the cooldown gift and gives it, so its cell's countdown view starts showing.
        grid.performItemClick(grid.getChildAt(ring), ring, ring);
        assertTrue(panel.findViewById(R.id.tv_chat_give).performClick());
        GiftCountdownView countdown = (GiftCountdownView) grid.getChildAt(ring).findViewById(R.id.gift_countdown_view);
        waitFor("the ring cooling down", countdown::isShown);

        ChatGiftAdapter adapter = (ChatGiftAdapter) grid.getAdapter(); // the list changes: every cell shows 玫瑰
        adapter.setData(Collections.nCopies(6, (ResourceGiftBean) adapter.getItem(0)));
        adapter.notifyDataSetChanged();
        layout(grid);
        // The cell at the ring's position reuses the same countdown view. That view must be reset
        // when it is rebound to 玫瑰, or it would keep showing the ring's countdown.
        assertSame(countdown, grid.getChildAt(ring).findViewById(R.id.gift_countdown_view));
        assertFalse("no countdown on 玫瑰", countdown.isShown() || countdown.getCountdownState());
    }

    @Test
    public void heatDialogClosesWhenTheScreenIsMadeAgain() {
        enterRoomFromHotList();
        click(R.id.tv_live_heat);
        waitFor("the heat dialog", () -> heatDialog() != null);
        controller.recreate(); // turned while the dialog shows
        // The old activity reference is stale after recreate, so the new instance is taken from
        // the controller.
        activity = controller.get();
        idle();
        // Nothing is found under the dialog's tag, so the dialog was not restored with the new
        // activity.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("HeatDegreeDialogFragment"));
    }

    @Test
    public void roomRedPacketSendGrabOnceAndDetail() throws Exception {
        // Enters at the minimum level with 300 diamonds. The level comes from the side menu's sync
        // before the room opens.
        enterRoomFromHotList(LiveRoomApi.MIN_LEVEL, 300);
        View room = top().getView();
        waitFor("joined", () -> texts(room.findViewById(R.id.live_content_top_view)).contains("主播小美"));
        // Waits until the IM session has joined the room, so pushes for the room reach the client.
        assertTrue(ImServer.get().awaitInRoom(viewer.uid, roomId(), 10000));
        waitFor("the send entry", () -> view(R.id.img_hongbao).getVisibility() == View.VISIBLE);

        click(R.id.img_hongbao);
        waitForTop(DiamondHongbaoFragment.class);
        assertTrue(text(R.id.tv_hongbao_balance), text(R.id.tv_hongbao_balance).contains("300"));
        type(R.id.edt_hongbao_title, "大家抢");
        click(R.id.tv_hongbao_send); // the first sum (100) in the first number of shares (5)
        waitForTop(ViewerFragment.class);
        // 300 − 100 = 200, both on the server and in the locally stored user.
        assertEquals(200, viewer.diamond);
        assertEquals(200, AccountInfoUtils.getCurrentUser().diamond);
        // Each matching push overwrites key, so key ends up holding the last pushHongbaoAvailable
        // key recorded. It stays null if there was none.
        String key = null;
        for (LiveRoomApi.Push push : LiveRoomApi.pushes()) {
            key = push.event.equals("pushHongbaoAvailable") ? (String) push.body.get("key") : key;
        }
        // Copies the five share amounts so they can be compared against what each grabber gets.
        List<Integer> split = new ArrayList<>(LiveRoomApi.redPacket(key).shares);
        assertEquals(5, split.size());
        ApiState.User other = server.state.users.get("30002");
        other.phone = "13800002002"; // grabbing needs a bound phone
        // The other viewer grabs first, directly through the API. The asserts below therefore
        // expect it got share 0 and the viewer got share 1.
        call(other, "/redpacket/get.html", "key=" + key);

        View entry = room.findViewById(R.id.view_hongbao_available);
        waitFor("the packet to grab", () -> entry.getVisibility() == View.VISIBLE);
        assertTrue(entry.performClick());
        waitFor("the grab result", () -> ShadowDialog.getLatestDialog() instanceof DiamondHongbaoDialog);
        DiamondHongbaoDialog got = (DiamondHongbaoDialog) ShadowDialog.getLatestDialog();
        // If share 1 were 17, the dialog would read 恭喜你抢到17钻石 and the viewer would hold 217.
        assertEquals("恭喜你抢到" + split.get(1) + "钻石", ((TextView) got.findViewById(R.id.tv_hongbao_result)).getText().toString());
        assertEquals(200 + split.get(1), viewer.diamond);
        got.dismiss();
        idle();

        // grabbing again (the notice in the chat) gets nothing more: the detail list opens instead
        assertTrue(chatRow(room, "新观众 发了一个红包，快来抢！").performClick());
        waitForTop(DiamondHBDetailFragment.class);
        // Tapping the notice again changes nothing in the balance.
        assertEquals(200 + split.get(1), viewer.diamond);
        RecyclerView rows = (RecyclerView) view(R.id.rv_hongbao_detail);
        layout(rows);
        // Three children. Child 0 is not checked, and children 1 and 2 list the grabbers in grab
        // order with their shares.
        assertEquals(3, rows.getChildCount());
        assertEquals(java.util.Arrays.asList("老观众", split.get(0) + "钻石"), texts(rows.getChildAt(1)).subList(0, 2));
        assertEquals(java.util.Arrays.asList("新观众", split.get(1) + "钻石"), texts(rows.getChildAt(2)).subList(0, 2));
    }

    @Test
    public void chatLineWithoutAPhoneAsksToBindThenSends() {
        enterRoomFromHotList();
        viewer.phone = ""; // as an account signed in through a third party: no phone bound yet
        View room = top().getView();
        waitFor("joined", () -> texts(room.findViewById(R.id.live_content_top_view)).contains("主播小美"));
        click(R.id.img_chat);
        type(R.id.edt_content, "大家好");
        // Sending without a phone opens the bind dialog instead of sending the line.
        click(R.id.tv_sender_send);
        String asked = activity.getString(R.string.room_need_to_bind_phone);
        waitFor("the bind-phone dialog", () -> ShadowDialog.getLatestDialog() != null
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), asked));
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The right-hand button is labelled go_binding and leads to VerifyMobileFragment.
        assertEquals(activity.getString(R.string.go_binding), text(ask, R.id.tv_dialog_right));
        assertTrue(ask.findViewById(R.id.tv_dialog_right).performClick());
        idle();

        waitForTop(VerifyMobileFragment.class);
        type(R.id.edt_phone, "13900000003");
        click(R.id.tv_get_code);
        waitFor("sms code", () -> server.state.smsCodes.containsKey("13900000003"));
        // The code is read from the server's SMS record for that number, and only after it appears
        // there.
        type(R.id.edt_code, server.state.smsCodes.get("13900000003"));
        click(R.id.tv_bind);
        waitForTop(ViewerFragment.class);
        // Binding returns to the room with the phone stored on the server.
        assertEquals("13900000003", viewer.phone);
        // The line typed before binding was never sent.
        assertFalse(pushed("pushMsg", "大家好"));
        type(R.id.edt_content, "绑好了");
        click(R.id.tv_sender_send);
        waitFor("the next line reaches the stand-in", () -> pushed("pushMsg", "绑好了"));
    }

    @Test
    public void pushedRoomMessagesUpdateTheRoom() throws Exception {
        enterRoomFromHotList();
        View room = top().getView();
        waitFor("joined", () -> texts(room.findViewById(R.id.live_content_top_view)).contains("主播小美"));
        assertTrue(ImServer.get().awaitInRoom(viewer.uid, roomId(), 10000));

        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("type", 1);
        msg.put("msg", "推送来的话");
        msg.put("uid", 30002);
        msg.put("nickname", "老观众");
        // LinkedHashMap keeps the keys in insertion order in the JSON. The room message is nested
        // under "msg" and sent on CID_ROOM_MESSAGE.
        ImServer.get().sendToRoom(roomId(), MySocketService.CID_ROOM_MESSAGE, new Gson().toJson(Collections.singletonMap("msg", msg)));
        waitFor("the pushed line", () -> String.join("|", chatTexts(room)).contains("推送来的话"));

        ApiState.User third = server.state.addUser("30003", "t30003", "第三位");
        // The third user is added to the server's viewer map as well as to the enter push. That
        // push carries num 3.
        LiveRoomApi.room(roomId()).viewers.put(third.uid, System.currentTimeMillis());
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", 30003);
        user.put("nickname", "第三位");
        Map<String, Object> enter = new LinkedHashMap<>();
        enter.put("user", user);
        enter.put("num", 3);
        ImServer.get().sendToRoom(roomId(), MySocketService.CID_ROOM_ENTER, new Gson().toJson(enter));
        waitFor("the enter notice", () -> String.join("|", chatTexts(room)).contains("第三位"));

        Map<String, Object> end = new LinkedHashMap<>();
        end.put("code", 1);
        end.put("looknum", 3);
        end.put("cause", -1);
        // The end-live push carries looknum 3, which the end page must show through
        // end_live_viewer_figures. The other values are passed as they stand.
        ImServer.get().sendToRoom(roomId(), MySocketService.CID_ROOM_END_LIVE, new Gson().toJson(end));
        waitFor("the end-live page", () -> top().getView().findViewById(R.id.tv_end_live_figures) != null);
        assertEquals(activity.getString(R.string.end_live_viewer_figures, 3), text(R.id.tv_end_live_figures));
    }

    @Test
    public void startBroadcastAndStop() throws Exception {
        anchor = StartApi.addAccount(server, "13800002009", "secret9", "新主播");
        startAs(anchor);
        click(R.id.btn_room);
        waitForTop(AnchorFragment.class);
        type(R.id.edt_start_live_title, "第一次开播");
        click(R.id.tv_start_live);
        // Uses waitForTime because starting the broadcast may wait on timers. The zero timeout
        // makes awaitInRoom a single check on each poll.
        waitForTime("live on the stand-in, the anchor in the room", () -> LiveRoomApi.room(roomId()) != null
                && LiveRoomApi.room(roomId()).live && ImServer.get().awaitInRoom(anchor.uid, roomId(), 0));
        assertEquals("第一次开播", LiveRoomApi.room(roomId()).title);
        ApiState.User other = server.state.addUser("30002", "t30002", "老观众");
        // While live, the room's title appears in another user's type=2 room list.
        assertTrue("on another user's hot list", call(other, "/room/type.html", "type=2").contains("第一次开播"));
        // Set on the server before stopping, so the end page can show 点赞 7.
        LiveRoomApi.room(roomId()).likes = 7;

        activity.onBackPressed();
        idle();
        confirmExit();
        waitFor("the end-live page", () -> top().getView().findViewById(R.id.tv_end_live_figures) != null);
        assertFalse(LiveRoomApi.room(roomId()).live);
        assertTrue(text(R.id.tv_end_live_figures), text(R.id.tv_end_live_figures).contains("点赞 7"));
        // Once stopped, the room is gone from the list.
        assertFalse("off the hot list", call(other, "/room/type.html", "type=2").contains("第一次开播"));
    }

    @Test
    public void equippedVehicleRidesIntoTheRoom() throws Exception {
        enterRoomFromHotList();
        assertTrue(ImServer.get().awaitInRoom(viewer.uid, roomId(), 10000));
        ApiState.User rider = server.state.addUser("30003", "t30003", "第三位");
        ZoneApi.Vehicle car = new ZoneApi.Vehicle();
        car.mid = "7";
        car.mname = "跑车";
        ZoneApi.zone(rider.uid).vehicles.add(car);
        call(rider, "/zone/changevehicle.html", "mid=7"); // the garage's equip
        // The rider equips the car and then joins the room. The viewer's room must then show the
        // ride-in line.
        call(rider, "/live/joinRoom.html", "roomId=" + roomId());
        waitFor("the ride in", () -> texts(top().getView()).contains("第三位 开着座驾进入了直播间"));
    }

    @Test
    public void cameraBroadcastShowsTheFamilyPanel() {
        anchor = StartApi.addAccount(server, "13800002010", "secret10", "家族主播");
        server.state.addUser("2002", "t2002", "成员B");
        // The anchor leads a family with one other member, 成员B.
        FamilyApi.addMember(FamilyApi.addFamily("星光家族", anchor.uid).id, "2002");
        startAs(anchor);
        click(R.id.btn_room);
        waitForTop(AnchorFragment.class);
        click(R.id.tv_start_live);
        waitForTime("the anchor in the room", () -> ImServer.get().awaitInRoom(anchor.uid, roomId(), 0));
        ListView members = (ListView) view(R.id.recycler_family_member);
        // The family panel appears once the broadcast starts, with its member list holding one
        // entry and hv_open_family visible.
        waitFor("the family members", () -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, view(R.id.hv_open_family).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    private HeatDegreeDialogFragment heatDialog() {
        return find(activity.getSupportFragmentManager(), HeatDegreeDialogFragment.class);
    }

    private int roomId() {
        // Throws NumberFormatException if the anchor's uid is not numeric, and fails if anchor is
        // still null.
        return Integer.parseInt(anchor.uid);
    }

    private void enterRoomFromHotList() {
        enterRoomFromHotList(0, 0);
    }

    /**
     * As a viewer of that level with that many diamonds; the app learns them from the sync-me of
     * the side menu, opened first when level is set.
     */
    private void enterRoomFromHotList(int level, int diamonds) {
        // The anchor's uid 30001 is also the room id. 老观众 is seated in the room on the server with
        // the current time.
        anchor = server.state.addUser("30001", "t30001", "主播小美");
        LiveRoomApi.openLiveRoom(anchor.uid, "晚上好", 2);
        ApiState.User other = server.state.addUser("30002", "t30002", "老观众");
        LiveRoomApi.room(roomId()).viewers.put(other.uid, System.currentTimeMillis());
        viewer = StartApi.addAccount(server, "13800002001", "secret1", "新观众");
        viewer.level = level;
        viewer.diamond = diamonds;
        startAs(viewer);
        // A level above 0 only reaches the app through the side menu's sync-me. The menu is
        // opened, waited on and closed before entering the room.
        if (level > 0) {
            click(R.id.iv_home_menu);
            waitFor("the level from sync-me", () -> AccountInfoUtils.getCurrentUser().level == level);
            activity.onBackPressed();
            idle();
        }
        enterHotRoom(1);
    }

    /** Like waitFor, moving the clock on (countdowns and delayed sends). */
    private static void waitForTime(String what, Callable<Boolean> condition) {
        waitFor(what, () -> {
            // Each poll moves the main looper clock 200 ms before checking, so conditions that
            // depend on timers can come true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.call();
        });
    }

    /** Presses "yes" on the exit confirmation. */
    private void confirmExit() {
        String tip = activity.getString(R.string.tips_sure_to_exit_live);
        // Searches every shown dialog, not only the latest, because another dialog may have opened
        // after the confirmation. The test fails if none shows the exit tip.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(tip)) {
                assertTrue(dialog.findViewById(R.id.tv_dialog_right).performClick());
                idle();
                return;
            }
        }
        fail("no exit confirmation");
    }

    /** In the hot list's room with that many diamonds: the gift panel open, 棒棒糖 picked. */
    private Dialog lollipopPicked(int diamonds) {
        enterRoomFromHotList();
        synchronized (server.state) {
            // Replaces the 0 diamonds that enterRoomFromHotList gave, under the lock on
            // server.state.
            viewer.diamond = diamonds;
        }
        View room = top().getView();
        waitFor("joined", () -> texts(room.findViewById(R.id.live_content_top_view)).contains("主播小美"));
        click(R.id.img_gift_or_camera_menu);
        waitFor("the gift panel", () -> ShadowDialog.getLatestDialog() instanceof ChatGiftRechargeDialog);
        Dialog panel = ShadowDialog.getLatestDialog();
        // Lays the panel out so the grid's cells exist for getChildAt.
        layout(panel.getWindow().getDecorView());
        AdapterView<?> grid = find(panel.getWindow().getDecorView(), AdapterView.class);
        int lollipop = giftPosition(grid, "棒棒糖");
        grid.performItemClick(grid.getChildAt(lollipop), lollipop, lollipop);
        return panel;
    }

    private static int giftPosition(AdapterView<?> grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            // Matches on the adapter item's giftname and throws AssertionError if no item has that
            // name.
            if (item instanceof ResourceGiftBean && name.equals(((ResourceGiftBean) item).giftname)) {
                return i;
            }
        }
        throw new AssertionError("no gift " + name);
    }

    private static boolean pushed(String event, String content) {
        for (LiveRoomApi.Push push : LiveRoomApi.pushes()) {
            // Matches against the body's toString, so a fragment such as danmu=1 or a chat text
            // can be searched.
            if (push.event.equals(event) && push.body.toString().contains(content)) {
                return true;
            }
        }
        return false;
    }

    /** The chat list's line with that text. */
    private static View chatRow(View room, String text) {
        RecyclerView chat = (RecyclerView) room.findViewById(R.id.live_chat_recyclerview);
        layout(chat);
        for (int i = 0; i < chat.getChildCount(); i++) {
            if (texts(chat.getChildAt(i)).contains(text)) {
                // Returns the first TextView inside the matching row, and that view is what
                // callers click.
                return find(chat.getChildAt(i), TextView.class);
            }
        }
        throw new AssertionError("no chat line " + text + " in " + texts(chat));
    }

    private static List<String> chatTexts(View room) {
        RecyclerView chat = (RecyclerView) room.findViewById(R.id.live_chat_recyclerview);
        // Lays the chat list out so every bound line is included in the texts.
        layout(chat);
        return texts(chat);
    }

}
