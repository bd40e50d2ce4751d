package com.nd.sdp.hyacinthpush.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.sdp.hyacinthpush.utils.ServiceLoaderUtils;
import com.nd.sdp.push.extension.HyacinthNotifyMessage;
import com.nd.sdp.push.extension.HyacinthPushMessage;
import com.nd.sdp.push.extension.IPushReceiver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries what a push plugin receives to the registered {@link IPushReceiver}s (found through the
 * service loader on first use, or added by hand).
 */
public enum HyacinthPushBus {
    INSTANCE;

    private final List<IPushReceiver> receivers = new CopyOnWriteArrayList<>();
    private volatile boolean loaded = false;

    private List<IPushReceiver> receivers() {
        if (!loaded) {
            synchronized (this) {
                if (!loaded) {
                    for (IPushReceiver receiver : ServiceLoaderUtils.getFromServiceLoader(IPushReceiver.class)) {
                        if (!receivers.contains(receiver)) {
                            receivers.add(receiver);
                        }
                    }
                    loaded = true;
                }
            }
        }
        return receivers;
    }

    public void addPushReceiver(IPushReceiver receiver) {
        if (receiver != null && !receivers().contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void removePushReceiver(IPushReceiver receiver) {
        receivers.remove(receiver);
    }

    /**
     * Forgets all receivers; they are loaded again on next use.
     */
    public void clearPushReceivers() {
        synchronized (this) {
            receivers.clear();
            loaded = false;
        }
    }

    public void onPushStateChange(@NonNull Context context, int errorCode, @Nullable Throwable throwable) {
        for (IPushReceiver receiver : receivers()) {
            receiver.onPushStateChange(context, errorCode, throwable);
        }
    }

    public void onCustomMessageReceive(@NonNull Context context, @NonNull HyacinthPushMessage message) {
        for (IPushReceiver receiver : receivers()) {
            receiver.onCustomMessageReceive(context, message);
        }
    }

    public void onAliasCallback(@NonNull Context context, @NonNull String msg, int sign, int resCode) {
        for (IPushReceiver receiver : receivers()) {
            receiver.onAliasCallback(context, msg, sign, resCode);
        }
    }

    public void onTagsCallback(@NonNull Context context, @NonNull String[] tags, int resCode, int errCode) {
        for (IPushReceiver receiver : receivers()) {
            receiver.onTagsCallback(context, tags, resCode, errCode);
        }
    }

    public void onNotifyMessageClick(@NonNull Context context, @NonNull HyacinthPushMessage message) {
        for (IPushReceiver receiver : receivers()) {
            receiver.onNotifyMessageClick(context, message);
        }
    }

    public void onNotifyMessageReceive(@NonNull Context context, @NonNull HyacinthNotifyMessage message) {
        for (IPushReceiver receiver : receivers()) {
            receiver.onNotifyMessageReceive(context, message);
        }
    }
}
