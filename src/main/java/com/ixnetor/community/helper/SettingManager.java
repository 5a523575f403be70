/*
 * Holds five on/off user settings in fields and persists them in the private "Setting" shared
 * preferences file. initConfig loads the fields with their defaults, which are true except for
 * ybHongbaoNoDisturb. Each setter updates its field and then rewrites all five values through
 * saveConfig. Getters read only the fields, so initConfig must run first, or they report false.
 * The first-run flag is read and written directly in the preferences instead.
 */
package com.ixnetor.community.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.YzApplication;

public class SettingManager {

    private static SettingManager instance;
    private SharedPreferences sharedPreferences;
    /**
     * Created lazily and reused for every write, including the first-run flag.
     */
    private SharedPreferences.Editor editor;
    private boolean soundNotify;
    private boolean shakeNotify;
    private boolean launchSoundNotify;
    private boolean homePageMenuPressSound;
    private boolean ybHongbaoNoDisturb;


    private final String LAUNCH_SOUND_KEY = "launch_sound";
    private final String SOUND_NOTIFY_KEY = "soundNotify";
    private final String SHAKE_NOTIFY_KEY = "shakeNotify";
    private final String HOMEPAGE_MENU_PRESS_KEY = "homePageMenuPress";
    private final String YB_HONGBAO_NO_DISTURB = "ybHongbaoNoDisturb";



    public boolean isSoundNotify() {
        return soundNotify;
    }

    /**
     * True only when the chat type is 16 and the setting is on; any other chat type gives false.
     */
    public boolean isYbHongbaoNoDisturb(int chatType) {
        return chatType== 16&&ybHongbaoNoDisturb;
    }
    public boolean isYbHongbaoNoDisturb(){
        return ybHongbaoNoDisturb;
    }

    /**
     * Reads true until setFirstRunToFalse has committed false.
     */
    public boolean isFirstRun() {
        return getSharedPreferences().getBoolean("isFirstRun", true);
    }

    public void setSoundNotify(boolean soundNotify) {
        this.soundNotify = soundNotify;
        saveConfig();
    }

    public void setYbHongbaoNoDisturb(boolean ybHongbaoNoDisturb) {
        this.ybHongbaoNoDisturb = ybHongbaoNoDisturb;
        saveConfig();
    }


    public boolean isLaunchSoundNotify() {
        return launchSoundNotify;
    }

    public void setLaunchSoundNotify(boolean launchSoundNotify) {
        this.launchSoundNotify = launchSoundNotify;
        saveConfig();
    }

    public boolean isHomePageMenuPressSound() {
        return homePageMenuPressSound;
    }

    public void setHomePageMenuPressSound(boolean homePageMenuPressSound) {
        this.homePageMenuPressSound = homePageMenuPressSound;
        saveConfig();
    }

    public boolean isShakeNotify() {
        return shakeNotify;
    }

    public void setShakeNotify(boolean shakeNotify) {
        this.shakeNotify = shakeNotify;
        saveConfig();
    }

    public static SettingManager getInstance() {

        if (instance == null) {
            instance = new SettingManager();
        }
        return instance;
    }

    /**
     * YzApplication.context must be set before the first call; after that the preferences object
     * is cached.
     */
    private SharedPreferences getSharedPreferences() {

        LogUtils.i("YzApplication.context:"+YzApplication.context);
        if (sharedPreferences == null) {
            sharedPreferences = YzApplication.context
                    .getSharedPreferences("Setting", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    private SharedPreferences.Editor getEditor() {

        if (editor == null) {
            editor = getSharedPreferences().edit();
        }
        return editor;
    }

    /**
     * Writes every field, not just the changed one. A setter called before initConfig would
     * therefore store false for each setting that was never loaded. commit writes synchronously.
     */
    private void saveConfig() {
        getEditor().putBoolean(SOUND_NOTIFY_KEY, soundNotify);
        getEditor().putBoolean(SHAKE_NOTIFY_KEY, shakeNotify);
        getEditor().putBoolean(LAUNCH_SOUND_KEY, launchSoundNotify);
        getEditor().putBoolean(YB_HONGBAO_NO_DISTURB, ybHongbaoNoDisturb);
        getEditor().putBoolean(HOMEPAGE_MENU_PRESS_KEY, homePageMenuPressSound);
        getEditor().commit();
    }

    public void setFirstRunToFalse(){
        getEditor().putBoolean("isFirstRun", false).commit();
    }
    /**
     * Unstored keys fall back to these defaults: true for sound, shake, launch sound and menu
     * press sound, false for the no-disturb setting.
     */
    public void initConfig() {
        soundNotify = getSharedPreferences().getBoolean(SOUND_NOTIFY_KEY, true);
        shakeNotify = getSharedPreferences().getBoolean(SHAKE_NOTIFY_KEY, true);
        ybHongbaoNoDisturb = getSharedPreferences().getBoolean(YB_HONGBAO_NO_DISTURB, false);
        launchSoundNotify = getSharedPreferences().getBoolean(LAUNCH_SOUND_KEY, true);
        homePageMenuPressSound = getSharedPreferences().getBoolean(HOMEPAGE_MENU_PRESS_KEY, true);
    }
}
