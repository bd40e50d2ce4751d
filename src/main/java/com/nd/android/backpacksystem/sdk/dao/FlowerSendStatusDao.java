package com.nd.android.backpacksystem.sdk.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * When the user last sent flowers to whom, kept on the device.
 */
public class FlowerSendStatusDao {

    private static final String PREFS = "flower_send_status";

    private SharedPreferences prefs() {
        return AppFactory.instance().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Keeps that the user uid sent flowers to toUid at the time. */
    public void saveData(long uid, long toUid, long time) {
        prefs().edit().putLong(uid + "_" + toUid, time).apply();
    }

    /** When the user uid last sent flowers to toUid; 0 when never. */
    public long getData(long uid, long toUid) {
        return prefs().getLong(uid + "_" + toUid, 0);
    }
}
