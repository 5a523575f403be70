/*
 * Turns a push bean into a system notification. On Android O and later it first makes sure the
 * channel exists. It then builds a launch intent with the push's extras and derives one id from
 * the push. That id serves both as the PendingIntent request code and as the notification id.
 * Sound and vibration follow the user's settings. A later push with the same id replaces the
 * earlier notification and its intent extras.
 */
package com.ixnetor.community.helper.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.im.msgpush.BasePushBean;
import com.ixnetor.community.entity.im.msgpush.PushAnchorLiveBean;
import com.ixnetor.community.helper.SettingManager;

/**
 * Shows pushes (cid 2033 and the like) as notifications of the system bar. A tap opens the app; for
 * an anchor's live (PushAnchorLiveBean) the room id and key ride along in the intent.
 */
public class YzPushNotificationManager {

    /**
     * The channel is created only when missing, so after the first creation, changes to its name
     * or importance here do not reach existing installs.
     */
    public static final String CHANNEL_ID = "yz_push";
    /**
     * Keys of the extras placed on the launch intent.
     */
    public static final String EXTRA_ACTION_TYPE = "push_action_type";
    public static final String EXTRA_ROOM_ID = "push_room_id";
    public static final String EXTRA_ROOM_KEY = "push_room_key";

    private static YzPushNotificationManager instance;

    public static synchronized YzPushNotificationManager getInstance() {
        if (instance == null) {
            instance = new YzPushNotificationManager();
        }
        return instance;
    }

    /**
     * One notification a msgid (a push without msgid gets one from its text).
     */
    public void showNotification(BasePushBean bean) {
        Context context = YzApplication.context;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || bean == null) {
            return;
        }
        // Notification channels exist only from API 26; later calls find the channel and skip
        // creating it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    ResourceUtils.getString(R.string.im_push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Falls back to a bare ACTION_MAIN intent restricted to this package when the app has no
        // launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        // NEW_TASK is needed to start an activity from an application context; SINGLE_TOP lets an
        // instance already on top receive the intent instead of a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_ACTION_TYPE, bean.actionType);
        if (bean instanceof PushAnchorLiveBean) {
            intent.putExtra(EXTRA_ROOM_ID, ((PushAnchorLiveBean) bean).roomId);
            intent.putExtra(EXTRA_ROOM_KEY, ((PushAnchorLiveBean) bean).roomkey);
        }
        // For example, msgid "abc" gives id 96354, its hashCode. Without a msgid, the id comes
        // from the title and content joined together, and a null title becomes the text "null".
        // Two pushes with the same text therefore share an id and replace each other.
        int id = StringUtils.isNotEmpty(bean.msgid) ? bean.msgid.hashCode() : String.valueOf(bean.title + bean.content).hashCode();
        // The id as request code keeps PendingIntents of different notifications apart.
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching one. FLAG_IMMUTABLE is required
        // when targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String title = StringUtils.isNotEmpty(bean.title) ? bean.title : ResourceUtils.getString(R.string.app_name);
        // Starts silent and without vibration; on Android O and later the channel's own settings
        // govern instead of these defaults.
        int defaults = 0;
        if (SettingManager.getInstance().isSoundNotify()) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (SettingManager.getInstance().isShakeNotify()) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(bean.content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bean.content))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(defaults)
                .setWhen(System.currentTimeMillis())
                .build();
        // Reusing an id replaces the notification already shown with that id.
        manager.notify(id, notification);
    }
}
