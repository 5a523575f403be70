package com.ixnetor.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Static registry of the app context and of the activities that are alive, in start order.
 */
public class BaseApplication {

    public static Context context;

    private static final List<Activity> activityStacks = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activityStacks.contains(activity)) {
            activityStacks.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activityStacks.remove(activity);
    }

    public static List<Activity> getActivityStacks() {
        return activityStacks;
    }

    public static Resources getResource() {
        return context.getResources();
    }
}
