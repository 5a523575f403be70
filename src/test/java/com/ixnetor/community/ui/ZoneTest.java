/*
 * Robolectric tests that drive the app's zone pages against the in-process server state. Each test
 * seeds users, follows, gifts, guards, photos or videos through server.state and the Api helpers,
 * starts the app as user 1001, and reaches a zone through a rank-list crown or the left menu. It
 * then waits until the UI shows the seeded data. openCharmList sets the shared fields me and
 * other, which later steps read, and moreMenu drives the title bar's dialog.
 */
package com.ixnetor.community.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixnetor.community.R;
import com.ixnetor.community.ScreenTest;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.RankListMainFragment;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment;
import com.ixnetor.community.ui.biz.zone.fragment.FenSiFragment;
import com.ixnetor.community.ui.biz.zone.fragment.GuardDialogFragment;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneAlbumFragment;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneVideoPlayFragment;
import com.ixnetor.community.ui.widget.ViewZoneGuardBeGuardedCircle;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.community.ui.biz.zone.fragment.ReportFragment;
import com.ixnetor.community.ui.biz.zone.fragment.TakeCareedFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.standin.AccountApi;
import com.ixnetor.standin.ApiState;
import com.ixnetor.standin.CallApi;
import com.ixnetor.standin.RankApi;
import com.ixnetor.standin.LiveListApi;
import com.ixnetor.standin.ZoneApi;

import org.junit.Test;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Zone pages, reached from a rank list or the menu.
 */
public class ZoneTest extends ScreenTest {

    /**
     * Set by openCharmList (through openOtherZone) and by myZoneFromLeftMenuAndGuardDialog, so a
     * test reads it only after one of those has run.
     */
    private ApiState.User me;
    private ApiState.User other;

    /** Logs in and opens the charm list, 小红 on top. */
    private void openCharmList() {
        // user() returns a user a test already added, so settings seeded before this call are
        // kept, such as 2001's chat settings in chatBlacklistAndReportWithAFriend.
        me = user("1001", "tk1001", "我");
        other = user("2001", "t", "小红");
        other.level = 5;
        // A gift worth 300 from 1001 to 2001 ranks 2001 in the charm list, so the first crown
        // (cv_Top1) opens 2001's zone.
        RankApi.addGift("1001", "2001", 1, 300, System.currentTimeMillis());
        startAs(me);
        click(R.id.icon_rank);
        waitForTop(RankListMainFragment.class);
        // crown() is null until the rank tab's view exists, so both the null check and the
        // visibility check are needed while polling.
        waitFor("charm list", () -> crown() != null && crown().getVisibility() == View.VISIBLE);
    }

    /** Taps the charm list's first crown: the other user's zone. */
    private void openOtherZone() {
        openCharmList();
        assertTrue(crown().performClick());
        waitForTop(OtherZonePageFragment.class);
    }

    private ApiState.User user(String uid, String token, String nickname) {
        // Looks the uid up first and adds it only when absent, so calling this twice for one uid
        // never adds a duplicate.
        ApiState.User user = server.state.users.get(uid);
        return user != null ? user : server.state.addUser(uid, token, nickname);
    }

    private View crown() {
        return crown(R.id.cv_Top1);
    }

    private View crown(int id) {
        // Yields null while no tab is shown, so callers can poll it inside waitFor.
        return shownTab() == null ? null : shownTab().getView().findViewById(id);
    }

    private String fans() {
        // The counter is the first child of the fans layout; follows() reads the follows layout
        // the same way.
        return ((TextView) ((ViewGroup) view(R.id.fensi_layout)).getChildAt(0)).getText().toString();
    }

    private String follows() {
        return ((TextView) ((ViewGroup) view(R.id.care_about_layout)).getChildAt(0)).getText().toString();
    }

    @Test
    public void otherZoneFromRankListAndFollow() {
        server.state.addUser("3001", "t", "粉丝");
        LiveListApi.follow("3001", "2001");
        LiveListApi.follow("2001", "3001");
        openOtherZone();
        // The zone number text shows the uid once the zone data has arrived, so the tests use it
        // as their loaded signal.
        waitFor("zone data", () -> "2001".equals(text(R.id.zone_zhai_num_tv)));
        assertEquals("小红", text(R.id.zone_user_name_tv));
        // 3001 follows 2001 and 2001 follows 3001, so the zone starts with one fan and one follow.
        assertEquals("1", fans());
        assertEquals("1", follows());

        click(R.id.care_about);
        // Following from 1001 raises the fan count from 1 to 2; the second click unfollows and
        // brings it back to 1.
        waitFor("followed", () -> "2".equals(fans()));
        assertTrue(LiveListApi.isFollowing("1001", "2001"));
        click(R.id.care_about);
        waitFor("unfollowed", () -> "1".equals(fans()));
        assertFalse(LiveListApi.isFollowing("1001", "2001"));
    }

    @Test
    public void callEntryShowsWhenTheConfigComesAfterTheZoneData() {
        AccountApi.account("2001").videoSwitch = 1;
        AccountApi.account("2001").videoPrice = 20;
        CountDownLatch config = new CountDownLatch(1);
        openCharmList();
        // The config request is held until the latch counts down, so the zone data arrives first;
        // the call entry must still appear once the config is released.
        server.hold("/setting/config.html", config);
        assertTrue(crown().performClick());
        waitForTop(OtherZonePageFragment.class);
        waitFor("zone data", () -> "2001".equals(text(R.id.zone_zhai_num_tv)));
        config.countDown();
        waitFor("the call entry", () -> view(R.id.singlelive_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void chatBlacklistAndReportWithAFriend() throws Exception {
        server.state.addUser("1001", "tk1001", "我");
        // Saves 2001's chat settings before the zone opens; user() reuses this user, so these
        // settings are kept.
        call(server.state.addUser("2001", "t", "小红"), "/chatWith/setting_v2.html", "audioSwitch=1&audioPrice=10&defaultType=1");
        server.state.addSet("1001", "1", "好友");
        // Puts 1001 and 2001 in each other's set 1, so the zone treats 2001 as a friend and offers
        // blacklisting.
        server.state.makeFriends("1001", "1", "2001", "1");
        openOtherZone();
        waitFor("friend sync", () -> FriendManager.getInstance().isYourFriend("2001"));
        waitFor("zone data", () -> "2001".equals(text(R.id.zone_zhai_num_tv)));
        click(R.id.zone_chat_iv);
        waitForTop(SingleChatFragment.class);
        activity.onBackPressed();
        waitForTop(OtherZonePageFragment.class);

        moreMenu(R.id.tv_more_black, "拉黑");
        // Blacklisting moves the friend to set 999, first on the server and then in the local
        // FriendManager copy.
        waitFor("blacklisted", () -> "999".equals(me.friends.get("2001").setId));
        waitFor("local set", () -> "999".equals(FriendManager.getInstance().getFriendByUid("2001").setId));
        click(R.id.zone_chat_iv);
        waitForTop(SingleChatFragment.class);
        waitFor("call bar", () -> view(R.id.tv_call_voice).isShown());
        click(R.id.tv_call_voice);
        assertEquals(activity.getString(R.string.is_defriend_plz_cancel_defriend_before_chat), ShadowToast.getTextOfLatestToast());
        // A voice call to a blacklisted friend shows a toast and opens no call order.
        assertNull("a blacklisted friend is not called", CallApi.openOrderOf("1001"));
        activity.onBackPressed();
        waitForTop(OtherZonePageFragment.class);
        moreMenu(R.id.tv_more_black, "取消拉黑");
        // Removing the blacklist puts the friend back in set 1, both on the server and locally.
        waitFor("back in set 1", () -> "1".equals(me.friends.get("2001").setId)
                && "1".equals(FriendManager.getInstance().getFriendByUid("2001").setId));

        // A null label skips the text check, because the report item's text is not asserted.
        moreMenu(R.id.tv_more_report, null);
        waitForTop(ReportFragment.class);
        click(R.id.tv_report_submit);
        // Submitting with no reason chosen only shows a toast, so no report is recorded.
        assertEquals(activity.getString(R.string.zone_report_choose_reason), ShadowToast.getTextOfLatestToast());
        RadioGroup reasons = (RadioGroup) view(R.id.rg_report_reason);
        RadioButton first = (RadioButton) reasons.getChildAt(0);
        first.performClick();
        type(R.id.et_report_other, "骂人");
        click(R.id.tv_report_submit);
        waitFor("report", () -> ZoneApi.reports().size() == 1);
        // The stored reason joins the chosen button's text and the typed text, so it reads as the
        // button text followed by ": " and the typed text.
        assertEquals(first.getText() + ": 骂人", ZoneApi.reports().get(0).reason);
        assertEquals("2001", ZoneApi.reports().get(0).toUid);
        waitForTop(OtherZonePageFragment.class);
    }

    /** Opens the zone's more menu and taps one of its items (whose text is label when given). */
    private void moreMenu(int item, String label) {
        // Tapping the title bar's right view opens the menu dialog; idle() runs the pending
        // main-looper work so the dialog exists before it is fetched.
        assertTrue(((YZTitleBar) view(R.id.zone_title_bar)).getRightView().performClick());
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = (TextView) dialog.findViewById(item);
        // A null label skips the text check.
        if (label != null) {
            assertEquals(label, view.getText().toString());
        }
        assertTrue(view.performClick());
        idle();
    }

    @Test
    public void fansAndFollowsListsPage() {
        // Seeds 25 fans; the first load shows 20 and one load-more shows the other 5.
        for (int i = 0; i < 25; i++) {
            server.state.addUser("" + (3001 + i), "t", "粉" + i);
            LiveListApi.follow("" + (3001 + i), "2001");
        }
        server.state.addUser("3100", "t", "关注的人");
        LiveListApi.follow("2001", "3100");
        openOtherZone();
        waitFor("zone data", () -> "25".equals(fans()));
        click(R.id.fensi_layout);
        waitForTop(FenSiFragment.class);
        RecyclerView list = (RecyclerView) view(R.id.recycler_view);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 20);
        ((TwinklingRefreshLayout) view(R.id.tw_refresh)).startLoadMore();
        waitFor("second page", () -> list.getAdapter().getItemCount() == 25);

        activity.onBackPressed();
        waitForTop(OtherZonePageFragment.class);
        click(R.id.care_about_layout);
        waitForTop(TakeCareedFragment.class);
        RecyclerView follows = (RecyclerView) view(R.id.recycler_view);
        waitFor("follows", () -> follows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void myZoneFromLeftMenuAndGuardDialog() {
        me = user("1001", "tk1001", "我");
        server.state.addUser("3001", "t", "守护者");
        LiveListApi.follow("3001", "1001");
        // Makes 3001 a guard of 1001, so the guard dialog lists 3001's nickname.
        ZoneApi.addGuard("1001", "3001", 50, "2");
        startAs(me);
        click(R.id.iv_home_menu);
        assertTrue(activity.findViewById(R.id.ll_my_zone).performClick());
        waitForTop(MyZonePageFragment.class);
        waitFor("my zone data", () -> "1001".equals(text(R.id.zone_zhai_num_tv)));
        assertEquals("我", text(R.id.zone_user_name_tv));
        assertEquals("1", fans());

        activity.onBackPressed();
        waitForTop(MainFragment.class);
        click(R.id.layout_my_info);
        // The rich-man circle exists only once the my-info page has been laid out, so it is polled
        // instead of read once.
        waitFor("my info", () -> richCircle() != null);
        assertTrue(richCircle().performClick());
        waitFor("guards", () -> guardDialog() != null && hasText(guardDialog().getView(), "守护者"));
    }

    private View richCircle() {
        View item = activity.findViewById(R.id.rich_man_factor);
        // Null until the my-info item is in the view hierarchy.
        return item == null ? null : find(item, ViewZoneGuardBeGuardedCircle.class);
    }

    private GuardDialogFragment guardDialog() {
        return find(activity.getSupportFragmentManager(), GuardDialogFragment.class);
    }

    @Test
    public void albumAndAddFriendWithANonFriend() {
        ZoneApi.addPhoto("2001", new byte[]{1, 2, 3});
        ZoneApi.addPhoto("2001", new byte[]{4, 5, 6});
        openOtherZone();
        waitFor("zone data", () -> "2001".equals(text(R.id.zone_zhai_num_tv)));
        RecyclerView photos = find(view(R.id.zone_photo_album), RecyclerView.class);
        waitFor("photos", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        // Tapping the second photo (position 1) opens the album at that position, checked through
        // EXTRA_POSITION.
        assertTrue(row(photos, 1).performClick());
        idle();
        waitForTop(ZoneAlbumFragment.class);
        assertEquals(1, top().getArguments().getInt(ZoneAlbumFragment.EXTRA_POSITION));
        activity.onBackPressed();
        waitForTop(OtherZonePageFragment.class);

        assertTrue(((YZTitleBar) view(R.id.zone_title_bar)).getRightView().performClick());
        idle();
        // For a non-friend the blacklist item is hidden, and the chat icon leads to the add-friend
        // page instead of a chat.
        assertEquals("a non-friend cannot be blacklisted", View.GONE,
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_more_black).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        click(R.id.zone_chat_iv);
        waitForTop(AddFriendVerifyInfoFragment.class);
    }

    @Test
    public void zoneOfAUserTheServerDoesNotKnow() {
        server.state.addUser("2002", "t", "消失的人");
        RankApi.addGift("1001", "2002", 1, 100, System.currentTimeMillis());
        openCharmList();
        // Removes 2002 after the list has loaded, holding server.state's lock, so the second crown
        // is still shown but the zone request finds no such user.
        synchronized (server.state) {
            server.state.users.remove("2002");
        }
        assertTrue(crown(R.id.cv_Top2).performClick());
        waitForTop(OtherZonePageFragment.class);
        waitFor("refusal", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the zone number stays empty.
        assertEquals("", text(R.id.zone_zhai_num_tv));
    }

    @Test
    public void zoneVideoPlaysFromTheCacheAfterItsFirstDownload() {
        // A 2048-byte video is added; each of the two plays must find a 2048-byte file while the
        // server has served the video URL once, so the second play uses the cached file.
        ZoneApi.Media video = ZoneApi.addVideo("2001", new byte[2048], null, 10, 1);
        openOtherZone();
        waitFor("zone data", () -> "2001".equals(text(R.id.zone_zhai_num_tv)));
        RecyclerView videos = (RecyclerView) view(R.id.rv_zone_video);
        waitFor("the video", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 1);
        for (int time = 1; time <= 2; time++) {
            assertTrue(row(videos, 0).performClick());
            waitForTop(ZoneVideoPlayFragment.class);
            VideoView player = (VideoView) view(R.id.vv_zone_video);
            waitFor("playing", () -> shadowOf(player).getVideoPath() != null);
            assertEquals(2048, new File(shadowOf(player).getVideoPath()).length());
            assertEquals(1, ZoneApi.timesServed(video.url));
            activity.onBackPressed();
            waitForTop(OtherZonePageFragment.class);
        }
    }
}
