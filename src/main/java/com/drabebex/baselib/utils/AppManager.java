/*
 * Keeps open activities in one shared stack and can finish all of them. Both static accessors
 * return the same instance.
 */
package com.drabebex.baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // No duplicate check is done; adding the same Activity twice stores it twice.
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes only the first matching entry.
        activityStack.remove(activity);
    }

    public boolean isActivityStackEmpty() {
        return activityStack.isEmpty();
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        // Iterates over a copy so that the stack can change while activities finish; the stack is
        // then cleared anyway.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
