/*
 * Keeps one process-wide stack of activities. addActivity pushes through the singleton, and the
 * static removeActivity drops the entry equal to the given activity.
 */
package com.example.http.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面管理: the activities that are alive, in the order they were created.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
