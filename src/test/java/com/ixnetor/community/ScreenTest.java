package com.ixnetor.community;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.fragmentstack.RootFragment;
import com.ixnetor.community.helper.VoiceRecorder;
import com.ixnetor.community.ui.biz.chat.activity.SingleChatCallActivity;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaiyouFragment;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.livelist.fragment.HotLiveFragment;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.ui.biz.myinfo.fragment.MyInfoFragment;
import com.ixnetor.community.util.ObfuseTableBase64;
import com.ixnetor.standin.ApiState;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Tests that drive the program from its launcher, MainActivity, as a user would.
 */
public abstract class ScreenTest extends AppTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    /** The call screen callScreen opened last. */
    protected ActivityController<SingleChatCallActivity> call;

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Starts the program logged in as the user, on the main screen. */
    protected void startAs(ApiState.User user) {
        loginAndRestart(user.uid, user.token, user.nickname);
        launch();
        waitForTop(MainFragment.class);
    }

    @After
    public void closeActivity() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (call != null) {
            call.pause().stop().destroy();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
                idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The page on top of the fragment stack. */
    protected RootFragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof RootFragment && !fragment.isHidden() && !fragment.isRemoving()) {
                return (RootFragment) fragment;
            }
        }
        return null;
    }

    protected void waitForTop(final Class<? extends RootFragment> page) {
        waitFor(page.getSimpleName(), () -> page.isInstance(top()) && top().getView() != null);
    }

    protected View view(int id) {
        View view = top().getView().findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    protected void click(int id) {
        assertTrue(view(id).performClick());
        idle();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
        idle();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The tab the page on top shows: its first child page that has a view and is not hidden; null when none. */
    protected Fragment shownTab() {
        for (Fragment tab : top().getChildFragmentManager().getFragments()) {
            if (!tab.isHidden() && tab.getView() != null) {
                return tab;
            }
        }
        return null;
    }

    /** The fragment of this type that has a view, in the manager or inside its fragments; null when none. */
    protected static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null) {
                continue;
            }
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            F child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The fragment of this type on the screen; fails when there is none. */
    protected <F extends Fragment> F find(Class<F> type) {
        F found = find(activity.getSupportFragmentManager(), type);
        assertNotNull("no " + type.getSimpleName(), found);
        return found;
    }

    /** The view itself or the first view inside it of this type; null when none. */
    protected static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the text views in the view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Whether a text view in the view, or in a row its lists' adapters make, shows exactly the text. */
    protected static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                if (hasText(holder.itemView, text)) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the view out on a 1080 x 4000 screen (lists make their rows). */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The row at this position of the list, laid out. */
    protected static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Enters the first room of the main screen's hot list once it lists that many, and waits for the join's answer. */
    protected void enterHotRoom(int rooms) {
        RecyclerView list = (RecyclerView) find(HotLiveFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the rooms in the hot list", () -> list.getAdapter().getItemCount() == rooms);
        assertTrue(row(list, 0).performClick());
        waitForTop(ViewerFragment.class);
        // the room takes its pushes once the join is answered, which also fills the viewers
        RecyclerView viewers = (RecyclerView) view(R.id.live_viewer_list);
        waitFor("the join answer", () -> viewers.getAdapter() != null && viewers.getAdapter().getItemCount() > 0);
    }

    /**
     * Taps the entry of the my-info tab's list (the entries shown there) named so, once it is listed.
     * The tap follows the lay-out at once: a list refreshed meanwhile may bind the row to another entry.
     */
    protected void clickMyInfoRow(int name) {
        click(R.id.layout_my_info);
        RecyclerView list = (RecyclerView) find(MyInfoFragment.class).getView().findViewById(R.id.recyclerview);
        String text = activity.getString(name);
        waitFor(text + " listed and tapped", () -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i).performClick();
                }
            }
            return false;
        });
    }

    /** Opens the call screen the program started. */
    protected SingleChatCallFragment callScreen() {
        final Intent[] started = new Intent[1];
        waitFor("call screen", () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && SingleChatCallActivity.class.getName().equals(intent.getComponent().getClassName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        if (call != null) {
            call.pause().stop().destroy();
        }
        call = Robolectric.buildActivity(SingleChatCallActivity.class, started[0]).setup();
        idle();
        return find(call.get().getSupportFragmentManager(), SingleChatCallFragment.class);
    }

    /** Opens the chat with the first friend of the first set, from the friend list of the chats tab. */
    protected SingleChatFragment openFriendChat() {
        click(R.id.treasure_btn);
        click(R.id.iv_zhai_you);
        waitForTop(ZhaiyouFragment.class);
        ExpandableListView list = find(view(R.id.lv_friends), ExpandableListView.class);
        waitFor("friend listed", () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() > 0 && list.getExpandableListAdapter().getChildrenCount(0) > 0);
        list.expandGroup(0);
        idle();
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        waitForTop(SingleChatFragment.class);
        return (SingleChatFragment) top();
    }

    /** The row of the list whose title (tv_row_title) is the text, made by the list's adapter; null when none. */
    protected static View rowWith(ListView list, String title) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(R.id.tv_row_title)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Taps the row of the list whose title (tv_row_title) is the text. */
    protected static void openRow(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (title.equals(((TextView) row.findViewById(R.id.tv_row_title)).getText().toString())) {
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        fail("no row " + title);
    }

    /** The dialog shown last, once it shows and has a view with this id. */
    protected static Dialog dialogWith(int id) {
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Holds the view two seconds and lets go: the screen's voice recorder (its field "recorder")
     * records. Robolectric's recorder writes nothing, so the recording is left where it was told
     * to write; that file.
     */
    protected File recordVoice(Fragment screen, int holdId, byte[] recording) throws Exception {
        View hold = view(holdId);
        assertTrue(hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        Field recorder = screen.getClass().getDeclaredField("recorder");
        recorder.setAccessible(true);
        File file = ((VoiceRecorder) recorder.get(screen)).getFile();
        Files.write(file.toPath(), recording);
        Thread.sleep(2100);
        assertTrue(hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0)));
        idle();
        return file;
    }

    /** A request to the API stand-in as another user; its answer, decoded. */
    protected String call(ApiState.User user, String path, String query) throws Exception {
        URL url = new URL(server.baseUrl() + path + "?uid=" + user.uid + "&token=" + user.token + "&" + query);
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            return URLDecoder.decode(ObfuseTableBase64.doDecode(in.useDelimiter("\\A").next()), "UTF-8");
        }
    }
}
