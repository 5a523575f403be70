/*
 * Drives the rank screens through the UI against server data that each test seeds first: users,
 * gifts with timestamps, families, online hours or a live room. Each test then opens the screen as
 * user 1001 or a new account and waits for lists to load. It checks names, ranks, colors and which
 * fragment ends up on top. The helpers always read the view of the tab shownTab() returns, so
 * after mainTab or timeTab switches a tab, names() and shown() read the new list. Both switch
 * helpers advance the main looper by one second before the next waitFor polls.
 */
package com.ixnetor.community.ui;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ScreenTest;
import com.ixnetor.community.ui.biz.familygroup.fragment.FamilyZoneFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.GuirenDialogFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.HeatDegreeDialogFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.RankListAreaChooseDialogFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.RankListMainFragment;
import com.ixnetor.community.ui.widget.ViewZoneGuardBeGuardedCircle;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.biz.zone.fragment.MyLevelRankFragment;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.standin.ApiState;
import com.ixnetor.standin.AccountApi;
import com.ixnetor.standin.FamilyApi;
import com.ixnetor.standin.LiveRoomApi;
import com.ixnetor.standin.RankApi;
import com.ixnetor.standin.StartApi;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/**
 * The rank lists, from the home tab's rank icon.
 */
public class RankTest extends ScreenTest {

    /**
     * One day in milliseconds; a gift stamped now - DAY counts for yesterday, not today.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Set by openRankList; gifts the tests send to uid "1001" go to this user.
     */
    private ApiState.User me;

    /**
     * Signs in as 我 (uid 1001), taps the home tab's rank icon and returns only once
     * RankListMainFragment is on top.
     */
    private void openRankList() {
        me = server.state.addUser("1001", "tk1001", "我");
        startAs(me);
        click(R.id.icon_rank);
        waitForTop(RankListMainFragment.class);
    }

    /**
     * Looked up on every call, so it follows whichever tab is shown at that moment.
     */
    private View shownList() {
        return shownTab().getView();
    }

    private String shown(int id) {
        return text(shownList(), id);
    }

    /** The header's three names, then the rows' names. */
    private String names() {
        // Empty header slots stay as empty fields, so one ranked user gives "丁,," and two give
        // "丙,乙,".
        StringBuilder names = new StringBuilder(shown(R.id.ytv_top1_name) + "," + shown(R.id.ytv_top2_name) + ","
                + shown(R.id.ytv_top3_name));
        RecyclerView list = (RecyclerView) shownList().findViewById(R.id.rcv_list);
        // Starts at child 1 and never reads child 0; in the charm test child 1 holds the
        // fourth-ranked user and child 2 the fifth.
        for (int i = 1; i < list.getChildCount(); i++) {
            names.append(",").append(((TextView) list.getChildAt(i).findViewById(R.id.ytv_rank_name)).getText());
        }
        return names.toString();
    }

    @Test
    public void charmListByDayYesterdayAndWeek() {
        // Sender 3000 gives 甲 500, 乙 400, 丙 300 and 丁 200 today, me 50 today and 丁 1000 yesterday,
        // so today ranks 甲,乙,丙,丁,我 by amount.
        long now = System.currentTimeMillis();
        String[] names = {"甲", "乙", "丙", "丁"};
        for (int i = 0; i < names.length; i++) {
            server.state.addUser("" + (2001 + i), "t", names[i]);
            RankApi.addGift("3000", "" + (2001 + i), 1, 500 - 100 * i, now);
        }
        server.state.addUser("3000", "t", "富豪");
        RankApi.addGift("3000", "1001", 1, 50, now);
        RankApi.addGift("3000", "2004", 1, 1000, now - DAY);
        openRankList();
        waitFor("today's list", () -> names().equals("甲,乙,丙,丁,我"));
        RecyclerView list = (RecyclerView) shownList().findViewById(R.id.rcv_list);
        // Child 2 is my own row at rank 5; only it takes orange_text_color, so it must differ from
        // 丁's row in child 1.
        TextView myRank = (TextView) list.getChildAt(2).findViewById(R.id.ytv_rank_top_num);
        assertEquals("5", myRank.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.orange_text_color), myRank.getCurrentTextColor());
        assertNotEquals(myRank.getCurrentTextColor(),
                ((TextView) list.getChildAt(1).findViewById(R.id.ytv_rank_top_num)).getCurrentTextColor());

        timeTab(1);
        // Only 丁 got gifts yesterday, so the header's second and third names are empty.
        waitFor("yesterday's list", () -> names().equals("丁,,"));
        timeTab(2);
        Calendar today = Calendar.getInstance();
        // This week 丁 has 1000 + 200 = 1200 and leads; on a Monday yesterday falls in the previous
        // week, leaving 丁 at 200 and the same order as today.
        String week = today.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY ? "甲,乙,丙,丁,我" : "丁,甲,乙,丙,我";
        waitFor("this week's list", () -> names().equals(week));
        timeTab(0);
        waitFor("today's list again", () -> names().equals("甲,乙,丙,丁,我"));

        // a row opens its user's zone, mine my own
        assertTrue(list.getChildAt(1).performClick());
        // 丁's row is child 1; the other user's zone page opens for it.
        waitForTop(OtherZonePageFragment.class);
        // The zone page shows the row's uid 2004, so the tap opened 丁 and not another row.
        waitFor("丁's zone", () -> "2004".equals(text(R.id.zone_zhai_num_tv)));
        activity.onBackPressed();
        waitForTop(RankListMainFragment.class);
        // The list view kept from before the back press is reused; tapping child 2, my own row,
        // opens MyZonePageFragment instead.
        assertTrue(list.getChildAt(2).performClick());
        waitForTop(MyZonePageFragment.class);
    }

    @Test
    public void richAndFamilyListsAndFamilyCrown() {
        long now = System.currentTimeMillis();
        server.state.addUser("2001", "t", "甲");
        server.state.addUser("2002", "t", "乙");
        server.state.addUser("2003", "t", "丙");
        RankApi.addGift("2002", "2001", 1, 100, now);
        RankApi.addGift("2003", "2001", 1, 500, now);
        FamilyApi.addFamily("红队", "2003");
        FamilyApi.Family blue = FamilyApi.addFamily("蓝队", "2002");
        FamilyApi.addMember(blue.id, "2001");
        openRankList();
        mainTab(1);
        waitFor("rich list", () -> names().equals("丙,乙,"));
        mainTab(2);
        // The family name view is absent until the family list has loaded, so it is null-checked
        // before shown() reads it.
        waitFor("family list", () -> shownList().findViewById(R.id.ytv_family_name1) != null
                && "蓝队".equals(shown(R.id.ytv_family_name1)) && "红队".equals(shown(R.id.ytv_family_name2)));
        assertTrue(shownList().findViewById(R.id.cv_Top1).performClick());
        waitForTop(FamilyZoneFragment.class);
        // Tapping the first family's card passes that family's id, as a string under "familyId",
        // to FamilyZoneFragment.
        assertEquals(String.valueOf(blue.id), top().getArguments().getString("familyId"));
    }

    @Test
    public void areaChooserAndBack() {
        // Both users are nationwide; only 乙 (2002) is placed in area 44. Area 11 therefore has no
        // one, area 44 only 乙, and the header reads 全国 before any choice.
        long now = System.currentTimeMillis();
        server.state.addUser("2001", "t", "甲");
        server.state.addUser("2002", "t", "乙");
        server.state.addUser("3000", "t", "富豪");
        RankApi.addGift("3000", "2001", 1, 500, now);
        RankApi.addGift("3000", "2002", 1, 100, now);
        RankApi.setArea("2002", 44);
        openRankList();
        waitFor("nationwide list", () -> names().equals("甲,乙,"));
        assertEquals("全国", text(R.id.ytv_area));
        chooseArea(11);
        // With nobody in area 11 the list shows the empty-area tip instead of names.
        waitFor("empty area", () -> shownList().findViewById(R.id.ytv_empty_tips).isShown());
        assertEquals(activity.getString(R.string.area_rank_list_empty_tips), shown(R.id.ytv_empty_tips));
        assertEquals("北京", text(R.id.ytv_area));
        chooseArea(44);
        waitFor("area list", () -> names().equals("乙,,"));
        assertEquals("广东", text(R.id.ytv_area));
        // Area 44 has 乙, so the tip from area 11 must be hidden again.
        assertFalse(shownList().findViewById(R.id.ytv_empty_tips).isShown());
        mainTab(1);
        // The rich tab has its own area choice, and it too is empty for area 11.
        chooseArea(11);
        waitFor("empty rich area", () -> shownList().findViewById(R.id.ytv_empty_tips).isShown());

        // Leaving and reopening the rank screen must reset every tab to nationwide.
        click(R.id.yziv_back);
        waitForTop(MainFragment.class);
        click(R.id.icon_rank);
        waitForTop(RankListMainFragment.class);
        waitFor("nationwide list again", () -> names().equals("甲,乙,"));
        assertEquals("全国", text(R.id.ytv_area));
        // Going rich, charm, then rich again must still show the nationwide rich list, where only
        // 富豪 gave anything.
        mainTab(1);
        mainTab(0);
        mainTab(1);
        waitFor("nationwide rich list again", () -> names().equals("富豪,,"));
        assertEquals("全国", text(R.id.ytv_area));
    }

    @Test
    public void guirenDialogFromMyInfo() {
        // Opened and left only to sign in as 我 and land on the main screen.
        openRankList();
        activity.onBackPressed();
        waitForTop(MainFragment.class);
        click(R.id.layout_my_info);
        // The charm circle exists only once my info page has loaded, so charmCircle() returns null
        // until then.
        waitFor("my info", () -> charmCircle() != null);
        assertTrue(charmCircle().performClick());
        waitFor("empty tip", () -> guirenDialog() != null && guirenDialog().getView().findViewById(R.id.tv_empty_tips).getVisibility() == View.VISIBLE);
        guirenDialog().dismiss();
        // Lets the dismissal finish, so the next guirenDialog() call is expected to find the newly
        // shown dialog.
        idle();

        server.state.addUser("2001", "t", "甲");
        server.state.addUser("2002", "t", "乙");
        // These gifts are added with the dialog closed; reopening it must load them, 甲 with 300
        // and 乙 with 100.
        RankApi.addGift("2002", "1001", 1, 100, System.currentTimeMillis());
        RankApi.addGift("2001", "1001", 1, 300, System.currentTimeMillis());
        assertTrue(charmCircle().performClick());
        waitFor("contributors", () -> guirenDialog() != null && hasText(guirenDialog().getView(), "甲") && hasText(guirenDialog().getView(), "乙"));
        assertNotEquals(View.VISIBLE, guirenDialog().getView().findViewById(R.id.tv_empty_tips).getVisibility());
    }

    @Test
    public void onlineLevelRankFromMyInfo() {
        // Online hours of 500, 250 and 100 rank 甲 first, me second and 乙 third.
        server.state.addUser("2001", "t", "甲");
        server.state.addUser("2002", "t", "乙");
        AccountApi.account("2001").onlineHours = 500;
        AccountApi.account("1001").onlineHours = 250;
        AccountApi.account("2002").onlineHours = 100;
        openRankList();
        activity.onBackPressed();
        waitForTop(MainFragment.class);
        click(R.id.layout_my_info);
        // Opens the level rank page from my info.
        assertTrue(activity.findViewById(R.id.level_layout).performClick());
        idle();
        waitForTop(MyLevelRankFragment.class);
        assertEquals("我的等级", ((TextView) ((YZTitleBar) view(R.id.yz_title_bar)).getTitleView()).getText().toString());
        RecyclerView list = (RecyclerView) view(R.id.recyclerview);
        waitFor("level rank", () -> list.getAdapter().getItemCount() == 3);
        // My own place in the level rank, 250 hours being second.
        assertEquals("2", text(R.id.rank_count_tv));
        String[] names = {"甲", "我", "乙"};
        for (int i = 0; i < names.length; i++) {
            List<String> rowTexts = texts(row(list, i));
            // Each row must show its place, 1 to 3, and the matching name.
            assertTrue(rowTexts.toString(), rowTexts.contains(String.valueOf(i + 1)) && rowTexts.contains(names[i]));
        }

        // the rows keep their bindings through a collection: a refresh binds them again
        System.gc();
        // Raising 乙 to 600 hours must move 乙 to the first row once the refresh completes.
        AccountApi.account("2002").onlineHours = 600;
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) view(R.id.refresh_layout);
        refresh.startRefresh();
        waitFor("refreshed", () -> !refresh.isRefreshing());
        assertTrue(texts(row(list, 0)).contains("乙"));
    }

    @Test
    public void heatDegreeDialogInARoom() {
        // The anchor's room is opened with its heat set to 400.
        ApiState.User anchor = server.state.addUser("30001", "t30001", "主播小美");
        LiveRoomApi.openLiveRoom(anchor.uid, "晚上好", 2).heat = 400; // what 甲 and 乙 gave in this live
        long now = System.currentTimeMillis();
        server.state.addUser("2001", "t", "甲");
        server.state.addUser("2002", "t", "乙");
        RankApi.addGift("2002", anchor.uid, 1, 100, now);
        RankApi.addGift("2001", anchor.uid, 1, 300, now);
        // Sent two days ago, so it is expected to fall outside the heat list, leaving 甲 and 乙 as
        // its two senders.
        RankApi.addGift("2001", anchor.uid, 1, 900, now - 2 * DAY);
        // A hundred other users each get 1000 from 乙; none of them is this anchor, and the
        // anchor's heat rank must still be 1.
        for (int i = 0; i < 100; i++) {
            server.state.addUser("" + (4000 + i), "t", "星" + i);
            RankApi.addGift("2002", "" + (4000 + i), 1, 1000, now);
        }
        // A fresh viewer account, not 我, enters the first hot room.
        startAs(StartApi.addAccount(server, "13800002001", "secret1", "新观众"));
        enterHotRoom(1);
        waitFor("joined", () -> text(R.id.tv_live_heat).length() > 0);

        click(R.id.tv_live_heat);
        waitFor("heat list", () -> heatDialog() != null && hasText(heatDialog().getView(), "甲") && hasText(heatDialog().getView(), "乙"));
        RecyclerView senders = (RecyclerView) heatDialog().getView().findViewById(R.id.rcv_list);
        assertEquals(2, senders.getAdapter().getItemCount());
        assertEquals("1", text(heatDialog().getView(), R.id.ytv_heat_rank));
        assertEquals("400", text(heatDialog().getView(), R.id.ytv_heat_anchor_score));
        // The bar's text is live_heat_format filled with heat 400 and rank 1, the same numbers the
        // dialog shows.
        assertEquals("the bar as the dialog", activity.getString(R.string.live_heat_format, 400, 1), text(R.id.tv_live_heat));
    }

    private HeatDegreeDialogFragment heatDialog() {
        return find(activity.getSupportFragmentManager(), HeatDegreeDialogFragment.class);
    }

    private View charmCircle() {
        // The charm item exists only on a loaded my info page; returning null lets waitFor keep
        // polling.
        View item = activity.findViewById(R.id.zone_charm_count_item);
        return item == null ? null : find(item, ViewZoneGuardBeGuardedCircle.class);
    }

    private GuirenDialogFragment guirenDialog() {
        return find(activity.getSupportFragmentManager(), GuirenDialogFragment.class);
    }

    /**
     * Opens the area dialog, clicks the grid item whose id equals areaId, passing its position and
     * that id, then idles so the list reloads. If no item has that id, nothing is clicked.
     */
    private void chooseArea(int areaId) {
        click(R.id.ytv_area);
        waitFor("area chooser", () -> areaChooser() != null);
        GridView grid = (GridView) areaChooser().getView().findViewById(R.id.gv_rank_area);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItemId(i) == areaId) {
                grid.performItemClick(null, i, areaId);
            }
        }
        idle();
    }

    private RankListAreaChooseDialogFragment areaChooser() {
        return find(activity.getSupportFragmentManager(), RankListAreaChooseDialogFragment.class);
    }

    /** Taps a tab of the rank screen (charm, rich, family). */
    private void mainTab(int index) {
        // The tab strip's first child holds the tabs themselves, indexed charm 0, rich 1, family
        // 2.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) view(R.id.tab_arrow_indicator_view)).getChildAt(0);
        assertTrue(tabs.getChildAt(index).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a tab of the shown list's time tabs (today, yesterday, this week). */
    private void timeTab(int index) {
        // The time tab strip belongs to the shown list's view, so it taps today, yesterday or this
        // week of the current main tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) shownList().findViewById(R.id.weekStarGiftTabView)).getChildAt(0);
        assertTrue(tabs.getChildAt(index).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
