/*
 * Exercises the home tab's live list pages and the one-to-one video lists. Each test creates
 * anchors on the server state, before or during the test, and starts the app as a fixed viewer
 * account. It then waits for each page's RecyclerView adapter to reach an expected item count.
 * Pages are switched with page, which sets the container's ViewPager item without animation and
 * idles so that page's fragment exists. Row texts come from rowTexts, which lays the list out
 * first so its children exist. The field next gives each anchor in a test its own uid.
 */
package com.ixnetor.community.ui;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ScreenTest;
import com.ixnetor.community.ui.biz.livelist.fragment.CareAboutLiveFragment;
import com.ixnetor.community.ui.biz.livelist.fragment.FilterNearByDialogFragment;
import com.ixnetor.community.ui.biz.livelist.fragment.HotLiveFragment;
import com.ixnetor.community.ui.biz.livelist.fragment.LiveListContainerFragment;
import com.ixnetor.community.ui.biz.livelist.fragment.NearByLiveFragment;
import com.ixnetor.community.ui.biz.livelist.fragment.NewShowLiveFragment;
import com.ixnetor.community.ui.biz.livelist.fragment.NewestLiveFragment;
import com.ixnetor.community.ui.biz.singlelive.videolive.fragment.HotVideoLiveFragment;
import com.ixnetor.community.ui.biz.singlelive.videolive.fragment.NewestVideoLiveFragment;
import com.ixnetor.community.ui.biz.singlelive.videolive.fragment.VideoLiveContainerFragment;
import com.ixnetor.standin.ApiState;
import com.ixnetor.standin.ImServer;
import com.ixnetor.standin.LiveListApi;
import com.ixnetor.standin.LiveRoomApi;
import com.ixnetor.standin.StartApi;
import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.angeldevil.autoscrollviewpager.AutoScrollViewPager;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The home tab's live lists, driven from MainActivity.
 */
public class LiveListTest extends ScreenTest {

    /**
     * Uid for the next anchorLive call, incremented on each call. A test's anchors get 20001,
     * 20002 and so on, in the order they are created.
     */
    private int next = 20001;

    @Test
    public void hotListWithBannerRefreshAndLoadMore() {
        anchorLive("主播甲", 0);
        anchorLive("主播乙", 0);
        LiveListApi.addBanner("http://127.0.0.1/b1.png", "http://127.0.0.1/b1.html");
        CountDownLatch banner = new CountDownLatch(1);
        // Holds the banner request on the latch. The rooms arrive first, and the banner row's
        // later insertion can then be checked on its own.
        server.hold("/setting/banner.html", banner);
        startAsViewer();
        HotLiveFragment hot = find(HotLiveFragment.class);
        RecyclerView list = (RecyclerView) hot.getView().findViewById(R.id.recyclerview);
        waitFor("two rooms", () -> list.getAdapter().getItemCount() == 2);
        assertTrue(rowTexts(list).containsAll(Arrays.asList("主播甲", "主播乙")));
        banner.countDown();
        // Releasing the latch lets the banner load. It must add exactly one row, taking the count
        // from 2 to 3.
        waitFor("the banner above them", () -> list.getAdapter().getItemCount() == 3);
        assertTrue("the banner is the first row", find(list.getChildAt(0), AutoScrollViewPager.class) != null);
        // A top of 0 shows the list stayed scrolled to its top when the banner row was inserted
        // above the rooms.
        assertEquals("shown from its top", 0, list.getChildAt(0).getTop());

        anchorLive("主播丙", 0);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) hot.getView().findViewById(R.id.hot_live_re_fresh_layout);
        refresh.startRefresh();
        // Also waits for the refresh to finish, so the load-more below does not start during a
        // refresh.
        waitFor("the third room", () -> list.getAdapter().getItemCount() == 4 && !refresh.isRefreshing());
        assertTrue(rowTexts(list).contains("主播丙"));

        refresh.startLoadMore();
        YzFooterView footer = find(refresh, YzFooterView.class);
        // No fourth anchor exists, so loading more returns nothing. The footer shows the no_more
        // text, and the count stays at 4: the banner plus three rooms.
        waitFor("no more data", () -> !refresh.isLoadingMore());
        assertEquals(activity.getString(R.string.no_more), footer.getText().toString());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void newestListAndEmptyView() {
        startAsViewer();
        HotLiveFragment hot = find(HotLiveFragment.class);
        View empty = hot.getView().findViewById(R.id.empty_layout);
        // No anchors exist yet, so the hot page shows its empty layout with the no-live tip.
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(texts(empty).contains(activity.getString(R.string.home_page_no_live_tips)));

        page(1);
        NewestLiveFragment newest = find(NewestLiveFragment.class);
        RecyclerView list = (RecyclerView) newest.getView().findViewById(R.id.recyclerview);
        // the page's own first load is over (nobody live) before the anchors start and it is pulled
        waitFor("the newest page loaded", () -> newest.getView().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // Created in this order after the page's empty first load, so the refresh below is the
        // first load that sees them.
        anchorLive("先开播", 0);
        anchorLive("后开播", 0);
        ((TwinklingRefreshLayout) newest.getView().findViewById(R.id.hot_live_re_fresh_layout)).startRefresh();
        waitFor("newest rooms", () -> list.getAdapter().getItemCount() == 2);
        List<String> rows = rowTexts(list);
        // indexOf gives -1 for a missing row. Without the >= 0 check, a missing 后开播 (-1) would
        // compare lower than 先开播 and pass the order check.
        assertTrue("latest first", rows.indexOf("后开播") < rows.indexOf("先开播") && rows.indexOf("后开播") >= 0);
        assertEquals(View.GONE, newest.getView().findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void nearbyFilterBySex() {
        anchorLive("女主播", 0);
        // Sex 0 and 1. The filter_nearby_male choice below must keep only the anchor created with
        // 1.
        anchorLive("男主播", 1);
        startAsViewer();
        page(2);
        NearByLiveFragment nearby = find(NearByLiveFragment.class);
        RecyclerView list = (RecyclerView) nearby.getView().findViewById(R.id.recyclerview);
        // The adapter is checked for null because the page was only just brought up.
        waitFor("both anchors nearby", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        View container = find(LiveListContainerFragment.class).getView();
        assertEquals(View.VISIBLE, container.findViewById(R.id.filter_layout).getVisibility());
        assertTrue(container.findViewById(R.id.filter_layout).performClick());
        idle();
        FilterNearByDialogFragment filter = find(FilterNearByDialogFragment.class);
        // Picking male in the dialog reloads the list. The result label in the container must then
        // read the male string.
        assertTrue(filter.getDialog().findViewById(R.id.filter_nearby_male).performClick());
        waitFor("only the male anchor", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(list).contains("男主播"));
        assertFalse(rowTexts(list).contains("女主播"));
        assertEquals(activity.getString(R.string.male),
                text(container, R.id.tv_near_result));
    }

    @Test
    public void careListFollowedOrRecommended() {
        ApiState.User followed = anchorLive("关注的", 0);
        anchorLive("没关注", 0);
        ApiState.User viewer = startAsViewer();
        page(3);
        CareAboutLiveFragment care = find(CareAboutLiveFragment.class);
        waitFor("recommended anchors", () -> care.getView() != null
                && care.getView().findViewById(R.id.fragment_container).getVisibility() == View.VISIBLE
                && texts(care.getView().findViewById(R.id.fragment_container)).contains("关注的"));
        // Before any follow, the care page shows fragment_container with both live anchors listed
        // as recommendations.
        assertTrue(texts(care.getView().findViewById(R.id.fragment_container)).contains("没关注"));

        // The follow is made on the server only, so the refresh below is what brings it to the
        // client. After it, only the followed anchor is listed and the recommendation container is
        // gone.
        LiveListApi.follow(viewer.uid, followed.uid);
        RecyclerView list = (RecyclerView) care.getView().findViewById(R.id.recyclerview);
        ((TwinklingRefreshLayout) care.getView().findViewById(R.id.hot_live_re_fresh_layout)).startRefresh();
        waitFor("the followed anchor", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(list).contains("关注的"));
        assertEquals(View.GONE, care.getView().findViewById(R.id.fragment_container).getVisibility());
    }

    @Test
    public void newShowListsNewAnchorsAndEmptyTipGoesHot() {
        startAsViewer();
        page(4);
        NewShowLiveFragment newShow = find(NewShowLiveFragment.class);
        View empty = newShow.getView().findViewById(R.id.empty_layout);
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        TextView tip = find(empty, TextView.class);
        ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
        idle();
        assertEquals("the tip leads to the hot list", 0, pager().getCurrentItem());

        // Only this anchor is flagged as new, so the new show page must list just one of the two.
        LiveListApi.anchor(anchorLive("新人主播", 0).uid).newAnchor = true;
        anchorLive("老主播", 0);
        // Goes back to page 4, because the tip moved the pager to 0.
        page(4);
        RecyclerView list = (RecyclerView) newShow.getView().findViewById(R.id.recyclerview);
        ((TwinklingRefreshLayout) newShow.getView().findViewById(R.id.hot_live_re_fresh_layout)).startRefresh();
        waitFor("the new anchor", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(list).contains("新人主播"));
    }

    @Test
    public void oneToOneVideoListsFromTheHomeBar() throws Exception {
        // each takes video calls, as set in their one-to-one settings
        call(server.state.addUser("20101", "t20101", "视频甲"), "/chatWith/setting_v2.html", "videoSwitch=1&videoPrice=10&defaultType=2");
        // Turns video on for both users with prices 10 and 20, through the settings call. Neither
        // user opens a live room.
        call(server.state.addUser("20102", "t20102", "视频乙"), "/chatWith/setting_v2.html", "videoSwitch=1&videoPrice=20&defaultType=2");
        LiveListApi.addBanner("http://127.0.0.1/b1.png", "http://127.0.0.1/b1.html");
        ApiState.User viewer = startAsViewer();
        click(R.id.tv_home_single_live);
        HotVideoLiveFragment hot = find(HotVideoLiveFragment.class);
        RecyclerView hotList = (RecyclerView) hot.getView().findViewById(R.id.recycler_view);
        // Three rows: the banner plus both anchors.
        waitFor("both anchors under the banner", () -> hotList.getAdapter().getItemCount() == 3);
        assertTrue(rowTexts(hotList).containsAll(Arrays.asList("视频甲", "视频乙")));
        assertTrue("the banner is the first row", find(hotList, AutoScrollViewPager.class) != null);
        // While the video container shows, the live list container is hidden.
        assertTrue(find(LiveListContainerFragment.class).isHidden());

        ((ViewPager) find(VideoLiveContainerFragment.class).getView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        idle();
        NewestVideoLiveFragment newest = find(NewestVideoLiveFragment.class);
        RecyclerView newestList = (RecyclerView) newest.getView().findViewById(R.id.recycler_view);
        waitFor("the newest anchors", () -> newestList.getAdapter() != null && newestList.getAdapter().getItemCount() == 2);
        List<String> rows = rowTexts(newestList);
        // 视频乙 was set up second and must come first. The >= 0 guard keeps a missing row (-1) from
        // passing.
        assertTrue("latest first", rows.indexOf("视频乙") >= 0 && rows.indexOf("视频乙") < rows.indexOf("视频甲"));

        // a tap on an anchor calls them: the call screen shows their name
        viewer.diamond = 100;
        assertTrue(ImServer.get().awaitLoggedIn(viewer.uid, 20000));
        assertTrue(row(newestList, 0).performClick());
        assertEquals("视频乙", callScreen().binding.YzUserName.getText().toString());

        // Tapping the title switches back: the live list container shows again and the video
        // container is hidden.
        click(R.id.tv_home_title);
        assertFalse(find(LiveListContainerFragment.class).isHidden());
        assertTrue(find(VideoLiveContainerFragment.class).isHidden());
    }

    // ------------------------------------------------------------------ helpers

    private ApiState.User anchorLive(String nickname, int sex) {
        // Gives the user the token "t" plus the uid, sets its sex and opens a live room with an
        // empty title. The user is returned so callers can flag the anchor or follow it.
        String uid = String.valueOf(next++);
        ApiState.User user = server.state.addUser(uid, "t" + uid, nickname);
        user.sex = sex;
        LiveRoomApi.openLiveRoom(uid, "", 2);
        return user;
    }

    private void page(int index) {
        pager().setCurrentItem(index, false);
        // Idling lets the newly selected page's fragment be created before find looks it up.
        idle();
    }

    private ViewPager pager() {
        return (ViewPager) find(LiveListContainerFragment.class).getView().findViewById(R.id.module_live_view_pager);
    }

    /** The texts of the list's rows, after laying the list out. */
    private static List<String> rowTexts(RecyclerView list) {
        // Laying the list out first makes its children exist and be bound.
        layout(list);
        return texts(list);
    }

    private ApiState.User startAsViewer() {
        // Always the same phone, so each test calls this at most once.
        ApiState.User user = StartApi.addAccount(server, "13800001001", "secret1", "观众");
        startAs(user);
        return user;
    }

}
