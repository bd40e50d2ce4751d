package com.nd.sdp.im.transportlayer.detectBekilled;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Finds out whether the transport service was killed while the IM was running. The service marks
 * itself alive when it is created ({@link #startCheckAlive()}); a check made later asks whether the
 * previous run ended without a normal stop, which is when the mark of an earlier process is still
 * there.
 */
public class DetectBekilledManager {

    private static final String PREF_NAME = "im_transport_alive";
    private static final String KEY_ALIVE_PID = "alive_pid";

    /**
     * Receives the result of {@link #checkAlive(IDetectBekilledCallback)}.
     */
    public interface IDetectBekilledCallback {
        void onDetectBeKilled(boolean isBeKilled);
    }

    private static volatile DetectBekilledManager instance;

    private final SharedPreferences preferences;
    private int previousPid = 0;

    private DetectBekilledManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static DetectBekilledManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DetectBekilledManager.class) {
                if (instance == null) {
                    instance = new DetectBekilledManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Remembers the mark of the previous run and marks this process alive.
     */
    public synchronized void startCheckAlive() {
        previousPid = preferences.getInt(KEY_ALIVE_PID, 0);
        preferences.edit().putInt(KEY_ALIVE_PID, android.os.Process.myPid()).apply();
    }

    /**
     * Marks a normal stop: the next start is not taken as a kill.
     */
    public synchronized void stopCheckAlive() {
        preferences.edit().remove(KEY_ALIVE_PID).apply();
    }

    /**
     * Reports whether an earlier process was still marked alive when this one started.
     */
    public void checkAlive(IDetectBekilledCallback callback) {
        if (callback == null) {
            return;
        }
        boolean killed;
        synchronized (this) {
            killed = previousPid != 0 && previousPid != android.os.Process.myPid();
        }
        callback.onDetectBeKilled(killed);
    }
}
