/*
 * Runs a first start and a login. It adds an account with a password and a friend set, then
 * launches MainActivity with no stored account and waits for the guide page. From there it taps to
 * the login page, types the number and password, and waits for the main page. At each stop, show
 * prints the visible texts of the window and saves a PNG of its decor view.
 */
package com.ixnetor.community;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.community.ui.biz.login.fragment.UserGuideFragment;
import com.ixnetor.community.ui.biz.login.fragment.UserLoginFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.standin.ApiState;
import com.ixnetor.standin.StartApi;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program in Robolectric against the API stand-in, as Android would launch it: first with
 * no account (the login guide), then logs in with a stand-in account (the main screen). Prints the
 * visible text of each screen and writes screenshots under target/. Run with: mvn -q test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ScreenTest {

    @Test
    public void start() throws Exception {
        // Number, password and nickname here are the same ones typed on the login page below.
        ApiState.User user = StartApi.addAccount(server, "13800000001", "secret1", "小明");
        server.state.addSet(user.uid, "1", "好友");
        System.out.println("API stand-in: " + server.baseUrl());

        launch();
        waitForTop(UserGuideFragment.class);
        show("start-guide");

        click(R.id.btn_login);
        waitForTop(UserLoginFragment.class);
        type(R.id.edt_account, "13800000001");
        type(R.id.edt_password, "secret1");
        click(R.id.btn_do_login);
        waitForTop(MainFragment.class);
        // Gives answers to requests the main page starts a second to arrive, and idle delivers
        // them, so the capture includes their content.
        Thread.sleep(1000);
        idle();
        show("start-main");
    }

    private void show(String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("== " + name + " (" + top().getClass().getSimpleName() + "):" + text);
        // createBitmap rejects a zero width or height, so a window that was never laid out still
        // gets a 1 x 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getPath());
    }

    private static void collectText(View view, StringBuilder text) {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and each text is added as " [text]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
