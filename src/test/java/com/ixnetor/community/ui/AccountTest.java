/*
 * Drives the account screens end to end under Robolectric through the ScreenTest helpers: settings
 * and logout, the one-to-one live settings page, voice and video verification, the treasure tab's
 * income and level, diamond recharge, and web pages for help, invitation and the store. Each test
 * calls start(), which registers a fresh account on the server and launches the app signed in as
 * it. The test then taps views by id and waits for a top fragment or a condition. It checks both
 * the screen and the server-side state held in AccountApi and server.state. Some tests set static
 * server flags before start(), or stop the server and restart it in a finally block.
 */
package com.ixnetor.community.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirovio.xiuse.wxapi.WXPayEntryActivity;
import com.ixnetor.community.R;
import com.ixnetor.community.ScreenTest;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.SettingManager;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.login.fragment.UserGuideFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.myinfo.fragment.OfficialVerifyFragment;
import com.ixnetor.community.ui.biz.myinfo.fragment.SingleLiveSetFragment;
import com.ixnetor.community.ui.biz.myinfo.fragment.VideoLiveVerifyFragment;
import com.ixnetor.community.ui.biz.myinfo.fragment.VoiceLiveVerifyFragment;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyIncomeFragment;
import com.ixnetor.community.ui.biz.settings.fragment.SettingFragment;
import com.ixnetor.community.ui.biz.treasure.fragment.MyIxneTorLevelFragment;
import com.ixnetor.community.ui.biz.verify.fragment.PersonVerifyFragment;
import com.ixnetor.community.ui.biz.webview.fragment.WebViewFragment;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageFragment;
import com.ixnetor.community.ui.widget.SettingItem;
import com.ixnetor.community.ui.widget.ViewZoneItem;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.standin.AccountApi;
import com.ixnetor.standin.ApiState;
import com.ixnetor.standin.CallApi;
import com.ixnetor.standin.ImServer;
import com.ixnetor.standin.StartApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The account pages, reached from the my-info tab, the left menu and the treasure tab.
 */
public class AccountTest extends ScreenTest {

    /**
     * The account the test signs in as; start() sets it, and later steps use its uid to read
     * server-side state.
     */
    private ApiState.User me;

    /**
     * This must run first in each test, since it creates the account on the server and launches
     * the app signed in as that account.
     */
    private void start() {
        me = StartApi.addAccount(server, "13800000009", "secret9", "小王");
        startAs(me);
    }

    /**
     * Switches to the tab that has the menu button, then opens the left menu and clicks the entry.
     * performClick returns false when the entry has no click listener, which fails the assertion.
     * idle() then lets the navigation run.
     */
    private void openMenu(int id) {
        click(R.id.zhaixin_btn);
        click(R.id.iv_home_menu);
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) view(id);
    }

    private String zoneItem(int id) {
        // ViewZoneItem rows show their count or state in the right-hand title, so tests read that
        // text.
        return ((ViewZoneItem) view(id)).getmRightTitileTv().getText().toString();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsSoundSwitchAndLogout() throws Exception {
        start();
        // Waiting for the IM login makes the later check that logout closes the link start from a
        // live connection.
        assertTrue(ImServer.get().awaitLoggedIn(me.uid, 10000));
        openMenu(R.id.tv_setting);
        waitForTop(SettingFragment.class);
        // The flag is read before the tap, so the assertion holds whatever value an earlier run
        // stored.
        boolean sound = SettingManager.getInstance().isSoundNotify();
        click(R.id.view_sound_tips);
        assertEquals(!sound, SettingManager.getInstance().isSoundNotify());
        // Leaving and reopening the page shows that the switch is drawn from the stored setting,
        // not just toggled in the view.
        activity.onBackPressed();
        idle();
        openMenu(R.id.tv_setting);
        waitForTop(SettingFragment.class);
        assertEquals(!sound, ((SettingItem) view(R.id.view_sound_tips)).getItemRightView().isSelected());

        click(R.id.view_exit_login);
        // Confirms logout through the dialog's right button.
        dialogWith(R.id.tv_dialog_right).findViewById(R.id.tv_dialog_right).performClick();
        waitFor("restarted", () -> activity.isFinishing());
        // Logout finishes the activity and starts the same activity class again, and that restart
        // is the next started intent.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getClass().getName(), restart.getComponent().getClassName());
        // No uid remains, whether the getter returns null or an empty string.
        assertTrue(AccountInfoUtils.getCurrentUid() == null || AccountInfoUtils.getCurrentUid().isEmpty());
        waitFor("the IM link closed", () -> !ImServer.get().isLoggedIn(me.uid));
        // Destroying the old controller and launching again shows that a cold start after logout
        // lands on the user guide.
        controller.destroy();
        launch();
        waitForTop(UserGuideFragment.class);
    }

    @Test
    public void singleLiveSettingsSavedAndUnsavedAsked() {
        // This flag is set before start() so the launch already sees it.
        StartApi.configIsFree = 0;
        start();
        me.phone = ""; // as an account signed in through a third party: no phone bound yet
        clickMyInfoRow(R.string.video_live_setting);
        waitForTop(SingleLiveSetFragment.class);
        // the page shows 未设置 before the settings load; it takes taps once they have
        waitFor("loaded", () -> view(R.id.voice_live_price).hasOnClickListeners());
        // Turns the voice switch on; the price row then opens an AlertDialog list of prices.
        view(R.id.voice_live_item_switch).findViewById(R.id.right_switch).performClick();
        click(R.id.voice_live_price);
        waitFor("prices", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog prices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks position 2, the same entry that AUDIO_PRICES.get(2) is later compared with on the
        // server.
        prices.getListView().performItemClick(null, 2, 2);
        idle();
        // With the server stopped, the save from the title bar's right view ends in the
        // network-error toast; finally restarts the server even if the wait times out.
        server.stop();
        try {
            ((YZTitleBar) view(R.id.yz_title_bar)).getRightView().performClick();
            waitFor("refused", () -> activity.getString(R.string.yz_toast_network_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.start();
        }
        assertTrue("a failed save keeps the page for another try", top() instanceof SingleLiveSetFragment);
        ((YZTitleBar) view(R.id.yz_title_bar)).getRightView().performClick();
        // The second save succeeds: the account gets audioSwitch 1 and the chosen price.
        waitFor("saved", () -> AccountApi.account(me.uid).audioSwitch == 1);
        assertEquals((int) AccountApi.AUDIO_PRICES.get(2), AccountApi.account(me.uid).audioPrice);
        // A second user with 100 diamonds places a category-1 call to this account, which shows
        // the saved price is the one the call order uses.
        ApiState.User caller = server.state.addUser("2001", "t2001", "来电者");
        caller.diamond = 100;
        assertEquals("a voice call to me costs the price set", (int) AccountApi.AUDIO_PRICES.get(2), CallApi.placeCall(caller.uid, me.uid, 1).price);
        waitFor("toast", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // A successful save closes the page back to the main screen.
        waitForTop(MainFragment.class);
        clickMyInfoRow(R.string.video_live_setting);
        waitForTop(SingleLiveSetFragment.class);
        TextView price = (TextView) view(R.id.voice_live_price).findViewById(R.id.right_text);
        // Only the start of the row text is compared with the saved price; any unit after it is
        // not checked.
        waitFor("shown again", () -> price.getText().toString().startsWith(AccountApi.AUDIO_PRICES.get(2) + ""));
        // Toggling the switch without saving makes back open a confirmation dialog instead of
        // leaving, so the page stays on top.
        view(R.id.voice_live_item_switch).findViewById(R.id.right_switch).performClick();
        activity.onBackPressed();
        idle();
        assertTrue("unsaved changes ask first", top() instanceof SingleLiveSetFragment);
        assertNotNull(dialogWith(R.id.tv_dialog_right));
    }

    @Test
    public void verificationListsMissingStepsThenApplies() throws Exception {
        StartApi.configIsFree = 0;
        start();
        me.phone = ""; // as an account signed in through a third party: no phone bound yet
        clickMyInfoRow(R.string.official_verify);
        waitForTop(OfficialVerifyFragment.class);
        click(R.id.item_voice_verify);
        waitForTop(VoiceLiveVerifyFragment.class);
        click(R.id.apply_btn);
        Dialog steps = dialogWith(R.id.tv_dialog_content);
        // With no phone and no identity, the dialog lists three numbered steps, each line ending
        // in a newline.
        assertEquals("1、绑定手机\n2、实名认证\n3、上传语音\n", dialogText(steps, R.id.tv_dialog_content));
        // The right button opens the page for the first missing step, the person verification
        // page.
        steps.findViewById(R.id.tv_dialog_right).performClick();
        waitForTop(PersonVerifyFragment.class);
        type(R.id.et_phone, "13900000009");
        click(R.id.btn_get_code);
        // The SMS code is read back from the server's map of codes sent for that number.
        waitFor("code", () -> server.state.smsCodes.containsKey("13900000009"));
        type(R.id.et_phone_code, server.state.smsCodes.get("13900000009"));
        click(R.id.btn_bind_phone);
        // Each section hides itself once its step succeeds, so GONE is the sign of success here.
        waitFor("phone bound", () -> view(R.id.layout_bind_phone).getVisibility() == View.GONE);
        type(R.id.et_real_name, "王五");
        type(R.id.et_id_number, "110101199001011234");
        click(R.id.btn_submit_identity);
        waitFor("identity", () -> view(R.id.layout_identity).getVisibility() == View.GONE);
        activity.onBackPressed();
        waitForTop(VoiceLiveVerifyFragment.class);
        click(R.id.apply_btn);
        // Waits for a dialog other than the first one, because the dismissed first dialog can
        // still be the latest one ShadowDialog reports.
        waitFor("one step left", () -> ShadowDialog.getLatestDialog() != steps && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        // After the phone and identity steps, only the upload step is left, now numbered 1.
        assertEquals("1、上传语音\n", dialogText(ShadowDialog.getLatestDialog(), R.id.tv_dialog_content));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        waitForTop(MyZonePageFragment.class);
        waitFor("no voice yet", () -> "按住 说话".equals(zoneItem(R.id.zone_audio_view)));
        // The bytes start with the AMR file header, and the row is then expected to list a 2''
        // clip.
        recordVoice(top(), R.id.zone_audio_view, "#!AMR\n my voice".getBytes());
        waitFor("voice listed", () -> "2''".equals(zoneItem(R.id.zone_audio_view)));
        activity.onBackPressed();
        waitForTop(VoiceLiveVerifyFragment.class);
        click(R.id.apply_btn);
        // After applying, the button shows the applied text and is disabled, and the account's
        // audio auth state becomes AUTH_REVIEWING.
        waitFor("applied", () -> "已申请".equals(text(R.id.apply_btn)));
        assertFalse(view(R.id.apply_btn).isEnabled());
        assertEquals(AccountApi.AUTH_REVIEWING, AccountApi.account(me.uid).audioAuthState);
    }

    @Test
    public void videoUploadedInMyZoneLetsTheVideoVerificationApply() throws Exception {
        StartApi.configIsFree = 0;
        start();
        // Marking identity as done on the server leaves the video upload as the only missing step.
        AccountApi.account(me.uid).identity = true;
        clickMyInfoRow(R.string.official_verify);
        waitForTop(OfficialVerifyFragment.class);
        click(R.id.item_video_verify);
        waitForTop(VideoLiveVerifyFragment.class);
        click(R.id.apply_btn);
        Dialog steps = dialogWith(R.id.tv_dialog_content);
        assertEquals("1、上传视频\n", dialogText(steps, R.id.tv_dialog_content));
        steps.findViewById(R.id.tv_dialog_right).performClick();
        waitForTop(MyZonePageFragment.class);
        click(R.id.iv_zone_add_video);
        // Adding a video starts AlbumSelectActivity for a result, and the test answers that
        // request itself.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AlbumSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        File video = new File(activity.getCacheDir(), "clip.mp4");
        // A 4096-byte file of zeros is the picked clip; its path goes back under
        // EXTRA_SELECT_PATHS with RESULT_OK.
        Files.write(video.toPath(), new byte[4096]);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(video.getAbsolutePath());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(AlbumSelectActivity.EXTRA_SELECT_PATHS, paths));
        RecyclerView videos = (RecyclerView) view(R.id.rv_zone_video);
        waitFor("video listed", () -> videos.getAdapter().getItemCount() == 1);
        activity.onBackPressed();
        waitForTop(VideoLiveVerifyFragment.class);
        click(R.id.apply_btn);
        waitFor("applied", () -> "已申请".equals(text(R.id.apply_btn)));
        activity.onBackPressed();
        waitForTop(OfficialVerifyFragment.class);
        // Back on the verification list, the video row shows the under-review text.
        waitFor("under review", () -> "审核中".equals(zoneItem(R.id.item_video_verify)));
    }

    @Test
    public void treasureIncomeAndLevel() {
        start();
        // A friend invited by this account, plus 30 of pay income booked from them, makes the
        // daily and total income read 30 and the invite count read 1.
        ApiState.User friend = server.state.addUser("7001", "t7001", "小李");
        AccountApi.account(friend.uid).inviter = me.uid;
        AccountApi.account(friend.uid).invitedAt = System.currentTimeMillis();
        AccountApi.addInviteIncome(me.uid, friend.uid, 30, AccountApi.INCOME_PAY, System.currentTimeMillis());
        click(R.id.care_about_btn);
        waitFor("treasure", () -> "30".equals(zoneItem(R.id.item_daily_income)));
        assertEquals("30", zoneItem(R.id.item_total_count));
        assertEquals("1", zoneItem(R.id.item_total_invite));
        // The direct-invite row shows DIRECT_RATIO followed by a percent sign.
        assertEquals(AccountApi.DIRECT_RATIO + "%", zoneItem(R.id.item_directly_invite));

        click(R.id.item_ixnetor_level);
        waitForTop(MyIxneTorLevelFragment.class);
        waitFor("level", () -> "1".equals(text(R.id.invite_count)));
        assertEquals("牙仔等级 Lv.1", ((TextView) ((YZTitleBar) view(R.id.yz_title_bar)).getTitleView()).getText().toString());
        assertEquals("1", text(R.id.ixnetor_people_count));
        // With 1 invite, the page shows LEVEL_INVITES[1] minus 1 as the invites still needed; if
        // that entry were 5, the page would show 4.
        assertEquals(String.valueOf(AccountApi.LEVEL_INVITES[1] - 1), text(R.id.next_need_ixnetor_people_count));
        activity.onBackPressed();

        // A withdrawal of 100 tickets added on the server gives two income records, the invite
        // income first and the withdrawal second.
        AccountApi.Withdraw withdraw = new AccountApi.Withdraw();
        withdraw.tickets = 100;
        withdraw.time = System.currentTimeMillis();
        AccountApi.account(me.uid).withdraws.add(withdraw);
        clickMyInfoRow(R.string.my_income);
        waitForTop(MyIncomeFragment.class);
        waitFor("records", () -> list(R.id.rv_income_records).getAdapter().getItemCount() == 2);
        assertEquals("小李 带来的收益", text(row(list(R.id.rv_income_records), 0), R.id.tv_record_title));
        assertEquals("+30", text(row(list(R.id.rv_income_records), 0), R.id.tv_record_value));
        assertEquals("提现 100 宅券", text(row(list(R.id.rv_income_records), 1), R.id.tv_record_title));
    }

    @Test
    public void rechargeStaysUnpaidUntilPaid() {
        start();
        clickMyInfoRow(R.string.my_fen_zuan);
        waitForTop(MyDiamondFragment.class);
        click(R.id.btn_recharge);
        waitForTop(BuyDiamondFragment.class);
        // The list holds one row per server product once it has loaded.
        waitFor("products", () -> list(R.id.recycler_view).getAdapter().getItemCount() == AccountApi.products.size());
        row(list(R.id.recycler_view), 0).performClick();
        // Tapping the first product creates exactly one server order, carrying that product's
        // diamonds.
        waitFor("order", () -> AccountApi.orders.size() == 1);
        AccountApi.Order order = AccountApi.orders.values().iterator().next();
        assertEquals(AccountApi.products.get(0).diamond, order.diamond);
        // The wallet's answer comes back as a started-activity intent. Building WXPayEntryActivity
        // from it shows its toast, and the activity finishes at once.
        waitFor("wallet answer", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent answer = shadowOf(activity).getNextStartedActivity();
        WXPayEntryActivity payResult = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(ShadowToast.showedToast("支付已取消"));
        assertTrue(payResult.isFinishing());
        // The order then shows the unpaid toast and never the success toast, and the balance stays
        // 0.
        waitFor("unpaid", () -> ShadowToast.showedToast("订单未支付"));
        assertFalse(ShadowToast.showedToast("充值成功"));
        assertEquals("0", text(R.id.tv_diamond_count));
        assertFalse(order.paid);

        // After the order is marked paid on the server and the test goes back to the diamond page,
        // the shown balance equals the order's diamonds.
        AccountApi.setOrderPaid(order.orderId);
        activity.onBackPressed();
        waitForTop(MyDiamondFragment.class);
        waitFor("diamonds added", () -> String.valueOf(order.diamond).equals(text(R.id.tv_diamond_count)));
    }

    /** Robolectric's WebView renders nothing; this one gives the title the test read off the page. */
    @Implements(WebView.class)
    public static class PageTitleWebView extends ShadowWebView {
        /**
         * The value getTitle returns; the test fills it in from the page's HTML.
         */
        String title;

        @Implementation
        @Override
        protected String getTitle() {
            return title;
        }
    }

    @Test
    @Config(shadows = PageTitleWebView.class)
    public void helpPageAndInvitationShare() throws Exception {
        start();
        openMenu(R.id.ll_help);
        waitForTop(WebViewFragment.class);
        WebView web = (WebView) view(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.contains("/app/help.html"));
        // Reads the whole page from the loaded URL, because the "\\A" delimiter makes next()
        // return all of the stream.
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        PageTitleWebView page = Shadow.extract(web);
        // Takes the text between the title tags; 7 is the length of "<title>".
        page.title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        // Reporting 100% progress makes the page copy the WebView title into the title bar.
        page.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals("帮助与反馈", ((TextView) ((YZTitleBar) view(R.id.yz_title_bar)).getTitleView()).getText().toString());
        assertEquals("the help page offers no share", View.GONE, view(R.id.yziv_webpage_share).getVisibility());

        // the invitation page of the treasure tab does
        activity.onBackPressed();
        waitForTop(MainFragment.class);
        click(R.id.care_about_btn);
        click(R.id.invite_earn_money_btn);
        waitForTop(WebViewFragment.class);
        assertEquals(View.VISIBLE, view(R.id.yziv_webpage_share).getVisibility());
        click(R.id.yziv_webpage_share);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The share grid is the second child of the popup content. It has 4 targets, and picking
        // the one at position 1 closes the popup.
        GridView targets = (GridView) ((ViewGroup) popup.getContentView()).getChildAt(1);
        assertEquals(4, targets.getAdapter().getCount());
        targets.performItemClick(null, 1, 1);
        idle();
        assertFalse(popup.isShowing());
    }

    @Test
    public void carStoreClosesOnBackFromALaterPage() {
        start();
        openMenu(R.id.ll_yz_store);
        waitForTop(WebViewFragment.class);
        WebView web = (WebView) view(R.id.web_view);
        String store = shadowOf(web).getLastLoadedUrl();
        // Two history entries make canGoBack true, yet back still closes the store page instead of
        // stepping back in its history.
        shadowOf(web).pushEntryToHistory(store);
        shadowOf(web).pushEntryToHistory(store + "#car2"); // a second page, as a tapped link opens it
        assertTrue(web.canGoBack());
        activity.onBackPressed();
        idle();
        assertTrue("back closes the store, not its history", top() instanceof MainFragment);
    }
}
