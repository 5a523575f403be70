/*
 * Drives the one-to-one chat and customer-service chat screens under Robolectric against the local
 * API and IM servers. It checks three things: what the screen shows, what the app stores through
 * SingleChatMessageManager, and which frames the IM server recorded in ImServer.get().received,
 * read by index from 0. Every test begins with startWithFriend, which seeds two befriended users,
 * logs one in and waits for IM login and friend sync. The private helpers below then read rows of
 * the message RecyclerView and messages of the local store. Tests share state only through the me
 * and friend fields, which startWithFriend sets anew each time.
 */
package com.ixnetor.community.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ScreenTest;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.ExpressionEntity;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.photo.activity.ChoosePhotosActivity;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.standin.ApiState;
import com.ixnetor.standin.ChatApi;
import com.ixnetor.standin.ImServer;
import com.ixnetor.standin.StartApi;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.ui.biz.hongbao.activity.HongBaoDetailActivity;
import com.ixnetor.community.ui.biz.photo.activity.PhotoViewActivity;
import com.ixnetor.community.util.ObfuseTableBase64;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import javax.imageio.ImageIO;
import java.util.Map;

/**
 * One-to-one chat with a friend and the customer-service chat, from the main screen.
 */
public class ChatTest extends ScreenTest {

    /**
     * The logged-in account and its friend. Both stay null until startWithFriend runs, so every
     * test calls it first.
     */
    private ApiState.User me;
    private ApiState.User friend;

    /**
     * Puts each user in a friend set with id "1", links them as friends and logs in as me. It then
     * blocks until the IM server reports the login, with 20000 as the call's time limit, and until
     * the friend is in the local FriendManager. Tests that open the friend's chat depend on both
     * waits.
     */
    private void startWithFriend() throws Exception {
        me = StartApi.addAccount(server, "13800000081", "secret8", "小八");
        friend = server.state.addUser("7201", "tok7201", "阿友");
        server.state.addSet(me.uid, "1", "好友");
        server.state.addSet(friend.uid, "1", "好友");
        server.state.makeFriends(me.uid, "1", friend.uid, "1");
        startAs(me);
        assertTrue("IM login", ImServer.get().awaitLoggedIn(me.uid, 20000));
        waitFor("friend sync", () -> FriendManager.getInstance().getFriendByUid(friend.uid) != null);
    }

    @Test
    public void chatWithFriendSendsAndReceivesTexts() throws Exception {
        startWithFriend();
        SingleChatFragment chat = openFriendChat();

        // A send with an empty field, then one with only spaces, must each add no row, so blank
        // input never reaches the list.
        click(R.id.btn_send);
        type(R.id.et_input, "   ");
        click(R.id.btn_send);
        assertEquals("an empty text is not sent", 0, shownCount(chat));

        type(R.id.et_input, "你好");
        click(R.id.btn_send);
        // The first recorded frame is the text just sent: content, the addressee in touid, and the
        // sender's uid nested inside userinfo.
        waitFor("text delivered", () -> !ImServer.get().received.isEmpty());
        Map<String, Object> delivered = ImServer.get().received.get(0);
        assertEquals("你好", delivered.get("content"));
        assertEquals(friend.uid, delivered.get("touid"));
        assertEquals(me.uid, ((Map<?, ?>) delivered.get("userinfo")).get("uid"));
        // After a send the field is cleared and the row appears at once. The stored copy later
        // reaches sendState 2, which the wait calls sent.
        assertEquals("", text(R.id.et_input));
        assertTrue(hasText(messages(chat), "你好"));
        waitFor("stored as sent", () -> stored(friend.uid, "你好") != null && stored(friend.uid, "你好").sendState == 2);

        // A text from the friend while this chat is open is shown and stored with readState 0. It
        // also makes the app send a second frame, the read receipt: cid 2006, cmd_type "100",
        // addressed to the friend.
        assertTrue(ImServer.get().sendSingleText(friend.uid, me.uid, "在吗"));
        waitFor("text shown in the open chat", () -> hasText(messages(chat), "在吗"));
        waitFor("stored and marked read", () -> stored(friend.uid, "在吗") != null && stored(friend.uid, "在吗").readState == 0);
        waitFor("read receipt to the friend", () -> ImServer.get().received.size() == 2);
        assertEquals(2006, ImServer.get().received.get(1).get("cid"));
        assertEquals(friend.uid, ImServer.get().received.get(1).get("to"));
        assertEquals("100", ((Map<?, ?>) ImServer.get().received.get(1).get("data")).get("cmd_type"));

        // the friend has read mine
        assertTrue(ImServer.get().sendFromUser(friend.uid, me.uid, 2006, 100,
                "{\"fromid\":\"" + friend.uid + "\",\"data\":{\"cmd_type\":\"100\"}}"));
        // Positions count from the newest at 0, so the highest shown position is the oldest row,
        // my own text, whose read marker must turn visible.
        waitFor("shown as read", () -> row(chat, shownCount(chat) - 1)
                .findViewById(R.id.tv_state_read).getVisibility() == View.VISIBLE);
    }

    @Test
    public void olderPageAfterSendingShowsNoMessageTwice() throws Exception {
        startWithFriend();
        for (int i = 1; i <= 25; i++) {
            assertTrue(ImServer.get().sendSingleText(friend.uid, me.uid, "第" + i + "条"));
        }
        // All 25 must be stored before the chat opens, so the first page holds a known 20 of them.
        waitFor("all stored", () -> SingleChatMessageManager.getInstance().getRecentMessages(friend.uid, 0, 50).size() == 25);
        SingleChatFragment chat = openFriendChat();
        RecyclerView list = messages(chat);
        waitFor("first page shown", () -> list.getAdapter().getItemCount() == 20);
        type(R.id.et_input, "我回来了");
        click(R.id.btn_send);
        // The sent text joins the 20 shown, giving 21 rows.
        waitFor("sent text shown", () -> list.getAdapter().getItemCount() == 21);

        // scrolled back to the oldest shown message
        list.scrollToPosition(20);
        // Position 20 is now the oldest shown row. Laying out and then calling the scroll-idle
        // handler directly is what loads the next, older page.
        layout(list);
        chat.onMessageRecyclerViewScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor("older page shown", () -> list.getAdapter().getItemCount() > 21);
        Set<String> shown = new HashSet<>();
        // Each position is scrolled into view before its row is read, because row reads a laid-out
        // child. HashSet.add returns false on a repeated content, which fails the assertion.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            assertTrue("shown twice", shown.add(text(row(list, i), R.id.tv_message_content)));
        }
        // 25 received plus 1 sent gives 26 distinct texts, so the older page added exactly the 5
        // messages not yet shown.
        assertEquals(26, shown.size());
    }

    @Test
    public void chatWithNonFriendIsListedByTheirName() throws Exception {
        startWithFriend();
        ApiState.User shen = server.state.addUser("10012", "tok10012", "沈星");
        assertTrue(ImServer.get().sendSingleText(shen.uid, me.uid, "你好呀"));
        click(R.id.treasure_btn);
        ListView list = (ListView) view(R.id.lv_page_list);
        waitFor("listed by uid before the chat is opened", () -> rowWith(list, "10012") != null);
        openRow(list, "10012");
        waitForTop(SingleChatFragment.class);
        type(R.id.et_input, "你是？");
        click(R.id.btn_send);
        activity.onBackPressed();
        waitForTop(MainFragment.class);
        waitFor("listed by name after the chat", () -> rowWith(list, "沈星") != null);
        // The list row's content is my reply, the last message of that chat.
        assertEquals("你是？", text(rowWith(list, "沈星"), R.id.tv_row_content));
        assertEquals(View.VISIBLE, rowWith(list, "沈星").findViewById(R.id.iv_row_face).getVisibility());
    }

    @Test
    public void customerServiceChatAnswers() throws Exception {
        startWithFriend();
        click(R.id.zhaixin_btn);
        click(R.id.iv_home_menu);
        // ll_my_service is looked up on the whole activity, and performClick returns true only
        // when a click listener ran.
        assertTrue(activity.findViewById(R.id.ll_my_service).performClick());
        idle();
        waitForTop(KeFuFragment.class);
        type(R.id.et_input, "充值没到账");
        click(R.id.btn_send);
        waitFor("service answer stored", () -> stored(ChatApi.KEFU_UID, "客服已收到：充值没到账，请稍候。") != null);
        assertNotNull(stored(ChatApi.KEFU_UID, "充值没到账"));

        // the same chat from my info shows that history and goes on
        activity.onBackPressed();
        waitForTop(MainFragment.class);
        clickMyInfoRow(R.string.my_custom_service);
        waitForTop(KeFuFragment.class);
        RecyclerView kefu = (RecyclerView) view(R.id.recycler_view);
        // The reopened chat loads the two stored messages of the first exchange; one more exchange
        // brings it to 4.
        waitFor("history loaded", () -> kefu.getAdapter().getItemCount() == 2);
        type(R.id.et_input, "好了");
        click(R.id.btn_send);
        waitFor("second answer stored", () -> stored(ChatApi.KEFU_UID, "客服已收到：好了，请稍候。") != null);
        waitFor("answer shown", () -> kefu.getAdapter().getItemCount() == 4);
    }

    @Test
    public void redPacketInChatChargesDiamonds() throws Exception {
        startWithFriend();
        // The balance is changed under the server state's lock, which the server's own threads
        // also take.
        synchronized (server.state) {
            me.diamond = 10;
        }
        SingleChatFragment chat = openFriendChat();
        click(R.id.iv_more);
        click(R.id.tv_hongbao);

        // With 10 diamonds, a 20-diamond packet is refused with a toast, adds no row and leaves
        // the balance at 10.
        type(R.id.edt_chengzuan_count, "20");
        click(R.id.tv_submit);
        waitFor("refusal", () -> "钻石不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shownCount(chat));
        assertEquals(10, me.diamond);

        // A 6-diamond packet is then shown as a packet row and leaves 10 - 6 = 4.
        type(R.id.edt_chengzuan_count, "6");
        click(R.id.tv_submit);
        waitFor("red packet shown", () -> shownCount(chat) == 1 && row(chat, 0).findViewById(R.id.hongbao_view) != null);
        assertEquals(4, me.diamond);
        waitFor("red packet delivered", () -> !ImServer.get().received.isEmpty());
        assertEquals(9.0, ImServer.get().received.get(0).get("msgType"));
        assertEquals(friend.uid, ImServer.get().received.get(0).get("touid"));
    }

    @Test
    public void receivedRedPacketIsGrabbedOnce() throws Exception {
        startWithFriend();
        synchronized (server.state) {
            friend.diamond = 10;
        }
        // The friend sends a 5-diamond packet through the API, which answers with its bonusid. The
        // IM message built next carries the same id, so the packet the app grabs is that one.
        String bid = field(call(friend, "/gift/sendbonus.html",
                "touid=" + me.uid + "&diamond=5&type=1&content=" + URLEncoder.encode("恭喜发财", "UTF-8")), "bonusid");
        SingleHongBaoMessage packet = new SingleHongBaoMessage();
        packet.msgid = "hb" + bid;
        packet.b_id = bid;
        packet.type = 1;
        packet.content = "恭喜发财";
        packet.diamond = 5;
        packet.fromUid = friend.uid;
        packet.touid = me.uid;
        assertTrue(ImServer.get().sendFromUser(friend.uid, me.uid, 2005, 2001, JsonUtils.formatToJson(packet)));

        SingleChatFragment chat = openFriendChat();
        waitFor("red packet shown", () -> shownCount(chat) == 1);
        assertNotNull("a red packet, not a text", row(chat, 0).findViewById(R.id.hongbao_view));

        // The first tap grabs the packet: my balance reaches 5, the detail page starts and the row
        // reads as grabbed.
        clickRow(chat, 0, R.id.hongbao_view);
        waitFor("grabbed", () -> me.diamond == 5);
        waitFor("detail shown", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && HongBaoDetailActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue("shown as grabbed", hasText(row(chat, 0), activity.getString(R.string.chat_hongbao_grabbed)));
        // A second tap only opens the detail page again; the balance staying at 5 shows the packet
        // was not grabbed twice.
        clickRow(chat, 0, R.id.hongbao_view);
        waitFor("detail shown again", () -> shadowOf(activity).getNextStartedActivity() != null);
        assertEquals("grabbed once", 5, me.diamond);
    }

    @Test
    public void pictureFromAlbumIsUploadedAndSent() throws Exception {
        startWithFriend();
        SingleChatFragment chat = openFriendChat();
        ShadowActivity.IntentForResult album = pictureFrom(R.id.tv_album);
        // The album button must start ChoosePhotosActivity for a result, which the test then
        // answers itself.
        assertEquals(ChoosePhotosActivity.class.getName(), album.intent.getComponent().getClassName());

        // A blank 120x90 PNG in the cache directory serves as the chosen photo. Its path is
        // returned under AlbumSelectActivity.EXTRA_SELECT_PATHS as if the album had picked it.
        File picture = new File(activity.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", picture);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(AlbumSelectActivity.EXTRA_SELECT_PATHS, paths));
        pictureShownAndSent(chat);
        waitFor("picture delivered", () -> !ImServer.get().received.isEmpty());
        Map<String, Object> delivered = ImServer.get().received.get(0);
        assertEquals(2.0, delivered.get("msgType"));
        // The delivered msgType 2 frame must name an uploaded file whose key starts with
        // chat_img_, so the picture was uploaded before it was sent.
        assertTrue("uploaded file key", String.valueOf(delivered.get("objkey")).startsWith("chat_img_"));
    }

    @Test
    public void pictureFromCameraIsSent() throws Exception {
        startWithFriend();
        SingleChatFragment chat = openFriendChat();
        ShadowActivity.IntentForResult camera = pictureFrom(R.id.tv_take_photo);
        // The camera intent must carry a content URI in EXTRA_OUTPUT. The test writes the JPEG
        // through that URI and returns a result with no data, so the app has to read its own URI.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        pictureShownAndSent(chat);
    }

    /** Opens the picture panel and taps source (album or camera); the screen it starts for a result. */
    private ShadowActivity.IntentForResult pictureFrom(int source) {
        // Opens the extra panel, then the picture panel, then taps the source; the activity it
        // started for a result is returned.
        click(R.id.iv_more);
        click(R.id.tv_picture);
        click(source);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void pictureShownAndSent(SingleChatFragment chat) {
        // Idles first so the result is handled, then waits for exactly one row holding a picture
        // view, and then for that row's sent marker.
        idle();
        waitFor("picture shown", () -> shownCount(chat) == 1 && row(chat, 0).findViewById(R.id.pic_image_view) != null);
        waitFor("picture sent", () -> row(chat, 0).findViewById(R.id.tv_state_sent).getVisibility() == View.VISIBLE);
    }

    @Test
    public void receivedPictureIsDownloadedAndShownOnTap() throws Exception {
        startWithFriend();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] bytes = png.toByteArray();
        // The friend uploads a 160x120 PNG, and only its key is sent over IM, so the app has to
        // download the file itself.
        String key = field(upload(friend, "/upload/img.html", "img", bytes), "imgkey");
        assertTrue(ImServer.get().sendFromUser(friend.uid, me.uid, 2005, 2002,
                "{\"msgid\":\"pic1\",\"msgType\":2,\"objkey\":\"" + key + "\"}"));
        waitFor("picture downloaded", () -> {
            List<BaseSingleMessage> messages = SingleChatMessageManager.getInstance().getRecentMessages(friend.uid, 0, 10);
            // State 1024 on the single stored picture is what the wait treats as downloaded. After
            // it, the local file must match the uploaded bytes and a thumbnail must exist.
            return messages.size() == 1 && ((SinglePictureMessage) messages.get(0)).state == 1024;
        });
        SinglePictureMessage stored = (SinglePictureMessage) newestStored(friend.uid);
        assertArrayEquals(bytes, Files.readAllBytes(new File(stored.object_path).toPath()));
        assertTrue("thumbnail made", new File(stored.thumbnail_path_temp).isFile());

        SingleChatFragment chat = openFriendChat();
        waitFor("picture shown", () -> shownCount(chat) == 1);
        clickRow(chat, 0, R.id.pic_image_view);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), next.getComponent().getClassName());
        // The picture page is built from the intent the tap started, so it opens on exactly what
        // the chat passed.
        PhotoViewActivity photo = Robolectric.buildActivity(PhotoViewActivity.class, next).setup().get();
        idle();
        assertEquals("the big picture shown", stored.object_path, shownPath(photo));

        // the local copy is gone: the big picture is downloaded again from the file host
        assertTrue(new File(stored.object_path).delete());
        clickRow(chat, 0, R.id.pic_image_view);
        PhotoViewActivity again = Robolectric.buildActivity(PhotoViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The wait passes only once the new page shows a file whose bytes equal the upload, so the
        // picture was fetched again.
        waitFor("downloaded again and shown", () -> shownPath(again) != null
                && Arrays.equals(bytes, Files.readAllBytes(new File(shownPath(again)).toPath())));
    }

    @Test
    public void receivedVoiceIsDownloadedAndPlayed() throws Exception {
        startWithFriend();
        // 2345 zero bytes are uploaded as the voice; "3''" is the length label the row shows.
        byte[] bytes = new byte[2345];
        String key = field(upload(friend, "/upload/voice.html", "voice", bytes), "imgkey");
        assertTrue(ImServer.get().sendFromUser(friend.uid, me.uid, 2005, 2004,
                "{\"msgid\":\"v1\",\"msgType\":6,\"objkey\":\"" + key + "\",\"content\":\"3''\"}"));
        SingleChatFragment chat = openFriendChat();
        waitFor("voice shown", () -> shownCount(chat) == 1);
        assertEquals("3''", text(row(chat, 0), R.id.tv_length));
        File local = new File(((SingleVoiceMessage) newestStored(friend.uid)).localvoice);
        // Robolectric's media player plays only sources with registered media info, here a 3000 ms
        // duration for the local voice path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));

        clickRow(chat, 0, R.id.iv_voice_play);
        // The tap downloads the voice to localvoice, which the wait detects when the file reaches
        // 2345 bytes. Then the play icon switches to the stop image and the message is marked as
        // clicked.
        waitFor("downloaded", () -> local.length() == bytes.length);
        ImageView play = (ImageView) row(chat, 0).findViewById(R.id.iv_voice_play);
        assertEquals("shown playing", R.mipmap.chat_voice_stop, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals(SingleVoiceMessage.ISCLICK, ((SingleVoiceMessage) newestStored(friend.uid)).isClick);
    }

    @Test
    public void voiceHeldAndReleasedIsUploadedAndSent() throws Exception {
        startWithFriend();
        SingleChatFragment chat = openFriendChat();
        click(R.id.iv_voice_input);
        View record = view(R.id.tv_record);
        assertEquals(View.VISIBLE, record.getVisibility());

        // Down and up with the same event time make a press of no length. That is refused with a
        // toast and adds no row.
        assertTrue(record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        assertTrue(record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0)));
        idle();
        assertEquals("说话时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals("too short, not sent", 0, shownCount(chat));

        byte[] voice = "#!AMR\n recorded voice".getBytes("UTF-8");
        // recordVoice records the given bytes; the row's length label, the stored sendState and
        // the delivered frame are then checked.
        recordVoice(chat, R.id.tv_record, voice);
        waitFor("voice shown", () -> shownCount(chat) == 1 && row(chat, 0).findViewById(R.id.iv_voice_play) != null);
        waitFor("shown as sent", () -> row(chat, 0).findViewById(R.id.text_view7).getVisibility() == View.VISIBLE);
        assertEquals("2''", text(row(chat, 0), R.id.tv_length));
        assertEquals(2, newestStored(friend.uid).sendState);
        waitFor("voice delivered", () -> !ImServer.get().received.isEmpty());
        Map<String, Object> delivered = ImServer.get().received.get(0);
        assertEquals(6.0, delivered.get("msgType"));
        assertEquals(friend.uid, delivered.get("touid"));
        assertEquals("2''", delivered.get("content"));
        // Downloading the delivered objkey from /chat/file.html must return the recorded bytes, so
        // the upload holds exactly that voice.
        URL file = new URL(server.baseUrl() + "/chat/file.html?key=" + delivered.get("objkey"));
        try (java.io.InputStream in = file.openStream()) {
            assertArrayEquals("the friend downloads the uploaded voice", voice, in.readAllBytes());
        }
    }

    @Test
    public void voiceRefusedByServerIsResent() throws Exception {
        startWithFriend();
        SingleChatFragment chat = openFriendChat();
        click(R.id.iv_voice_input);
        // An empty recording is refused on upload. The row shows the resend icon, sendState stays
        // 1 and no frame is delivered.
        File file = recordVoice(chat, R.id.tv_record, new byte[0]);
        waitFor("voice shown", () -> shownCount(chat) == 1);
        waitFor("upload refused", () -> row(chat, 0).findViewById(R.id.iv_resend_icon).getVisibility() == View.VISIBLE);
        assertEquals(1, newestStored(friend.uid).sendState);
        assertTrue("nothing delivered", ImServer.get().received.isEmpty());

        // The recorded file is rewritten in place, so the resend uploads non-empty content from
        // the same path.
        Files.write(file.toPath(), "#!AMR\n".getBytes("UTF-8"));
        clickRow(chat, 0, R.id.iv_resend_icon);
        waitFor("sent on resend", () -> row(chat, 0).findViewById(R.id.text_view7).getVisibility() == View.VISIBLE
                && !ImServer.get().received.isEmpty());
        assertEquals(2, newestStored(friend.uid).sendState);
        // A resend reuses the row instead of adding one, and hides the resend icon once the voice
        // is sent.
        assertEquals(1, shownCount(chat));
        assertEquals(View.GONE, row(chat, 0).findViewById(R.id.iv_resend_icon).getVisibility());
    }

    @Test
    public void expressionIsSentAsItsType() throws Exception {
        startWithFriend();
        openFriendChat();
        click(R.id.iv_more);
        click(R.id.tv_expression);
        GridView grid = (GridView) view(R.id.grid_view);
        waitFor("expressions", () -> grid.getAdapter().getCount() > 0);
        // The code of the first expression in the grid is what the delivered frame must carry as
        // content, with extend1 2003.
        String code = ((ExpressionEntity) grid.getAdapter().getItem(0)).code;
        // performItemClick with a null view, position 0 and id 0 calls the grid's item listener
        // directly.
        grid.performItemClick(null, 0, 0);
        idle();
        waitFor("expression delivered", () -> !ImServer.get().received.isEmpty());
        assertEquals(code, ImServer.get().received.get(0).get("content"));
        assertEquals(2003, ImServer.get().received.get(0).get("extend1"));
    }

    @Test
    public void deletingAMessageRemovesItFromScreenAndStore() throws Exception {
        startWithFriend();
        SingleChatFragment chat = openFriendChat();
        type(R.id.et_input, "发错了");
        click(R.id.btn_send);
        waitFor("stored", () -> stored(friend.uid, "发错了") != null);

        // A long press on the text opens a popup menu.
        assertTrue(row(chat, 0).findViewById(R.id.tv_message_content).performLongClick());
        idle();
        // The menu is the latest PopupWindow of the application; its last child must be the delete
        // entry.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView delete = (TextView) menu.getChildAt(menu.getChildCount() - 1);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        waitFor("removed from screen", () -> shownCount(chat) == 0);
        // Deletion removes the row and the stored message.
        assertNull("removed from store", stored(friend.uid, "发错了"));
    }

    /** The chat's messages, the newest (position 0) at the bottom. */
    private static RecyclerView messages(SingleChatFragment chat) {
        return chat.getView().findViewById(R.id.lv_message_record);
    }

    /** How many rows the chat shows, laid out. */
    private static int shownCount(SingleChatFragment chat) {
        // The list is laid out before counting, so getChildCount covers what the adapter holds now
        // rather than at the last layout.
        layout(messages(chat));
        // This counts laid-out children, not adapter items, so it equals the message count only
        // while every row fits on screen.
        return messages(chat).getChildCount();
    }

    private static View row(SingleChatFragment chat, int position) {
        return row(messages(chat), position);
    }

    /** Clicks the view of a shown chat row. */
    private static void clickRow(SingleChatFragment chat, int position, int id) {
        // performClick returns true only when a click listener ran; idle then runs what the click
        // posted.
        assertTrue(row(chat, position).findViewById(id).performClick());
        idle();
    }

    /** A text field of an answer of the API stand-in. */
    private static String field(String answer, String key) {
        // Gson parses the answer into a Map, and the value is cast to String, so a numeric field
        // would fail the cast.
        return (String) new Gson().fromJson(answer, Map.class).get(key);
    }

    /** A file upload to the API stand-in as another user; its encoded answer. */
    private String upload(ApiState.User user, String path, String part, byte[] bytes) throws Exception {
        // Authenticates with the user's uid and token as query parameters, so the upload is made
        // as that user and not as the logged-in one.
        URL url = new URL(server.baseUrl() + path + "?uid=" + user.uid + "&token=" + user.token);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        // Builds a one-part multipart body by hand with boundary XyZ: part header, blank line,
        // file bytes, then the closing boundary with two trailing dashes.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"" + part + "\"; filename=\"f\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            out.write(bytes);
            out.write("\r\n--XyZ--\r\n".getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body; it is passed through doDecode
            // and then URL-decoded into the JSON that field reads. An empty body makes next()
            // throw.
            return URLDecoder.decode(ObfuseTableBase64.doDecode(in.useDelimiter("\\A").next()), "UTF-8");
        }
    }

    private static BaseSingleMessage stored(String uid, String content) {
        // Looks only at the 50 most recent messages with that user, and only at text messages.
        for (BaseSingleMessage message : SingleChatMessageManager.getInstance().getRecentMessages(uid, 0, 50)) {
            if (message instanceof SingleTextMessage && content.equals(((SingleTextMessage) message).content)) {
                // Returns the first match in the order getRecentMessages gives, or null if none
                // matches.
                return message;
            }
        }
        return null;
    }

    private static BaseSingleMessage newestStored(String uid) {
        // One message from offset 0, which the tests treat as the newest; get(0) throws if that
        // chat has no messages.
        return SingleChatMessageManager.getInstance().getRecentMessages(uid, 0, 1).get(0);
    }

    /** The file the picture page shows (legacy graphics keep the path a bitmap was decoded from). */
    private static String shownPath(Activity photo) {
        android.graphics.drawable.Drawable shown = ((ImageView) photo.findViewById(R.id.iv_photo)).getDrawable();
        // Returns null while the page shows no bitmap, which lets the waits above poll until one
        // appears.
        return shown instanceof android.graphics.drawable.BitmapDrawable
                ? shadowOf(((android.graphics.drawable.BitmapDrawable) shown).getBitmap()).getCreatedFromPath() : null;
    }

}
