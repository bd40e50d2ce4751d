package com.nd.smartcan.commons.util.exit;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells registered listeners when the app is about to leave (e.g. restart after a configuration
 * change).
 */
public final class ExitManager {

    private static final String TAG = "ExitManager";
    private static final ExitManager INSTANCE = new ExitManager();

    private final List<Runnable> mListeners = new CopyOnWriteArrayList<>();

    private ExitManager() {
    }

    public static ExitManager getInstance() {
        return INSTANCE;
    }

    public void addExitListener(Runnable listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeExitListener(Runnable listener) {
        mListeners.remove(listener);
    }

    /** Runs every listener; one failing does not stop the others. */
    public void notifyExit() {
        for (Runnable listener : mListeners) {
            try {
                listener.run();
            } catch (RuntimeException e) {
                Logger.w(TAG, "exit listener: " + e.getMessage());
            }
        }
    }

    public void clear() {
        mListeners.clear();
    }
}
