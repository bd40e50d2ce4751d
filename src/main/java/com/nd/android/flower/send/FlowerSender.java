package com.nd.android.flower.send;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the code that asked for a flower send (a page opened for a result, a business that
 * listens) how the send ended.
 */
public final class FlowerSender {

    private static final FlowerSender INSTANCE = new FlowerSender();

    private final List<OnSendResultListener> listeners = new ArrayList<>();

    private FlowerSender() {
    }

    public static FlowerSender getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(OnSendResultListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(OnSendResultListener listener) {
        listeners.remove(listener);
    }

    /** Hands the result of a send (status -1 failed) to the listeners. */
    public void onSendResult(int status, long toUid, String message) {
        List<OnSendResultListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (OnSendResultListener l : copy) {
            l.onSendResult(status, toUid, message);
        }
    }

    /** Gets the result of a flower send. */
    public interface OnSendResultListener {
        void onSendResult(int status, long toUid, String message);
    }
}
