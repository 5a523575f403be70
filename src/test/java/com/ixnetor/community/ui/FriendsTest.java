/*
 * Drives the friend features of the chats tab end to end under Robolectric. Each test seeds
 * accounts, friend sets and friendships in the server state, logs in through startOnChatsTab, then
 * acts on the UI and polls with waitFor until the screen or the server state matches. The helpers
 * shown, childRow and rows read what the adapters render by inflating rows directly, so assertions
 * compare plain lists of strings. IM traffic comes from ImServer pushes or from a raw socket
 * client opened by imClient. Phone contacts come from PhoneContacts, registered under the contacts
 * authority.
 */
package com.ixnetor.community.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnetor.community.R;
import com.ixnetor.community.ScreenTest;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.ui.biz.friend.fragment.AddFriendFragment;
import com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ContactFragment;
import com.ixnetor.community.ui.biz.friend.fragment.SearchFriendFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaiyouApplyFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaiyouFragment;
import com.ixnetor.standin.FriendApi;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.standin.ApiState;
import com.ixnetor.standin.ImServer;
import com.ixnetor.standin.StartApi;
import com.google.gson.Gson;
import com.ixnetor.community.entity.im.msgpush.AddFriendOrAcceptRequestBean;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.socket.YzMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Friends on the chats tab: the friend list by sets, its changes, search, applications and recent
 * chats, driven from MainActivity with the API and IM stand-ins.
 */
public class FriendsTest extends ScreenTest {

    /**
     * Filled by startOnChatsTab and null before it runs, so each test calls it first.
     */
    private ApiState.User me;
    private ApiState.User ann;
    private ApiState.User bob;
    private ApiState.User cat;

    /** I have two sets; 安娜 is in 好友, 鲍勃 and 小猫 in 同学. Logged in, on the chats tab. */
    private void startOnChatsTab() {
        // makeFriends takes my uid and my set id, then the friend's uid and the friend's set id,
        // so ann lands in my set 1 and bob and cat in my set 2.
        me = StartApi.addAccount(server, "13800000021", "secret", "小明");
        ann = StartApi.addAccount(server, "13800000022", "secret", "安娜");
        bob = StartApi.addAccount(server, "13800000023", "secret", "鲍勃");
        server.state.addSet(me.uid, "1", "好友");
        server.state.addSet(me.uid, "2", "同学");
        server.state.addSet(ann.uid, "1", "好友");
        server.state.addSet(bob.uid, "1", "好友");
        server.state.makeFriends(me.uid, "1", ann.uid, "1");
        server.state.makeFriends(me.uid, "2", bob.uid, "1");
        cat = StartApi.addAccount(server, "13800000024", "secret", "小猫");
        server.state.makeFriends(me.uid, "2", cat.uid, "");
        // Steps after this read the chats tab's views, such as lv_page_list, so the tab click must
        // follow startAs.
        startAs(me);
        click(R.id.treasure_btn);
    }

    private void openFriendList() {
        click(R.id.iv_zhai_you);
        waitForTop(ZhaiyouFragment.class);
    }

    private ExpandableListView friendList() {
        // lv_friends is the pull-to-refresh wrapper; getRefreshableView unwraps the
        // ExpandableListView inside it, whose adapter holds the sets and friends.
        return (ExpandableListView) ((PullToRefreshBase<?>) view(R.id.lv_friends)).getRefreshableView();
    }

    /** What the list shows: "set/name" for each friend, in order. */
    private List<String> shown() {
        // Reads the adapter, not the screen, so the result does not depend on which groups are
        // expanded or scrolled into view.
        ExpandableListView list = friendList();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // A group view is inflated fresh (null convertView) only to read the set name. For
            // groups 好友 [安娜] and 同学 [鲍勃, 小猫] the result is 好友/安娜, 同学/鲍勃, 同学/小猫.
            View group = adapter.getGroupView(g, true, null, list);
            String set = text(group, R.id.tv_set_name);
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                rows.add(set + "/" + ((TextView) childRow(g, c).findViewById(R.id.tv_friend_name)).getText());
            }
        }
        return rows;
    }

    private View childRow(int group, int child) {
        ExpandableListView list = friendList();
        // Inflates a fresh child view with no convertView, so clicks on its swipe buttons run
        // whatever listeners the adapter attached while binding that row.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    /** Drags the list down past its header and lets go. */
    private PullToRefreshBase<?> pullToRefresh() {
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) view(R.id.lv_friends);
        // All events share one down time, t, as one gesture must. The moves are 10 ms apart, and
        // the release comes at t + 50 after a 900-pixel drag.
        long t = SystemClock.uptimeMillis();
        float[] ys = {0, 60, 400, 900};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Events go straight to the wrapper's onTouchEvent, so no parent view can intercept
            // them.
            pull.onTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 10, ys[i], 0));
        }
        pull.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 900, 0));
        return pull;
    }

    private void waitShown(final String... rows) {
        final List<String> expected = Arrays.asList(rows);
        // The comparison is exact, so a missing, extra, duplicated or reordered row keeps the wait
        // going.
        waitFor("list " + expected, () -> expected.equals(shown()));
    }

    @Test
    public void friendListBySetsChangesAndPullToRefresh() {
        startOnChatsTab();
        openFriendList();
        waitShown("好友/安娜", "同学/鲍勃", "同学/小猫");

        // remark: the popup's save sends it; the list shows it once the server took it
        PopupWindow popup = editRemark(0, 0, "安娜同学");
        waitShown("好友/安娜同学", "同学/鲍勃", "同学/小猫");
        assertFalse(popup.isShowing());

        // move 鲍勃 to 好友 through the set chooser
        childRow(1, 0).findViewById(R.id.tv_swipe_move).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitShown("好友/安娜同学", "好友/鲍勃", "同学/小猫");

        // delete 鲍勃 after the confirmation
        childRow(0, 1).findViewById(R.id.tv_swipe_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_dialog_right).performClick();
        waitShown("好友/安娜同学", "同学/小猫");
        // Checks the server side too, not only the local list.
        assertFalse(server.state.users.get(me.uid).friends.containsKey(bob.uid));

        // a pull syncs: the changes hold, and a friend added meanwhile shows
        ApiState.User dog = StartApi.addAccount(server, "13800000025", "secret", "小狗");
        server.state.makeFriends(me.uid, "1", dog.uid, "");
        PullToRefreshBase<?> pull = pullToRefresh();
        // Checked right after the release, before waitShown idles the looper and lets the sync
        // finish.
        assertTrue("the pull starts a sync", pull.isRefreshing());
        waitShown("好友/安娜同学", "好友/小狗", "同学/小猫");
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void deleteRefusedByServerKeepsFriendAndChat() throws Exception {
        startOnChatsTab();
        // The message is sent only once the app's IM login is done, so the push has a session to
        // reach.
        assertTrue(ImServer.get().awaitLoggedIn(me.uid, 20000));
        ImServer.get().sendSingleText(bob.uid, me.uid, "在吗");
        waitFor("chat with 鲍勃", () -> rows(R.id.lv_page_list, R.id.tv_row_content).equals(Arrays.asList("在吗")));
        openFriendList();
        waitShown("好友/安娜", "同学/鲍勃", "同学/小猫");

        // 鲍勃 ended the friendship meanwhile: the server refuses my delete
        call(bob, "/friend/delete_v2.html", "fid=" + me.uid);
        childRow(1, 0).findViewById(R.id.tv_swipe_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        // The server's refusal text reaches the user as a toast.
        waitFor("refusal", () -> "对方不是你的好友".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the local friend record nor the one cached message is removed when the server
        // refuses.
        assertNotNull(FriendManager.getInstance().getFriendByUid(bob.uid));
        assertEquals(1, SingleChatMessageManager.getInstance().getRecentMessages(bob.uid, 0, 20).size());
    }

    private PopupWindow editRemark(int group, int child, String remark) {
        // The remark button opens a PopupWindow rather than a dialog, so it is fetched from the
        // application shadow's latest popup.
        childRow(group, child).findViewById(R.id.tv_swipe_remark).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((TextView) popup.getContentView().findViewById(R.id.et_remark)).setText(remark);
        popup.getContentView().findViewById(R.id.tv_remark_save).performClick();
        // Returned so the caller can check that the popup closed once the save went through.
        return popup;
    }

    /** The rows a list screen shows: the text of the view id in each. */
    private List<String> rows(int listId, int textId) {
        ListView list = (ListView) view(listId);
        List<String> texts = new ArrayList<>();
        // Each row is inflated fresh through the adapter. Rows without the text view, such as
        // other row types, are skipped, so the list can be shorter than the adapter count.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(textId) != null) {
                texts.add(text(row, textId));
            }
        }
        return texts;
    }

    @Test
    public void searchFriendsAndAddFriendWithVerifyMessage() throws Exception {
        startOnChatsTab();
        ApiState.User angel = StartApi.addAccount(server, "13800000026", "secret", "安琪");
        server.state.addSet(angel.uid, "1", "好友");
        // angel's IM client must be logged in before the application is sent, or the push read
        // later would have no session to arrive on.
        DataInputStream angelIm = imClient(angel);
        assertTrue(ImServer.get().awaitLoggedIn(me.uid, 20000));

        // local search (the chats tab's search button) finds only my friends
        click(R.id.yziv_search_my_friend);
        waitForTop(SearchFriendFragment.class);
        type(R.id.et_search_keyword, "安");
        click(R.id.tv_search_go);
        waitFor("local result", () -> Arrays.asList("安娜").equals(rows(R.id.lv_search_result, R.id.tv_search_nickname)));
        type(R.id.et_search_keyword, "无此人");
        click(R.id.tv_search_go);
        waitFor("no data", () -> activity.getString(R.string.search_friend_no_data).equals(text(R.id.tv_search_state)));
        click(R.id.tv_search_back);

        // web search from add friend finds the user; the application carries the verify message
        openFriendList();
        click(R.id.zhaiyou_add_friend);
        waitForTop(AddFriendFragment.class);
        click(R.id.tv_add_friend_search);
        waitForTop(SearchFriendFragment.class);
        type(R.id.et_search_keyword, "安");
        click(R.id.tv_search_go);
        // The search opened from add friend goes to the server, so it also finds angel, who is not
        // a friend.
        waitFor("web result", () -> Arrays.asList("安娜", "安琪").equals(rows(R.id.lv_search_result, R.id.tv_search_nickname)));
        ListView results = (ListView) view(R.id.lv_search_result);
        // Clicking ann, already a friend, only shows a toast; the search page stays on top.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        idle();
        assertEquals("a friend already", activity.getString(R.string.add_friend_already_friend),
                ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof SearchFriendFragment);
        results.performItemClick(results.getAdapter().getView(1, null, results), 1, 1);
        waitForTop(AddFriendVerifyInfoFragment.class);
        ((AddFriendVerifyInfoFragment) top()).binding.verifyInfoInputEt.setText("我是小明");
        click(R.id.btn_verify_send);
        // FriendApi records the application, which holds the typed reason, my uid and the way it
        // was made (search).
        waitFor("application", () -> FriendApi.applicationsTo(angel.uid).size() == 1);
        assertEquals("我是小明", FriendApi.applicationsTo(angel.uid).get(0).reason);
        assertEquals(me.uid, FriendApi.applicationsTo(angel.uid).get(0).fromUid);
        assertEquals(AddFriendVerifyInfoFragment.APPLY_WAY_SEARCH, FriendApi.applicationsTo(angel.uid).get(0).applyWay);

        // 安琪's client gets the application over IM; she accepts it through the API
        YzMessage push = YzMessage.readFrom(angelIm);
        assertEquals(MySocketService.CID_FRIEND_APPLY, push.getCid());
        AddFriendOrAcceptRequestBean bean = new Gson().fromJson(push.getJson(), AddFriendOrAcceptRequestBean.class);
        assertEquals("我是小明", bean.content);
        assertEquals(me.uid, bean.userinfo.uid);
        assertEquals("小明", bean.userinfo.nickname);
        // angel answers the application through the API as her client would, which makes the
        // friendship on both sides and pushes the accept to me.
        call(angel, "/friend/add.html", "fuid=" + me.uid + "&state=1");
        assertTrue(server.state.users.get(me.uid).friends.containsKey(angel.uid));
        assertTrue(server.state.users.get(angel.uid).friends.containsKey(me.uid));
        waitFor("the accept push syncs the friend", () ->
                FriendManager.getInstance().getFriendByUid(angel.uid) != null);
        // Backs out of however many pages the search flow stacked until the friend list is on top
        // again.
        while (!(top() instanceof ZhaiyouFragment)) {
            activity.onBackPressed();
            idle();
        }
        // angel shows in 好友 after ann, and the other sets are unchanged.
        waitShown("好友/安娜", "好友/安琪", "同学/鲍勃", "同学/小猫");
    }

    /** Another user's IM client: logs in on the IM stand-in with the key its address request gives. */
    private static DataInputStream imClient(ApiState.User user) throws Exception {
        // The socket stays open after this returns, so later reads can use the stream.
        Socket socket = new Socket(ImServer.get().ip(), ImServer.get().port());
        // Read timeout in milliseconds; reads past it throw SocketTimeoutException.
        socket.setSoTimeout(20000);
        // The login JSON carries the uid, the token and a key issued by ImServer for this uid.
        new YzMessage(MySocketService.CID_LOGIN, 0, "{\"uid\":\"" + user.uid + "\",\"token\":\"" + user.token
                + "\",\"pwd\":\"" + ImServer.get().issueKey(user.uid) + "\"}").writeTo(new DataOutputStream(socket.getOutputStream()));
        DataInputStream in = new DataInputStream(socket.getInputStream());
        // Fails at once if the server's login answer does not carry 1 in extend1.
        assertEquals("login answer", 1, YzMessage.readFrom(in).getExtend1());
        return in;
    }

    /** The other user applies to me through the API stand-in, as its client would. */
    private void applyToMe(ApiState.User from, String reason) throws Exception {
        // The reason is URL-encoded as UTF-8 because it goes into the request's parameter string.
        call(from, "/friend/apply.html", "touid=" + me.uid + "&reason=" + URLEncoder.encode(reason, "UTF-8"));
    }

    @Test
    public void acceptAndRefuseFriendApplications() throws Exception {
        startOnChatsTab();
        ApiState.User angel = StartApi.addAccount(server, "13800000026", "secret", "安琪");
        ApiState.User dog = StartApi.addAccount(server, "13800000027", "secret", "小狗");
        server.state.addSet(angel.uid, "1", "好友");
        assertTrue(ImServer.get().awaitLoggedIn(me.uid, 20000));
        applyToMe(angel, "我是安琪");
        applyToMe(dog, "我是小狗");
        // they come over IM: one unread entry of the chats tab, which opens them
        ListView chats = (ListView) view(R.id.lv_page_list);
        // Both applications fold into one chats-tab entry with an unread count of 2.
        waitFor("application entry", () -> rows(R.id.lv_page_list, R.id.tv_row_unread).equals(Arrays.asList("2")));
        // The entry shows dog's reason because dog applied last.
        assertEquals("我是小狗", text(rowWith(chats, "好友申请"), R.id.tv_row_content));
        openRow(chats, "好友申请");
        waitForTop(ZhaiyouApplyFragment.class);
        // Applications are listed newest first: dog at row 0, angel at row 1.
        waitFor("applications", () -> rows(R.id.lv_page_list, R.id.tv_row_content).equals(Arrays.asList("我是小狗", "我是安琪")));

        ListView list = (ListView) view(R.id.lv_page_list);
        // Row 1 (angel) gets tv_row_action, the accept button; row 0 (dog) gets tv_row_action2,
        // which the test expects to refuse.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_row_action).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_row_action2).performClick();
        waitFor("handled", () -> FriendApi.applicationsTo(me.uid).isEmpty());
        assertTrue(server.state.users.get(me.uid).friends.containsKey(angel.uid));
        assertFalse(server.state.users.get(me.uid).friends.containsKey(dog.uid));
        // Once handled, each row's action text turns into its outcome: refused for dog, accepted
        // for angel.
        waitFor("shown handled", () -> rows(R.id.lv_page_list, R.id.tv_row_action).equals(Arrays.asList(
                activity.getString(R.string.zhaiyou_apply_refused), activity.getString(R.string.zhaiyou_apply_accepted))));

        click(R.id.tv_page_back);
        waitForTop(MainFragment.class);
        openFriendList();
        waitShown("好友/安娜", "好友/安琪", "同学/鲍勃", "同学/小猫");
        // The friend list's application entry opens the same applications page.
        click(R.id.zhaiyou_apply_msg);
        waitForTop(ZhaiyouApplyFragment.class);
    }

    @Test
    public void phoneContactsSyncedAndListed() {
        startOnChatsTab();
        ApiState.User angel = StartApi.addAccount(server, "13800000026", "secret", "安琪");
        // ann's phone number is set on her account so a contact with that number can match her.
        ann.phone = "13800000022";
        PhoneContacts phone = Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // Numbers are given with spaces and dashes; the test expects them to match the plain
        // numbers of the accounts. The number without an account is left out of the list.
        phone.add("安娜", "138 0000 0022");
        phone.add("王叔叔", "13900000000");
        phone.add("琪琪", "138-0000-0026");
        openFriendList();

        // the user refuses the contacts permission: the page says so
        click(R.id.zhaiyou_contacts);
        waitForTop(ContactFragment.class);
        // On refusal the page shows the no-permission text and lists nothing.
        answerContactsPermission(PackageManager.PERMISSION_DENIED);
        assertEquals(activity.getString(R.string.contact_no_permission), text(R.id.tv_page_state));
        click(R.id.tv_page_back);
        waitForTop(ZhaiyouFragment.class);

        // allowed: the contacts go to the stand-in, which answers the users among them
        click(R.id.zhaiyou_contacts);
        waitForTop(ContactFragment.class);
        // The permission is granted on the application shadow before the prompt's answer arrives,
        // so a later permission check agrees with the answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        answerContactsPermission(PackageManager.PERMISSION_GRANTED);
        // The row title is the contact's name and the content is the account nickname, so 琪琪 shows
        // with angel's nickname 安琪.
        waitFor("the users among the contacts", () -> rows(R.id.lv_page_list, R.id.tv_row_title).equals(Arrays.asList("安娜", "琪琪")));
        assertEquals(Arrays.asList("安娜", "安琪"), rows(R.id.lv_page_list, R.id.tv_row_content));
        assertEquals(Arrays.asList(activity.getString(R.string.contact_is_friend), activity.getString(R.string.contact_add)),
                rows(R.id.lv_page_list, R.id.tv_row_action));

        // a contact who is no friend yet is added from the list
        ListView list = (ListView) view(R.id.lv_page_list);
        // Row 1 is angel, not yet a friend, so its action button opens the verify page.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_row_action).performClick();
        waitForTop(AddFriendVerifyInfoFragment.class);
        click(R.id.btn_verify_send);
        waitFor("application", () -> FriendApi.applicationsTo(angel.uid).size() == 1);
        // The application records that it came from contacts, not from search.
        assertEquals(AddFriendVerifyInfoFragment.APPLY_WAY_CONTACTS, FriendApi.applicationsTo(angel.uid).get(0).applyWay);
    }

    /** The user's answer to the permission prompt the page raised (the system's permission screen answers its result). */
    private void answerContactsPermission(int result) {
        // Takes the next activity the page started for a result, so this must follow the click
        // that raised the prompt, with no other start between them.
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.getAction());
        String[] asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The page must ask for READ_CONTACTS alone.
        assertArrayEquals(new String[]{android.Manifest.permission.READ_CONTACTS}, asked);
        // Answers as the system permission screen does: the asked names with one result for each,
        // which the activity turns into its permission callback.
        shadowOf(activity).receiveResult(prompt, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
        // Runs the queued callbacks so the page reacts before the caller checks it.
        idle();
    }

    /** The phone's address book: the contacts provider answering a query of phone numbers by its columns. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * One name and number pair for each contact, in the order add was called.
         */
        private final List<String[]> contacts = new ArrayList<>();

        void add(String name, String number) {
            contacts.add(new String[]{name, number});
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded, which the provider setup needs.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the phone-number table is served; a query on any other uri fails the test.
            assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, uri);
            // The cursor takes the caller's projection as its columns. For a projection of display
            // name, number and _id, the first row is 安娜, 138 0000 0022, null.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] contact : contacts) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Columns other than number and display name are left null. The selection, its
                    // arguments and the sort order are not used, so rows come in add order.
                    row[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? contact[1]
                            : ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(projection[i]) ? contact[0] : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void recentChatsWithUnreadCounts() throws Exception {
        startOnChatsTab();
        assertTrue(ImServer.get().awaitLoggedIn(me.uid, 20000));
        ImServer.get().sendSingleText(bob.uid, me.uid, "在吗");
        // Spaces the sends in time so their arrival order is clear; the list is expected newest
        // first, ann's latest message above bob's.
        Thread.sleep(20);
        ImServer.get().sendSingleText(ann.uid, me.uid, "你好");
        Thread.sleep(20);
        ImServer.get().sendSingleText(ann.uid, me.uid, "晚上见");
        waitFor("recent chats", () -> rows(R.id.lv_page_list, R.id.tv_row_content).equals(Arrays.asList("晚上见", "在吗")));
        assertEquals(Arrays.asList("安娜", "鲍勃"), rows(R.id.lv_page_list, R.id.tv_row_title));
        // Unread counts are kept for each conversation: two from ann, one from bob.
        assertEquals(Arrays.asList("2", "1"), rows(R.id.lv_page_list, R.id.tv_row_unread));

        ListView list = (ListView) view(R.id.lv_page_list);
        // Opens ann's chat, the top row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitForTop(com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment.class);
        activity.onBackPressed();
        waitForTop(MainFragment.class);
        // The rows are inflated again after coming back: opening a chat clears only its own unread
        // count, so ann's is hidden and bob's still shows.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, first.findViewById(R.id.tv_row_unread).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.tv_row_unread).getVisibility());
    }
}
