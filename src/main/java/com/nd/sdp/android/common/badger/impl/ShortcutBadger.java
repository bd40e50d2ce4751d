package com.nd.sdp.android.common.badger.impl;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The launcher icon's badge (the unread count on the app icon). The count goes to the launcher
 * by the common badge broadcast (BADGE_COUNT_UPDATE with the launcher activity); a launcher that
 * reads the count from the notification gets the notification too.
 */
public final class ShortcutBadger {
    static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";
    static final String EXTRA_BADGE_COUNT = "badge_count";
    static final String EXTRA_PACKAGE_NAME = "badge_count_package_name";
    static final String EXTRA_CLASS_NAME = "badge_count_class_name";

    private final Context mContext;
    private Notification mNotification;

    private ShortcutBadger(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ShortcutBadger with(Context context) {
        return new ShortcutBadger(context);
    }

    public ShortcutBadger notification(Notification notification) {
        mNotification = notification;
        return this;
    }

    public Notification getNotification() {
        return mNotification;
    }

    /**
     * Shows the count on the icon; 0 or less clears it.
     */
    public void count(int badgeCount) {
        Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra(EXTRA_BADGE_COUNT, Math.max(badgeCount, 0));
        intent.putExtra(EXTRA_PACKAGE_NAME, mContext.getPackageName());
        if (launcher != null) {
            intent.putExtra(EXTRA_CLASS_NAME, launcher.getClassName());
        }
        mContext.sendBroadcast(intent);
    }

    public void remove() {
        count(0);
    }
}
