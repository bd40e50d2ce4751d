package com.nd.smartcan.commons.util.notify;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the owners of notification channels and asks them to rebuild their channels when the
 * configuration changes.
 */
public final class NotificationChannelManager {

    private static final String TAG = "NotificationChannelManager";
    private static final NotificationChannelManager INSTANCE = new NotificationChannelManager();

    private final List<ICreateNotificationChannel> mObservers = new CopyOnWriteArrayList<>();

    private NotificationChannelManager() {
    }

    public static NotificationChannelManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(ICreateNotificationChannel observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void deleteObserver(ICreateNotificationChannel observer) {
        mObservers.remove(observer);
    }

    public void deleteAll() {
        mObservers.clear();
    }

    /** Asks every owner to rebuild its channels; one failing does not stop the others. */
    public void notifyObservers(Context context) {
        for (ICreateNotificationChannel observer : mObservers) {
            try {
                observer.recreateNotificationChannel(context);
            } catch (RuntimeException e) {
                Logger.w(TAG, "recreateNotificationChannel: " + e.getMessage());
            }
        }
    }
}
