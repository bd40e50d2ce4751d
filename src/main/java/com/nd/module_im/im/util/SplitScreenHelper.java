package com.nd.module_im.im.util;

import android.app.Activity;
import android.content.Context;

import com.nd.sdp.android.im.split_screen.OnScreenChangeListener;
import com.nd.sdp.android.im.split_screen.ScreenState;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * The chat screens' access to the split screen (a second chat at the bottom of the screen). The
 * split-screen view itself is not in the app: the helper keeps its state and listeners, and the
 * split never opens, so nothing is stored to show again.
 */
public final class SplitScreenHelper {

    private static final Map<String, OnScreenChangeListener> sListeners = new ConcurrentHashMap<>();
    private static final List<Runnable> sRecalledListeners = new CopyOnWriteArrayList<>();
    private static volatile ScreenState sState = ScreenState.CLOSED;
    private static volatile int sHeight;

    private SplitScreenHelper() {
    }

    public static boolean isSplitShowing(Context context) {
        return sState == ScreenState.BOTTOM_SHOWING;
    }

    public static void showSplitScreen(Context context) {
        if (sState == ScreenState.BOTTOM_HIDDEN) {
            setState(ScreenState.BOTTOM_SHOWING);
        }
    }

    public static void hideSplitScreen(Context context) {
        if (sState == ScreenState.BOTTOM_SHOWING) {
            setState(ScreenState.BOTTOM_HIDDEN);
        }
    }

    public static void closeSplitScreen(Context context) {
        if (sState != ScreenState.CLOSED) {
            setState(ScreenState.CLOSED);
        }
    }

    /** Opens the split screen on a message: needs the split-screen view, which the app lacks. */
    public static void showWithMessage(Context context, ISDPMessage message) {
    }

    /** Shows again a split screen that was open when the user left; none is ever stored. */
    public static void showIfHadStorage(Activity activity, long userId) {
    }

    public static void clearFragmentInfoStorage() {
    }

    public static void updateHeight(int height) {
        sHeight = height;
    }

    public static void registerScreenChangeListener(Context context, String tag, OnScreenChangeListener listener) {
        sListeners.put(tag, listener);
    }

    public static void unregisterScreenChangeListener(Context context, String tag) {
        sListeners.remove(tag);
    }

    public static void addSplitMessageRecalledListener(Runnable listener) {
        sRecalledListeners.add(listener);
    }

    public static void removeSplitMessageRecalledListener(Runnable listener) {
        sRecalledListeners.remove(listener);
    }

    private static void setState(ScreenState state) {
        sState = state;
        for (OnScreenChangeListener listener : sListeners.values()) {
            listener.onStateChange(state);
        }
    }
}
