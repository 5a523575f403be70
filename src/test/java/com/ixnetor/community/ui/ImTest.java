/*
 * Drives the app's IM connection through ImServer and checks what the client shows for each kind
 * of message pushed over it. Most tests first call startLoggedIn, which sets the shared field me
 * and waits until the socket is logged in, so later pushes reach a live session. Each push is
 * asserted to return 1. The test then opens the matching entry in the chats tab's list and waits
 * for the fragment that shows it. shownRow reads the RecyclerView of whichever notice fragment is
 * on top, and only counts rows that are laid out inside the list.
 */
package com.ixnetor.community.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixnetor.community.R;
import com.ixnetor.community.ScreenTest;
import com.ixnetor.community.db.manager.YzNotifyMessageManager;
import com.ixnetor.community.ui.biz.webview.fragment.WebViewFragment;
import com.ixnetor.community.helper.AccountInfoUtils;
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


/**
 * The IM socket and what arrives over it: login and reconnect, friend requests, official
 * messages, system notices and red packet notices, from the main screen's chats tab.
 */
public class ImTest extends ScreenTest {

    /**
     * The account under test. startLoggedIn sets it, and so does the family transfer test
     * directly. Every ImServer query and push is keyed by its uid.
     */
    private ApiState.User me;

    /**
     * Registers the account, gives it one set, launches the app as it and blocks for up to 20
     * seconds until the IM login reaches the server. Tests that push messages need this login to
     * have completed first.
     */
    private void startLoggedIn() throws Exception {
        me = StartApi.addAccount(server, "13800000071", "secret7", "小七");
        server.state.addSet(me.uid, "1", "好友");
        startAs(me);
        assertTrue("IM login", ImServer.get().awaitLoggedIn(me.uid, 20000));
    }

    @Test
    public void imSocketLogsInAndReconnects() throws Exception {
        startLoggedIn();
        // Exactly one login so far. After the server drops the connection, a second login must
        // follow within 20 seconds, which shows the client reconnects on its own.
        assertEquals(1, ImServer.get().loginCount(me.uid));
        ImServer.get().drop(me.uid);
        assertTrue("reconnected after a drop", ImServer.get().awaitLoginCount(me.uid, 2, 20000));

        // logged in elsewhere: the client stops and does not come back
        ImServer.get().forceOffline(me.uid);
        // Gives the client 2.5 seconds of real time in which it could reconnect. The login count
        // staying at 2 afterwards shows that it did not.
        Thread.sleep(2500);
        idle();
        assertFalse(ImServer.get().isLoggedIn(me.uid));
        assertEquals(2, ImServer.get().loginCount(me.uid));
    }

    @Test
    public void officialMessageAndNoticesAreStoredAndListed() throws Exception {
        startLoggedIn();
        // Switches the main screen to the tab that holds lv_page_list, the list of chat entries.
        click(R.id.treasure_btn);
        ListView chats = (ListView) view(R.id.lv_page_list);
        assertEquals(1, ImServer.get().sendOfficialMessage(me.uid, 2031, "维护公告", "今晚停机维护", "p71"));
        waitFor("official entry", () -> rowWith(chats, "官方消息") != null);
        // The reach report must carry this message's push id, p71, and it is checked on the first
        // recorded reach.
        waitFor("reach reported", () -> !ImApi.reaches().isEmpty() && "p71".equals(ImApi.reaches().get(0).get("pushid")));
        openRow(chats, "官方消息");
        waitForTop(YzGuanFangFragment.class);
        waitFor("official message listed", () -> shownRow("今晚停机维护") != null);
        // Going back to MainFragment before the next push means the later entries land in the same
        // chats list.
        activity.onBackPressed();
        waitForTop(MainFragment.class);

        // a notice of type 9 makes the app sync the account (loggedOutInviteeAcceptsAFamilyTransferAfterLoggingIn lists one)
        StartApi.accounts.get(me.uid).diamond = 321;
        // The diamond value was changed only on the server. So 321 can reach the local user only
        // through the account sync that this type 9 notice triggers.
        assertEquals(1, ImServer.get().sendNotice(me.uid, 9, "账户变动", "您的钻石已到账"));
        waitFor("account synced", () -> AccountInfoUtils.getCurrentUser().diamond == 321);

        ApiState.User sender = server.state.addUser("7003", "tok7003", "大方");
        // Only the text 快来抢红包 is checked in the list. The other arguments are passed as they
        // stand.
        assertEquals(1, ImServer.get().sendHongbaoNotice(me.uid, sender.uid, 88, 5, "k1", "快来抢红包"));
        waitFor("red packet entry", () -> rowWith(chats, "红包通知") != null);
        openRow(chats, "红包通知");
        waitForTop(YbHongBaoNoticeFragment.class);
        waitFor("red packet notice listed", () -> shownRow("快来抢红包") != null);
    }

    @Test
    public void loggedOutInviteeAcceptsAFamilyTransferAfterLoggingIn() throws Exception {
        me = StartApi.addAccount(server, "13800000071", "secret7", "小七");
        ApiState.User leader = server.state.addUser("7004", "tok7004", "老族长");
        FamilyApi.Family family = FamilyApi.addFamily("星光家族", leader.uid);
        FamilyApi.addMember(family.id, me.uid);
        FamilyApi.setDiamonds(leader.uid, FamilyApi.TRANSFER_COST);
        // No startLoggedIn here. The invitation is created while the invitee has no IM session, so
        // the system notice can only appear after the later startAs.
        assertFalse(ImServer.get().isLoggedIn(me.uid));
        call(leader, "/family/transferprocess.html", "memberid=" + me.uid);
        assertEquals(1, FamilyApi.transferInvitations().size());
        startAs(me);
        click(R.id.treasure_btn);
        ListView chats = (ListView) view(R.id.lv_page_list);
        waitFor("notice entry", () -> rowWith(chats, "系统通知") != null);
        openRow(chats, "系统通知");
        waitForTop(YzNotificationFragment.class);
        waitFor("the invitation listed", () -> shownRow("老族长邀请你接任星光家族的族长") != null);
        // Taps the accept button inside the row itself, so the tap goes through the row's own
        // click handling. Success means the family's leader becomes the invitee and a toast
        // confirms it.
        assertTrue(shownRow("老族长邀请你接任星光家族的族长").findViewById(R.id.tv_message_accept).performClick());
        waitFor("the invitee leads the family", () -> me.uid.equals(FamilyApi.family(family.id).leaderUid));
        waitFor("toast", () -> "你已成为族长".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rankNoticeWithoutATipsLineIsListed() throws Exception {
        startLoggedIn();
        click(R.id.treasure_btn);
        ListView chats = (ListView) view(R.id.lv_page_list);
        // A type 8 notice that has label/value pairs and no tips line.
        assertEquals(1, ImServer.get().sendNotice(me.uid, 8, "魅力榜", "你上榜了", "排名", "第3名", "变化", "上升2名", "魅力值", "300"));
        waitFor("notice entry", () -> rowWith(chats, "系统通知") != null);
        openRow(chats, "系统通知");
        waitForTop(YzNotificationFragment.class);
        waitFor("the rank notice listed", () -> shownRow("魅力榜") != null);
        // Each pair is shown as "label: value", and the lines are joined with newlines in the
        // order sent. For example, 排名 and 第3名 become "排名: 第3名", the first of three lines.
        assertTrue(hasText(shownRow("魅力榜"), "排名: 第3名\n变化: 上升2名\n魅力值: 300"));
    }

    @Test
    public void type15NoticeReloadsTheOpenWebPage() throws Exception {
        startLoggedIn();
        click(R.id.zhaixin_btn);
        click(R.id.iv_home_menu);
        // The menu's ll_help entry opens WebViewFragment. The reload count taken right after that
        // is the baseline for both checks below.
        assertTrue(activity.findViewById(R.id.ll_help).performClick());
        idle();
        waitForTop(WebViewFragment.class);
        WebView web = (WebView) view(R.id.web_view);
        int reloads = shadowOf(web).getReloadInvocations();

        // a notice of another type is only listed
        assertEquals(1, ImServer.get().sendNotice(me.uid, 1, "活动", "周末活动开始了"));
        // Waits only until the notify manager returns a first page of messages. At that point the
        // type 1 notice has been handled, and the reload count must still equal the baseline.
        waitFor("listed", () -> YzNotifyMessageManager.getInstance().getPagedMessages(0, 10) != null);
        assertEquals(reloads, shadowOf(web).getReloadInvocations());

        assertEquals(1, ImServer.get().sendNotice(me.uid, 15, "账户变动", "您的账户已更新"));
        // Exactly one more reload than the baseline, not just any change.
        waitFor("page reloaded", () -> shadowOf(web).getReloadInvocations() == reloads + 1);
    }

    /**
     * The row of the open notice page's list that shows the text as the window lays the page out;
     * null when none.
     */
    private View shownRow(String text) {
        // Only children with a nonzero height whose top lies above the list's bottom edge are
        // counted, so a row that is bound but laid out below the visible area is not matched. The
        // first such child containing the text is returned.
        RecyclerView list = (RecyclerView) view(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getHeight() > 0 && row.getTop() < list.getHeight() && hasText(row, text)) {
                return row;
            }
        }
        return null;
    }
}
