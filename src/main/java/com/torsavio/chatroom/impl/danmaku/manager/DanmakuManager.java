package com.torsavio.chatroom.impl.danmaku.manager;

import android.content.Context;
import android.content.SharedPreferences;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Whether danmaku (comments flying over the video) are shown. The choice is kept in
 * SharedPreferences ("smart_live_danmaku", default on) and published to the live screens and the
 * chat bottom bars, which all follow one switch.
 */
public final class DanmakuManager {

    private static final String PREF = "smart_live_danmaku";
    private static final String KEY_DISPLAY = "display";

    private static volatile DanmakuManager sInstance;

    private final SharedPreferences mPrefs;
    private final BehaviorSubject<Boolean> mDisplaySubject;

    private DanmakuManager(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREF, Context.MODE_PRIVATE);
        mDisplaySubject = BehaviorSubject.create(mPrefs.getBoolean(KEY_DISPLAY, true));
    }

    public static DanmakuManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DanmakuManager.class) {
                if (sInstance == null) {
                    sInstance = new DanmakuManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Called at login so the stored switch is read before the first live screen opens.
     */
    public void preInit() {
        getDisplayStatus();
    }

    public boolean getDisplayStatus() {
        Boolean value = mDisplaySubject.getValue();
        return value == null || value;
    }

    /**
     * Stores the switch and tells every subscriber (also when unchanged, so a new bottom bar
     * picks up the state).
     */
    public void notifyDisplayStatusChange(boolean display) {
        mPrefs.edit().putBoolean(KEY_DISPLAY, display).apply();
        mDisplaySubject.onNext(display);
    }

    /**
     * The current switch first, then every change.
     */
    public Observable<Boolean> getDisplayStatusObservable() {
        return mDisplaySubject.asObservable();
    }
}
