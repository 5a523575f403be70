/*
 * Drives the family-group screens, reached from the my-info family entry, under Robolectric
 * against a local server whose family records FamilyApi seeds and inspects. Each test adds users
 * and families straight into server state and logs one user in through openMyFamily. It steps
 * through the screens with waitForTop, then checks both the views shown and the server's records
 * of applications, members, exit requests, transfer invitations and diamonds. The helpers read
 * rows of the current RecyclerView, read the value text of a family-zone item, and confirm the
 * family dialog only after checking its text.
 */
package com.ixnetor.community.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ScreenTest;
import com.ixnetor.community.helper.FamilyGroupDataHelper;
import com.ixnetor.community.ui.biz.familygroup.fragment.FamilyApplicationListFragment;
import com.ixnetor.community.ui.biz.familygroup.fragment.FamilyCreateFragment;
import com.ixnetor.community.ui.biz.familygroup.fragment.FamilyGroupListFragment;
import com.ixnetor.community.ui.biz.familygroup.fragment.FamilyGroupMemberListFragment;
import com.ixnetor.community.ui.biz.familygroup.fragment.FamilyZoneFragment;
import com.ixnetor.community.ui.biz.familygroup.fragment.JoinOrCreateFamilyGroupFragment;
import com.ixnetor.community.ui.biz.familygroup.fragment.SearchFamilyGroupFragment;
import com.ixnetor.community.ui.biz.familygroup.fragment.SearchFamilyGroupMemberFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ixnetor.standin.ApiState;
import com.ixnetor.standin.FamilyApi;
import com.ixnetor.standin.LiveRoomApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Family groups, reached from the my-info tab's family entry: join, create, the family zone,
 * applications, members and transfer, quitting.
 */
public class FamilyTest extends ScreenTest {

    /** Logs uid in and opens the family entry of the my-info tab. */
    private void openMyFamily(String uid) {
        // server.state.users must already hold the uid, so callers add the user first.
        startAs(server.state.users.get(uid));
        clickMyInfoRow(R.string.my_family);
    }

    private ApiState.User user(String uid, String nickname) {
        // Each user's token is "t" followed by the uid.
        return server.state.addUser(uid, "t" + uid, nickname);
    }

    private RecyclerView list() {
        return (RecyclerView) view(R.id.recycler_view);
    }

    private View row(int position) {
        return row(list(), position);
    }

    private String zoneItem(int id) {
        // Returns the second text found under the view, index 1; the tests read values such as the
        // leader's name and the member count there.
        return texts(view(id)).get(1);
    }

    /** Agrees to the family dialog on top, after checking its text. */
    private static void agree(String containing) {
        // The dialog is found by its content view. The right button is the one that agrees, and
        // idle runs what it posted.
        Dialog dialog = dialogWith(R.id.tv_family_dialog_content);
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_family_dialog_content).contains(containing));
        dialog.findViewById(R.id.tv_family_dialog_right).performClick();
        idle();
    }

    private void clickTitleRight() {
        ((YZTitleBar) view(R.id.title_bar)).getRightView().performClick();
        idle();
    }

    @Test
    public void familyListSearchAndJoin() throws Exception {
        user("2003", "路人C");
        // 25 families, each with its own leader, added in order. The test expects the 21st to
        // carry id 1021.
        for (int i = 1; i <= 25; i++) {
            user(String.valueOf(3000 + i), "族长" + i);
            FamilyApi.addFamily("家族" + i, String.valueOf(3000 + i));
        }
        openMyFamily("2003");
        waitForTop(JoinOrCreateFamilyGroupFragment.class);
        click(R.id.tv_join_family);
        waitForTop(FamilyGroupListFragment.class);
        // The first page shows 21 rows: 20 families and, at position 20, a row that loads the next
        // page when clicked.
        waitFor("first page", () -> list().getAdapter().getItemCount() == 21);
        assertEquals("家族1", text(row(0), R.id.tv_family_name));
        assertEquals("族长：族长1", text(row(0), R.id.tv_family_leader));
        row(20).performClick();
        // Advancing the main looper's clock by one second runs work that the page turn posted with
        // a delay.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        waitFor("next page", () -> "家族21".equals(text(row(0), R.id.tv_family_name)));
        // The next page holds 25 - 20 = 5 families plus the same extra row, 6 in all.
        assertEquals(6, list().getAdapter().getItemCount());
        waitFor("join button", () -> row(0).findViewById(R.id.tv_family_join).getVisibility() == View.VISIBLE);
        row(0).findViewById(R.id.tv_family_join).performClick();
        agree("家族21");
        waitFor("applied", () -> "已申请".equals(text(row(0), R.id.tv_family_join)));
        assertEquals("2003", FamilyApi.family(1021).applications.get(0).uid);

        clickTitleRight();
        waitForTop(SearchFamilyGroupFragment.class);
        type(R.id.et_search, "家族2");
        // "家族2" matches family 2 and families 20 to 25, seven in all.
        waitFor("found", () -> list().getAdapter().getItemCount() == 7);
        type(R.id.et_search, "不存在的");
        TextView empty = (TextView) view(R.id.yztv_empty_view);
        waitFor("no result", () -> empty.getVisibility() == View.VISIBLE && empty.getText().toString().contains("不存在的"));
        assertEquals(0, list().getAdapter().getItemCount());

        // the field is cleared before the answer to its text comes: the late answer is not shown
        CountDownLatch late = new CountDownLatch(1);
        // The server holds its answer to /family/find.html until the latch counts down. This lets
        // the field be cleared while the search is still pending.
        server.hold("/family/find.html", late);
        type(R.id.et_search, "家族2");
        type(R.id.et_search, "");
        late.countDown();
        // The sleep lets the released answer arrive before idle runs its handling, so a late
        // answer would have reached the list.
        Thread.sleep(1000);
        idle();
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view must show the default search tip, not the text of the late search.
        assertEquals(activity.getString(R.string.tip_seach_family_group), empty.getText().toString());
    }

    @Test
    public void familyListRefreshWithoutNetworkEnds() {
        user("2003", "路人C");
        user("3001", "族长1");
        FamilyApi.addFamily("家族1", "3001");
        openMyFamily("2003");
        waitForTop(JoinOrCreateFamilyGroupFragment.class);
        click(R.id.tv_join_family);
        waitForTop(FamilyGroupListFragment.class);
        waitFor("first page", () -> list().getAdapter().getItemCount() == 2);
        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) view(R.id.tw_refresh);
        // With the server stopped, the refresh must still end. The server is started again in
        // finally, so it is back even if the wait fails.
        server.stop();
        try {
            refresh.startRefresh();
            waitFor("the refresh ended", () -> !refresh.isRefreshing());
        } finally {
            server.start();
        }
        // The rows loaded before the failed refresh stay shown.
        assertEquals("家族1", text(row(0), R.id.tv_family_name));
    }

    @Test
    public void createFamily() throws Exception {
        user("2003", "路人C");
        server.state.users.get("2003").phone = "13800000000";
        openMyFamily("2003");
        waitForTop(JoinOrCreateFamilyGroupFragment.class);
        click(R.id.tv_create_family);
        agree("创建家族");
        waitForTop(FamilyCreateFragment.class);
        FamilyCreateFragment create = (FamilyCreateFragment) top();
        // The phone field is filled from the user's phone, and the SMS code is read straight from
        // server state.
        assertEquals("13800000000", text(R.id.et_phone));
        click(R.id.tv_get_code);
        waitFor("sms code", () -> server.state.smsCodes.containsKey("13800000000"));
        type(R.id.et_family_name, "新家族");
        type(R.id.et_real_name, "张三");
        type(R.id.et_verify_code, server.state.smsCodes.get("13800000000"));
        type(R.id.et_settlement, "对私");
        type(R.id.et_pay_account, "6222000011112222");
        type(R.id.et_account_name, "张三");
        type(R.id.et_area, "北京");
        type(R.id.et_idcard, "110101199001011234");
        click(R.id.et_bank);
        Dialog bank = dialogWith(R.id.lv_family_bank);
        ListView banks = (ListView) bank.findViewById(R.id.lv_family_bank);
        waitFor("banks", () -> banks.getAdapter() != null && banks.getAdapter().getCount() == FamilyApi.BANKS.size());
        // Checks the bank at index 2, which the next assertion expects to be the one shown after
        // confirming.
        banks.setItemChecked(2, true);
        bank.findViewById(R.id.tv_family_bank_confirm).performClick();
        assertEquals("中国银行", text(R.id.et_bank));

        click(R.id.tv_create_submit);
        // Submitting without an ID photo is refused with a toast, and no family is created.
        waitFor("photo missing", () -> "请上传手持身份证照片".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(FamilyApi.familyOf("2003"));
        // the camera writes the ID photo through the content URI it is handed
        ImageView idPhoto = (ImageView) view(R.id.iv_id_photo);
        // The placeholder is kept so the wait can tell by identity when the camera photo replaces
        // it.
        Drawable placeholder = idPhoto.getDrawable();
        click(R.id.tv_id_photo_camera);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor("camera photo shown", () -> idPhoto.getDrawable() != placeholder);
        File photo = new File(activity.getCacheDir(), "id.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album pick is simulated by calling onActivityResult directly with a file URI under
        // REQUEST_ALBUM.
        create.onActivityResult(FamilyCreateFragment.REQUEST_ALBUM, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(R.id.tv_create_submit);
        waitFor("created", () -> FamilyApi.familyOf("2003") != null);
        assertEquals("新家族", FamilyApi.familyOf("2003").name);
        // The server's record of the create form must show images as "1".
        assertEquals("1", FamilyApi.familyOf("2003").createForm.get("images"));
        // Only after the family data syncs is this user the leader, and the app then returns to
        // the main screen.
        waitFor("leader after the sync", () -> FamilyGroupDataHelper.getInstance().isIamFamilyGroupLeader());
        waitForTop(MainFragment.class);
    }

    @Test
    public void zoneApplyAndLeaderApproves() {
        user("2001", "家族长A");
        user("2002", "成员B");
        user("2003", "路人C");
        FamilyApi.Family family = FamilyApi.addFamily("星光家族", "2001");
        // Leader plus one member makes the "2/50" count the zone shows.
        FamilyApi.addMember(family.id, "2002");
        family.notice = "欢迎加入";
        openMyFamily("2003");
        waitForTop(JoinOrCreateFamilyGroupFragment.class);
        click(R.id.tv_join_family);
        waitForTop(FamilyGroupListFragment.class);
        waitFor("list", () -> list().getAdapter().getItemCount() >= 1);
        row(0).performClick();
        waitForTop(FamilyZoneFragment.class);
        waitFor("zone", () -> "星光家族".equals(text(R.id.yztv_family_name)));
        assertEquals("家族长A", zoneItem(R.id.view_boss_name));
        assertEquals("2/50", zoneItem(R.id.view_family_anchor_num));
        assertEquals("欢迎加入", text(R.id.ytv_notice));
        assertEquals("申请加入", text(R.id.tv_family_action));
        click(R.id.tv_family_action);
        agree("星光家族");
        waitFor("applied", () -> "已申请".equals(text(R.id.tv_family_action)));
        // The applicant's activity is torn down before the leader logs in on a new one.
        controller.pause().stop().destroy();

        openMyFamily("2001");
        waitForTop(FamilyZoneFragment.class);
        waitFor("leader action", () -> "审核入族申请".equals(text(R.id.tv_family_action)));
        click(R.id.tv_family_action);
        waitForTop(FamilyApplicationListFragment.class);
        waitFor("application", () -> list().getAdapter().getItemCount() == 1);
        // Allowing the application adds the applicant to the family's members and marks the row as
        // allowed.
        row(0).findViewById(R.id.tv_application_allow).performClick();
        waitFor("joined", () -> family.members.containsKey("2003"));
        waitFor("shown allowed", () -> "已同意".equals(text(row(0), R.id.tv_application_state)));
    }

    @Test
    public void memberSearchAndTransferInvitation() {
        user("2001", "家族长A");
        user("2002", "成员B");
        FamilyApi.Family family = FamilyApi.addFamily("星光家族", "2001");
        FamilyApi.addMember(family.id, "2002");
        openMyFamily("2001");
        waitForTop(FamilyZoneFragment.class);
        waitFor("zone", () -> "2/50".equals(zoneItem(R.id.view_family_anchor_num)));
        click(R.id.view_family_anchor_num);
        waitForTop(FamilyGroupMemberListFragment.class);
        waitFor("members", () -> list().getAdapter().getItemCount() == 2);
        clickTitleRight();
        waitForTop(SearchFamilyGroupMemberFragment.class);
        type(R.id.et_search, "成员");
        waitFor("member found", () -> list().getAdapter().getItemCount() == 1
                && row(0).findViewById(R.id.tv_member_action).getVisibility() == View.VISIBLE);
        assertEquals("邀请转让", text(row(0), R.id.tv_member_action));

        // too few diamonds: the server refuses with -100 and the diamond dialog opens
        row(0).findViewById(R.id.tv_member_action).performClick();
        agree("2002");
        // The diamond dialog's left button closes it, and no transfer invitation is recorded.
        dialogWith(R.id.tv_diamond_not_enough_message).findViewById(R.id.tv_diamond_not_enough_left).performClick();
        assertTrue(FamilyApi.transferInvitations().isEmpty());

        // With 150 diamonds the invitation goes through, leaving the 50 the assertion expects.
        FamilyApi.setDiamonds("2001", 150);
        row(0).findViewById(R.id.tv_member_action).performClick();
        agree("2002");
        waitFor("invited", () -> FamilyApi.transferInvitations().size() == 1);
        assertEquals("2002", FamilyApi.transferInvitations().get(0).toUid);
        assertEquals(50, FamilyApi.diamonds("2001"));
        waitFor("toast", () -> "邀请已发出".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void memberQuitsAndCancels() {
        user("2001", "家族长A");
        user("2002", "成员B");
        FamilyApi.Family family = FamilyApi.addFamily("星光家族", "2001");
        FamilyApi.addMember(family.id, "2002");
        openMyFamily("2002");
        waitForTop(FamilyZoneFragment.class);
        waitFor("quit button", () -> "退出家族".equals(text(R.id.tv_family_action)));
        click(R.id.tv_family_action);
        agree("退出家族后");
        waitFor("exit applied", () -> "取消退出申请".equals(text(R.id.tv_family_action)));
        // Applying to quit records an exit time above 0; cancelling sets it back to 0 and restores
        // the quit button.
        assertTrue(family.members.get("2002").exitAt > 0);
        click(R.id.tv_family_action);
        waitFor("exit cancelled", () -> "退出家族".equals(text(R.id.tv_family_action)));
        assertEquals(0, family.members.get("2002").exitAt);
    }

    @Test
    public void familyPanelInTheRoom() {
        ApiState.User anchor = server.state.addUser("30001", "t30001", "主播小美");
        user("2002", "成员B");
        FamilyApi.Family family = FamilyApi.addFamily("星光家族", anchor.uid);
        FamilyApi.addMember(family.id, "2002");
        LiveRoomApi.openLiveRoom("2002", "成员的直播", 2);
        LiveRoomApi.openLiveRoom(anchor.uid, "晚上好", 2);
        startAs(user("2003", "路人C"));
        // the anchor's room opened last: it comes first
        enterHotRoom(2);
        // The room's family panel lists one member, the other family member, whose own room is
        // open and so shows as live.
        ListView members = (ListView) view(R.id.recycler_family_member);
        waitFor("the family members", () -> members.getAdapter().getCount() == 1);
        assertEquals("the member shows live", View.VISIBLE,
                members.getAdapter().getView(0, null, members).findViewById(R.id.status_layout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.hv_open_family).getVisibility());
    }
}
