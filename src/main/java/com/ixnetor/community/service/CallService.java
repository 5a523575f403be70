package com.ixnetor.community.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;

/**
 * The call in progress. start() records it (type, caller or callee, the other user, price), opens
 * the call screen (which hands the same to CallHelper, so both tell the same) and runs this
 * service in the foreground (an "in a call" notification) until stop(). It depends on no other
 * call class, so screens that only ask whether a call is on need nothing more.
 */
public class CallService extends Service {
    public static final String ACTION_CALL_VOICE = "com.ixnetor.community.service.CALL_VOICE";
    public static final String ACTION_CALL_VIDEO = "com.ixnetor.community.service.CALL_VIDEO";
    public static final String ACTION_RECEIVE_VOICE = "com.ixnetor.community.service.RECEIVE_VOICE";
    public static final String ACTION_RECEIVE_VIDEO = "com.ixnetor.community.service.RECEIVE_VIDEO";

    /** getCallTypeState: a voice call is in progress. */
    public static final int STATE_VOICE = 3;
    /** getCallTypeState: a video call is in progress. */
    public static final int STATE_VIDEO = 4;

    /** Extras of the call screen's intent. */
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_CALL_TYPE = "call_type";
    public static final String EXTRA_IS_CALLER = "is_caller";
    /** The activity hosting the call screen (named, not referenced, to keep this class light). */
    private static final String CALL_SCREEN = "com.ixnetor.community.ui.biz.chat.activity.SingleChatCallActivity";

    private static final String CHANNEL_ID = "yz_call";
    private static final int NOTIFICATION_ID = 2101;

    /**
     * 1 once this device joined the call's channel, else 0.
     */
    public static int serviceState;

    private static String callType = "";
    private static boolean isCaller;
    private static int callPrice;

    /**
     * Starts a call with uid: callType "voice" or "video", isCaller false for an incoming call
     * (price is the caller's price per minute, 0 for the callee).
     */
    public static void start(Context context, String action, String uid, String callType, boolean isCaller, int price) {
        synchronized (CallService.class) {
            CallService.callType = callType;
            CallService.isCaller = isCaller;
            CallService.callPrice = price;
            serviceState = 0;
        }
        Intent screen = new Intent();
        screen.setClassName(context, CALL_SCREEN);
        screen.putExtra(EXTRA_UID, uid);
        screen.putExtra(EXTRA_CALL_TYPE, callType);
        screen.putExtra(EXTRA_IS_CALLER, isCaller);
        screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(screen);
        Intent intent = new Intent(context, CallService.class);
        intent.setAction(action);
        try {
            ContextCompat.startForegroundService(context, intent);
        } catch (RuntimeException e) {
            LogUtils.i("call service not started: " + e);
        }
    }

    /**
     * The call is over.
     */
    public static void stop(Context context) {
        synchronized (CallService.class) {
            callType = "";
            isCaller = false;
            callPrice = 0;
            serviceState = 0;
        }
        context.stopService(new Intent(context, CallService.class));
    }

    /**
     * "voice", "video", or "" when no call is in progress.
     */
    public static synchronized String getCallType() {
        return callType;
    }

    /**
     * The call turned from voice to video or back (CallHelper must be told the same).
     */
    public static synchronized void setCallType(String type) {
        if (!callType.isEmpty()) {
            callType = type;
        }
    }

    /**
     * STATE_VOICE, STATE_VIDEO, or 0 when no call is in progress.
     */
    public static synchronized int getCallTypeState() {
        if ("voice".equals(callType)) {
            return STATE_VOICE;
        }
        return "video".equals(callType) ? STATE_VIDEO : 0;
    }

    public static synchronized boolean isCaller_() {
        return isCaller;
    }

    /**
     * What the caller pays a minute (0 for the callee).
     */
    public static synchronized int getCallPrice() {
        return callPrice;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.call_notification_channel),
                    NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(getCallTypeState() == STATE_VIDEO ? R.string.call_notification_video : R.string.call_notification_voice))
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        if (getCallTypeState() == 0) {
            // the call ended before the service came up: started with startForegroundService, it
            // must still go foreground (above) before it stops
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
