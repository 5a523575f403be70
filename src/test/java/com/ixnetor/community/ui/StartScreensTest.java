/*
 * Starts the app through MainActivity with seeded server accounts and walks the start path. It
 * covers the guide, login with a wrong then a right password, SMS registration with a nickname
 * check, and the main screen's tabs, switch intent, home menu and double back. Another test shows
 * that a launch ad downloaded by a service appears on the next start, even across a recreate.
 * shownTab picks the visible child fragment in the main screen's container, and shownCount
 * recursively counts shown text views with an exact text.
 */
package com.ixnetor.community.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ScreenTest;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.AdvertisePicHelper;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.ui.biz.login.fragment.RegisterInputPhoneFragment;
import com.ixnetor.community.ui.biz.login.fragment.RegisterSexNicknameFragment;
import com.ixnetor.community.ui.biz.login.fragment.UserGuideFragment;
import com.ixnetor.community.ui.biz.login.fragment.UserLoginFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.main.fragment.ZhaiRelatedMainFragment;
import com.ixnetor.community.ui.biz.myinfo.fragment.MyInfoFragment;
import com.ixnetor.community.ui.biz.treasure.fragment.TreasureHomePageFragment;
import com.ixnetor.community.ui.biz.main.fragment.HomePageMainFragment;
import com.ixnetor.community.util.StorageUtils;
import com.ixnetor.standin.ApiState;
import com.ixnetor.standin.StartApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher, login, register and the main screen, driven from MainActivity.
 */
public class StartScreensTest extends ScreenTest {

    @Test
    public void loginWithPhoneAndPassword() {
        ApiState.User user = StartApi.addAccount(server, "13800000001", "secret1", "小明");
        // Gives the account one friend set, which must reach the local friend store after login.
        server.state.addSet(user.uid, "1", "好友");
        launch();
        waitForTop(UserGuideFragment.class);
        click(R.id.btn_login);
        waitForTop(UserLoginFragment.class);
        type(R.id.edt_account, "13800000001");
        type(R.id.edt_password, "wrong1");
        click(R.id.btn_do_login);
        // A wrong password only shows the 密码错误 toast and leaves the login screen on top.
        waitFor("refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof UserLoginFragment);

        type(R.id.edt_password, "secret1");
        click(R.id.btn_do_login);
        waitForTop(MainFragment.class);
        assertEquals(user.uid, AccountInfoUtils.getCurrentUid());
        // The friend set arrives after the main screen shows, hence the wait rather than an
        // immediate check.
        waitFor("friend sync", () -> !FriendManager.getInstance().getAllSetFriends().isEmpty());
    }

    @Test
    public void registerWithSmsCode() {
        launch();
        waitForTop(UserGuideFragment.class);
        click(R.id.btn_register);
        waitForTop(RegisterInputPhoneFragment.class);
        type(R.id.edt_phone_number, "13900000002");
        click(R.id.tv_getsmscode);
        waitFor("sms code", () -> server.state.smsCodes.containsKey("13900000002"));
        // Types back the code the server recorded for that phone number.
        type(R.id.edt_phone_code, server.state.smsCodes.get("13900000002"));
        type(R.id.edt_phone_psd, "secret2");
        click(R.id.tv_next);
        waitForTop(RegisterSexNicknameFragment.class);
        click(R.id.tv_sex_male);
        click(R.id.btn_register_done);
        // Checked right after the click: with no nickname the register screen stays on top.
        assertTrue("an empty nickname is refused", top() instanceof RegisterSexNicknameFragment);
        type(R.id.edt_nickname, "新人");
        click(R.id.btn_register_done);
        waitForTop(MainFragment.class);
        assertEquals("新人", AccountInfoUtils.getCurrentUser().nickname);
        // Choosing male stores sex 1 on the current user.
        assertEquals(1, AccountInfoUtils.getCurrentUser().sex);
    }

    @Test
    public void mainScreenTabsMenuAndBack() {
        ApiState.User user = StartApi.addAccount(server, "13800000003", "secret3", "阿花");
        server.state.addSet(user.uid, "1", "好友");
        // 88 diamonds are checked later in the home menu's profile.
        StartApi.accounts.get(user.uid).diamond = 88;
        startAs(user);
        MainFragment main = (MainFragment) top();
        // Buttons and fragments pair by index: care_about_btn must show TreasureHomePageFragment,
        // and so on down both arrays.
        int[] buttons = {R.id.care_about_btn, R.id.treasure_btn, R.id.layout_my_info, R.id.zhaixin_btn};
        Class<?>[] tabs = {TreasureHomePageFragment.class, ZhaiRelatedMainFragment.class, MyInfoFragment.class,
                HomePageMainFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(shownTab(main)));
        }
        // The switch action with index 4 must land on the my info tab.
        Intent intent = new Intent(activity, activity.getClass()).setAction("com.ixnetor.community.ACTION_SWITCH_FRAGMENT")
                .putExtra("extra_fragment_index", 4);
        controller.newIntent(intent);
        idle();
        assertTrue(shownTab(main) instanceof MyInfoFragment);
        waitFor("my info shows the account", () -> hasText(shownTab(main).getView(), "阿花"));
        layout(shownTab(main).getView());
        // Each my info entry must appear exactly once among shown text views, so neither a missing
        // nor a doubled entry passes.
        for (int entry : new int[]{R.string.my_fen_zuan, R.string.my_income, R.string.my_family, R.string.personal_verify,
                R.string.my_custom_service, R.string.yz_shopstore, R.string.pay}) {
            String name = activity.getString(entry);
            assertEquals(name, 1, shownCount(shownTab(main).getView(), name));
        }

        click(R.id.zhaixin_btn);
        // another screen covers the main one and is left: the tab picked since stays
        controller.pause().stop().restart().resume();
        idle();
        assertTrue(shownTab(main) instanceof HomePageMainFragment);
        click(R.id.iv_home_menu);
        // The menu's name and diamond count fill in after it opens, so both are polled.
        waitFor("menu profile", () -> "阿花".equals(menuText(R.id.tv_nickname)) && "88".equals(menuText(R.id.tv_diamond_count)));
        assertEquals("ID:" + user.uid, menuText(R.id.tv_zhai_id));

        activity.onBackPressed();
        // A single back press keeps the task in front.
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        activity.onBackPressed();
        assertTrue("two backs move the task back", shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void secondStartShowsTheDownloadedLaunchAd() throws Exception {
        // A blank 90×160 PNG becomes the splash; its byte count is what the download check
        // compares.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB), "png", png);
        StartApi.setSplash(png.toByteArray());
        ApiState.User user = StartApi.addAccount(server, "13800000004", "secret4", "小美");
        loginAndRestart(user.uid, user.token, "小美");
        // the helper keeps the picture's path: this test's storage
        AdvertisePicHelper.advertisePicHelper = null;
        launch();
        waitForTop(MainFragment.class);
        // Android runs the service the main screen starts to check the ad, which downloads it
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Takes started services in order until the ad check intent comes up.
        while (!YzService.ACTION_VERIFY_LAUNCH_AD_PIC.equals(started.getAction())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The service is built and given the ad check intent by hand here.
        Robolectric.buildService(YzService.class, started).create().startCommand(0, 1);
        File picture = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_TYPE_AD, "launchAd");
        // Done when the saved file's length equals the PNG's byte count.
        waitFor("the ad downloaded", () -> picture.length() == png.size());
        controller.pause().stop().destroy();

        launch();
        ImageView ad = (ImageView) activity.findViewById(R.id.iv_launch_ad);
        assertNotNull("the launch ad shows", ad);
        // A width of 90 shows the bitmap is the downloaded 90×160 picture.
        assertEquals(90, ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth());
        // While the ad shows, no fragment is on top yet.
        assertNull("nothing else yet", top());
        // Three seconds of main looper time let the ad finish before the main screen is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForTop(MainFragment.class);
        assertNull(activity.findViewById(R.id.iv_launch_ad));

        // turned while the ad shows: the screen made again still goes on to the main screen
        controller.pause().stop().destroy();
        launch();
        assertNotNull(activity.findViewById(R.id.iv_launch_ad));
        controller.recreate();
        // The recreate makes a new activity, so the field is pointed at it before the later waits.
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForTop(MainFragment.class);
    }

    /**
     * Returns the first non-hidden child fragment in fl_fragment_container, or null when none is
     * shown.
     */
    private static android.support.v4.app.Fragment shownTab(MainFragment main) {
        for (android.support.v4.app.Fragment tab : main.getChildFragmentManager().getFragments()) {
            if (tab.getId() == R.id.fl_fragment_container && !tab.isHidden()) {
                return tab;
            }
        }
        return null;
    }

    /** How many shown text views in the view show exactly the text. */
    private static int shownCount(View view, String text) {
        // Counts the view itself only if it is shown, is a TextView and its text equals the given
        // text exactly. Children of a ViewGroup are then added in recursively, so a hidden
        // duplicate is never counted.
        int count = view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownCount(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    private String menuText(int id) {
        // Returns null while the menu view is absent, so waitFor can poll until it appears.
        android.widget.TextView view = (android.widget.TextView) activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
