package com.ixnetor.community.util;

import android.app.Activity;
import android.content.Intent;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide actions.
 */
public class YzUtils {

    /**
     * Starts the app again from its launcher in a new task and ends this process, so that settings
     * read once at start (the server hosts) are read again.
     */
    public static void restartApp() {
        Intent intent = new Intent(BaseApplication.context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApplication.context.startActivity(intent);
        List<Activity> activities = new ArrayList<>(BaseApplication.getActivityStacks());
        for (Activity activity : activities) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
