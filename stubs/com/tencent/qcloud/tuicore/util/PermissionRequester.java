package com.tencent.qcloud.tuicore.util;

import android.Manifest;
import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the chat UI kit's permission helper. It shows no reason dialog: request() calls
 * onGranted when the app holds the permission (for a group, each permission of it that the app
 * uses) and onDenied when it does not.
 */
public class PermissionRequester {
    private final String permission;
    private SimpleCallback callback;

    private PermissionRequester(String permission) {
        this.permission = permission;
    }

    public static PermissionRequester permission(String permission) {
        return new PermissionRequester(permission);
    }

    /**
     * Reason texts, icon and denied alert are dropped here, while the kit shows them in its
     * dialogs.
     */
    public PermissionRequester reason(String reason) {
        return this;
    }

    public PermissionRequester reasonTitle(String reasonTitle) {
        return this;
    }

    public PermissionRequester reasonIcon(int reasonIcon) {
        return this;
    }

    public PermissionRequester deniedAlert(String deniedAlert) {
        return this;
    }

    public PermissionRequester callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Context context = ActivityThread.currentApplication();
        String[] permissions = "android.permission-group.PHONE".equals(permission)
                ? new String[]{Manifest.permission.CALL_PHONE} : new String[]{permission};
        boolean granted = true;
        for (String p : permissions) {
            granted &= context.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
        }
        // The user is never asked. A missing permission goes straight to onDenied, where the kit
        // first requests it from the system.
        if (callback != null) {
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}
