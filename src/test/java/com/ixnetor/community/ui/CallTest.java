/*
 * Drives one-to-one calls under Robolectric. It covers placing a call from a friend's chat, taking
 * one pushed over IM, billing by the minute, refusal by the callee, no answer, server refusal for
 * low balance or a closed call type, and video controls. startWithFriend creates two accounts who
 * are friends, sets call prices through the settings URL, logs in and waits for IM. Each test then
 * drives the call screen and moves the main looper clock to reach billed minutes and timeouts. It
 * checks the screen's observable fields against the CallApi order on the server. CallApi.clock
 * follows looper uptime during a test and is reset to wall time in endCall.
 */
package com.ixnetor.community.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.community.R;
import com.ixnetor.community.ScreenTest;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCallVoiceMessage;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatCallFragment;
import com.ixnetor.standin.ApiState;
import com.ixnetor.standin.CallApi;
import com.ixnetor.standin.ImServer;
import com.ixnetor.standin.StartApi;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.agora.rtc.RtcEngine;

/**
 * One-to-one voice calls with a friend the API, IM and RTC stand-ins play: placed from the chat,
 * received over IM, billed by the minute, and refused by the server.
 */
public class CallTest extends ScreenTest {

    /** Where a user sets the calls it takes and their prices (the one-to-one settings page). */
    private static final String SETTINGS = "/chatWith/setting_v2.html";

    /**
     * The signed-in account and the friend being called; startWithFriend sets both.
     */
    private ApiState.User me;
    private ApiState.User ann;

    /** Logged in with 安娜 as a friend who takes voice calls at 10 diamonds a minute. */
    private void startWithFriend(int myDiamonds) throws Exception {
        // Binding the order clock to uptime makes idleFor on the main looper also move billing
        // time.
        CallApi.clock = SystemClock::uptimeMillis;
        me = StartApi.addAccount(server, "13800000031", "secret", "小明");
        ann = StartApi.addAccount(server, "13800000032", "secret", "安娜");
        // Both users need a set with id "1" before makeFriends can place each one in the other's
        // set.
        server.state.addSet(me.uid, "1", "好友");
        server.state.addSet(ann.uid, "1", "好友");
        server.state.makeFriends(me.uid, "1", ann.uid, "1");
        me.diamond = myDiamonds;
        // ann takes voice at 10 and video at 20 a minute with default type 1, while this account
        // opens voice only.
        call(ann, SETTINGS, "audioSwitch=1&audioPrice=10&videoSwitch=1&videoPrice=20&defaultType=1");
        call(me, SETTINGS, "audioSwitch=1&audioPrice=10&defaultType=1");
        startAs(me);
        assertTrue("IM login", ImServer.get().awaitLoggedIn(me.uid, 20000));
    }

    @After
    public void endCall() {
        // Puts the order clock back on wall time, so the uptime binding does not carry into other
        // tests.
        CallApi.clock = System::currentTimeMillis;
    }

    /** Chats tab, friend list, 安娜: her chat with its call bar. */
    private void openChatWithAnn() {
        openFriendChat();
        waitFor("call bar", () -> view(R.id.tv_call_voice).isShown());
    }

    private SingleCallVoiceMessage lastCallRecord() {
        // Scans up to 20 recent messages with ann and returns the first call record among them, or
        // null when there is none.
        for (BaseSingleMessage message : SingleChatMessageManager.getInstance().getRecentMessages(ann.uid, 0, 20)) {
            if (message instanceof SingleCallVoiceMessage) {
                return (SingleCallVoiceMessage) message;
            }
        }
        return null;
    }

    @Test
    public void placeVoiceCallFromChat() throws Exception {
        startWithFriend(100);
        openChatWithAnn();
        click(R.id.tv_call_voice);
        SingleChatCallFragment screen = callScreen();
        CallApi.Order order = CallApi.openOrderOf(me.uid);
        // The open order carries ann's voice price of 10.
        assertEquals(10, order.price);
        assertEquals(View.VISIBLE, screen.ofCallPreContainerByCallerVisible.get());

        // ann joining the channel named by the order's preId connects the call, and the first
        // minute is charged right away: 100 - 10 = 90.
        RtcEngine.remoteJoin(String.valueOf(order.preId), Integer.parseInt(ann.uid), false);
        waitFor("first minute billed", () -> order.paidMinutes == 1);
        assertEquals(90, me.diamond);
        assertEquals(View.VISIBLE, screen.ofCallTimeVisible.get());
        // Advancing 61 seconds of looper time also moves the order clock into the second minute:
        // 90 - 10 = 80.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitFor("second minute billed", () -> order.paidMinutes == 2);
        assertEquals(80, me.diamond);

        call.get().onBackPressed();
        idle();
        // Confirms hanging up through the call dialog's right button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_call_dialog_right).performClick();
        waitFor("call ended", () -> order.ended && lastCallRecord() != null);
        SingleCallVoiceMessage record = lastCallRecord();
        assertEquals(activity.getString(R.string.call_record_length), record.context);
        // A connection of 61 seconds is recorded as 01:01.
        assertEquals("01:01", record.length);
        assertTrue(call.get().isFinishing());
    }

    @Test
    public void incomingCallOverIm() throws Exception {
        startWithFriend(0);
        // This account starts with 0 diamonds because the caller pays; ann gets 100 so her order
        // can be placed.
        ann.diamond = 100;
        CallApi.Order order = CallApi.placeCall(ann.uid, me.uid, 1);
        // Command 11, pushed over IM with the order's preId, opens the incoming call screen for
        // the receiver.
        ImServer.get().pushToUser(me.uid, CallApi.CID_CMD_MESSAGE, 11, CallApi.cmdJson(ann.uid, 11, order.preId));
        SingleChatCallFragment screen = callScreen();
        assertEquals(View.VISIBLE, screen.ofCallPreContainerByReceverVisible.get());
        assertEquals("安娜", screen.binding.YzUserName.getText().toString());

        screen.binding.btnAnswerCall.performClick();
        idle();
        assertEquals(String.valueOf(order.preId), RtcEngine.current().getChannel());
        RtcEngine.remoteJoin(String.valueOf(order.preId), Integer.parseInt(ann.uid), false);
        waitFor("connected", () -> screen.ofCallTimeVisible.get() == View.VISIBLE);
        // Answering charges ann for one minute.
        assertEquals(1, CallApi.consume(ann.uid));
        // The profit line is expected to show 6 for this 10-diamond minute.
        String income = activity.getString(R.string.call_profit, 6);
        waitFor("income shown", () -> income.equals(screen.binding.profit.getText().toString()));

        // Command 17 from the caller ends the call, with the ended-by-other toast and a length
        // record.
        ImServer.get().pushToUser(me.uid, CallApi.CID_CMD_MESSAGE, 17, CallApi.cmdJson(ann.uid, 17, order.preId));
        waitFor("ended by the caller", () -> call.get().isFinishing());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.endcall_by_other)));
        assertEquals(activity.getString(R.string.call_record_length), lastCallRecord().context);
    }

    @Test
    public void callRefusedByServer() throws Exception {
        startWithFriend(5);
        openChatWithAnn();
        click(R.id.tv_call_voice);
        // With 5 diamonds against a price of 10, the server refuses and the insufficient-balance
        // dialog appears.
        waitFor("recharge tip", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_call_dialog_content) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.you_zhai_bi_insufficient_to_call),
                ((TextView) tip.findViewById(R.id.tv_call_dialog_content)).getText().toString());
        // The left button closes the tip without starting a call.
        tip.findViewById(R.id.tv_call_dialog_left).performClick();
        idle();

        // 安娜 stopped taking voice calls after her chat showed her price
        me.diamond = 100;
        // ann's settings now open video only, but the chat still shows the voice button, so the
        // refusal must come from the server.
        call(ann, SETTINGS, "videoSwitch=1&videoPrice=20&defaultType=2");
        click(R.id.tv_call_voice);
        waitFor("not open tip", () -> "对方未开启语音通话".equals(ShadowToast.getTextOfLatestToast()));
        // A refused call leaves no open order and starts no activity.
        assertNull(CallApi.openOrderOf(me.uid));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void calleeRefusesOrDoesNotAnswer() throws Exception {
        startWithFriend(100);
        openChatWithAnn();
        click(R.id.tv_call_voice);
        callScreen();
        CallApi.Order refused = CallApi.openOrderOf(me.uid);
        // Command 13 from ann refuses the call before it connects, so no minute is billed.
        ImServer.get().pushToUser(me.uid, CallApi.CID_CMD_MESSAGE, 13, CallApi.cmdJson(ann.uid, 13, refused.preId));
        waitFor("refused", () -> call.get().isFinishing() && refused.ended);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.call_refused_by_other)));
        assertEquals(activity.getString(R.string.call_record_refused), lastCallRecord().context);
        assertEquals(0, refused.paidMinutes);
        // the service the call started comes up only now: it still goes foreground, then stops itself
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips other started services until it reaches the CallService intent.
        while (!CallService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        CallService service = Robolectric.buildService(CallService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(shadowOf(service).isStoppedBySelf());

        click(R.id.tv_call_voice);
        callScreen();
        CallApi.Order unanswered = CallApi.openOrderOf(me.uid);
        // A new call gets a new order with a different preId.
        assertNotEquals(refused.preId, unanswered.preId);
        // Passing RING_TIMEOUT by one second with no answer ends the call, and the balance stays
        // at 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SingleChatCallFragment.RING_TIMEOUT + 1000));
        waitFor("no answer", () -> call.get().isFinishing() && unanswered.ended);
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.call_no_answer)));
        assertEquals(100, me.diamond);
    }

    @Test
    public void videoCallPreviewSwitchCameraAndMute() throws Exception {
        startWithFriend(100);
        openChatWithAnn();
        waitFor("video bar", () -> view(R.id.tv_call_video).isShown());
        click(R.id.tv_call_video);
        SingleChatCallFragment screen = callScreen();
        CallApi.Order order = CallApi.openOrderOf(me.uid);
        // Category 2 is video, at ann's price of 20.
        assertEquals(2, order.category);
        assertEquals(20, order.price);
        RtcEngine engine = RtcEngine.current();
        // The local camera preview runs before the other side answers, and a surface is added to
        // the container.
        assertTrue("camera preview", engine.isVideoEnabled() && engine.isPreviewing());
        assertTrue(screen.binding.LayoutEmcsurfaceviewContainer.getChildCount() > 0);

        // ann joins with video on, and the first minute is billed: 100 - 20 = 80.
        RtcEngine.remoteJoin(String.valueOf(order.preId), Integer.parseInt(ann.uid), true);
        waitFor("connected", () -> screen.ofCallTimeVisible.get() == View.VISIBLE && order.paidMinutes == 1);
        assertEquals(80, me.diamond);
        screen.binding.btnChangeCameraVideo.performClick();
        assertEquals(1, engine.getCameraSwitchCount());
        screen.binding.btnQuietVoice.performClick();
        assertTrue(engine.isLocalAudioMuted());

        // The other side leaving ends the call, and the engine leaves the channel, so getChannel
        // returns null.
        RtcEngine.remoteLeave(String.valueOf(order.preId), Integer.parseInt(ann.uid));
        waitFor("ended by the other side", () -> call.get().isFinishing());
        assertNull(engine.getChannel());
    }
}
