package com.ixnetor.community.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ScreenTest;
import com.google.gson.Gson;
import com.ixnetor.community.db.manager.YzNotifyMessageManager;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.livelist.fragment.HotLiveFragment;
import com.ixnetor.community.ui.biz.webview.fragment.WebViewFragment;
import com.ixnetor.standin.LiveRoomApi;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaixinFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaiyouApplyFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YbHongBaoNoticeFragment;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzGuanFangFragment;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzNotificationFragment;
import com.ixnetor.standin.ApiState;
import com.ixnetor.standin.FamilyApi;
import com.ixnetor.standin.ImApi;
import com.ixnetor.standin.ImServer;
import com.ixnetor.standin.StartApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The IM socket and what arrives over it: login and reconnect, friend requests, official
 * messages, system notices and red packet notices, from the main screen's chats tab.
 */
public class ImTest extends ScreenTest {

    private ApiState.User me;

    private void startLoggedIn() throws Exception {
        me = StartApi.addAccount(server, "13800000071", "secret7", "小七");
        server.state.addSet(me.uid, "1", "好友");
        loginAndRestart(me.uid, me.token, "小七");
        launch();
        waitForTop(MainFragment.class);
        assertTrue("IM login", ImServer.get().awaitLoggedIn(me.uid, 20000));
    }

    @Test
    public void imSocketLogsInAndReconnects() throws Exception {
        startLoggedIn();
        assertEquals(1, ImServer.get().loginCount(me.uid));
        ImServer.get().drop(me.uid);
        assertTrue("reconnected after a drop", ImServer.get().awaitLoginCount(me.uid, 2, 20000));

        // logged in elsewhere: the client stops and does not come back
        ImServer.get().forceOffline(me.uid);
        Thread.sleep(2500);
        idle();
        assertFalse(ImServer.get().isLoggedIn(me.uid));
        assertEquals(2, ImServer.get().loginCount(me.uid));
    }

    @Test
    public void friendRequestShowsAsUnreadApplication() throws Exception {
        startLoggedIn();
        ApiState.User other = server.state.addUser("7002", "tok7002", "阿申");
        call(other, "/friend/apply.html", "touid=" + me.uid + "&reason=" + URLEncoder.encode("交个朋友", "UTF-8"));
        click(R.id.treasure_btn);
        ListView chats = chatsList();
        waitFor("friend application entry", () -> rowWith(chats, "好友申请") != null);
        assertEquals("1", ((TextView) rowWith(chats, "好友申请").findViewById(R.id.tv_row_unread)).getText().toString());
        assertEquals("交个朋友", ((TextView) rowWith(chats, "好友申请").findViewById(R.id.tv_row_content)).getText().toString());

        openRow(chats, "好友申请");
        waitForTop(ZhaiyouApplyFragment.class);
        ListView applications = (ListView) view(R.id.lv_page_list);
        waitFor("applicant listed", () -> rowWith(applications, "阿申") != null);
    }

    @Test
    public void officialMessageAndNoticesAreStoredAndListed() throws Exception {
        startLoggedIn();
        click(R.id.treasure_btn);
        ListView chats = chatsList();
        assertEquals(1, ImServer.get().sendOfficialMessage(me.uid, 2031, "维护公告", "今晚停机维护", "p71"));
        waitFor("official entry", () -> rowWith(chats, "官方消息") != null);
        waitFor("reach reported", () -> !ImApi.reaches().isEmpty() && "p71".equals(ImApi.reaches().get(0).get("pushid")));
        openRow(chats, "官方消息");
        waitForTop(YzGuanFangFragment.class);
        waitFor("official message listed", () -> shownRow("今晚停机维护") != null);
        activity.onBackPressed();
        waitForTop(MainFragment.class);

        // a notice of type 9 lists and makes the app sync the account
        StartApi.accounts.get(me.uid).diamond = 321;
        assertEquals(1, ImServer.get().sendNotice(me.uid, 9, "账户变动", "您的钻石已到账"));
        waitFor("notice entry", () -> rowWith(chats, "系统通知") != null);
        waitFor("account synced", () -> AccountInfoUtils.getCurrentUser().diamond == 321);
        openRow(chats, "系统通知");
        waitForTop(YzNotificationFragment.class);
        waitFor("notice listed", () -> shownRow("您的钻石已到账") != null);
        activity.onBackPressed();
        waitForTop(MainFragment.class);

        ApiState.User sender = server.state.addUser("7003", "tok7003", "大方");
        assertEquals(1, ImServer.get().sendHongbaoNotice(me.uid, sender.uid, 88, 5, "k1", "快来抢红包"));
        waitFor("red packet entry", () -> rowWith(chats, "红包通知") != null);
        openRow(chats, "红包通知");
        waitForTop(YbHongBaoNoticeFragment.class);
        waitFor("red packet notice listed", () -> shownRow("快来抢红包") != null);
    }

    @Test
    public void inviteeAcceptsAFamilyTransferFromTheNotices() throws Exception {
        startLoggedIn();
        ApiState.User leader = server.state.addUser("7004", "tok7004", "老族长");
        FamilyApi.Family family = FamilyApi.addFamily("星光家族", leader.uid);
        FamilyApi.addMember(family.id, me.uid);
        FamilyApi.setDiamonds(leader.uid, FamilyApi.TRANSFER_COST);
        call(leader, "/family/transferprocess.html", "memberid=" + me.uid);
        click(R.id.treasure_btn);
        ListView chats = chatsList();
        waitFor("notice entry", () -> rowWith(chats, "系统通知") != null);
        openRow(chats, "系统通知");
        waitForTop(YzNotificationFragment.class);
        waitFor("the invitation listed", () -> shownRow("老族长邀请你接任星光家族的族长") != null);
        assertTrue(shownRow("老族长邀请你接任星光家族的族长").findViewById(R.id.tv_message_accept).performClick());
        waitFor("the invitee leads the family", () -> me.uid.equals(FamilyApi.family(family.id).leaderUid));
        waitFor("toast", () -> "你已成为族长".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void type15NoticeReloadsTheOpenWebPage() throws Exception {
        startLoggedIn();
        click(R.id.zhaixin_btn);
        click(R.id.iv_home_menu);
        assertTrue(activity.findViewById(R.id.ll_help).performClick());
        idle();
        waitForTop(WebViewFragment.class);
        WebView web = (WebView) view(R.id.web_view);
        int reloads = shadowOf(web).getReloadInvocations();

        // a notice of another type is only listed
        assertEquals(1, ImServer.get().sendNotice(me.uid, 1, "活动", "周末活动开始了"));
        waitFor("listed", () -> YzNotifyMessageManager.getInstance().getPagedMessages(0, 10) != null);
        assertEquals(reloads, shadowOf(web).getReloadInvocations());

        assertEquals(1, ImServer.get().sendNotice(me.uid, 15, "账户变动", "您的账户已更新"));
        waitFor("page reloaded", () -> shadowOf(web).getReloadInvocations() == reloads + 1);
    }

    @Test
    public void roomGiftFromAnotherUserArrivesOverTheSocket() throws Exception {
        ApiState.User anchor = server.state.addUser("30071", "t30071", "主播小七");
        LiveRoomApi.openLiveRoom(anchor.uid, "晚上好", 2);
        ApiState.User other = server.state.addUser("30072", "t30072", "老观众");
        LiveRoomApi.Gift lollipop = LiveRoomApi.gifts().get(0);
        startLoggedIn();
        RecyclerView hot = (RecyclerView) find(activity.getSupportFragmentManager(), HotLiveFragment.class)
                .getView().findViewById(R.id.recyclerview);
        waitFor("the room in the hot list", () -> hot.getAdapter().getItemCount() == 1);
        layout(hot);
        assertTrue(hot.findViewHolderForAdapterPosition(0).itemView.performClick());
        waitForTop(ViewerFragment.class);
        // the room takes its pushes once the join is answered, which also fills the viewers
        RecyclerView viewers = (RecyclerView) top().getView().findViewById(R.id.live_viewer_list);
        waitFor("the join answer", () -> viewers.getAdapter() != null && viewers.getAdapter().getItemCount() > 0);
        int roomId = Integer.parseInt(anchor.uid);
        assertTrue(ImServer.get().awaitInRoom(me.uid, roomId, 20000));

        Map<String, Object> push = new LinkedHashMap<>();
        push.put("gid", lollipop.gid);
        push.put("num", 1);
        push.put("fromuser", giftUser(other));
        push.put("touser", giftUser(anchor));
        assertEquals(1, ImServer.get().sendToRoom(roomId, MySocketService.CID_ROOM_SEND_GIFT, new Gson().toJson(push)));
        View room = top().getView();
        waitFor("the gift in a popup lane", () -> hasText(room.findViewById(R.id.live_gift_popup_1), "老观众")
                || hasText(room.findViewById(R.id.live_gift_popup_2), "老观众"));
    }

    private static Map<String, Object> giftUser(ApiState.User user) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uid", user.uid);
        json.put("nickname", user.nickname);
        json.put("face", user.face);
        return json;
    }

    /**
     * The row of the open notice page's list that shows the text as the window lays the page out;
     * null when none.
     */
    private View shownRow(String text) {
        RecyclerView list = (RecyclerView) view(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getHeight() > 0 && row.getTop() < list.getHeight() && hasText(row, text)) {
                return row;
            }
        }
        return null;
    }

    /** The recent chats list of the chats tab. */
    private ListView chatsList() {
        ZhaixinFragment zhaixin = find(activity.getSupportFragmentManager(), ZhaixinFragment.class);
        assertNotNull("chats page", zhaixin);
        return (ListView) zhaixin.getView().findViewById(R.id.lv_page_list);
    }

    private void openRow(ListView list, String title) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(R.id.tv_row_title)).getText().toString())) {
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        fail("no row " + title);
    }
}
