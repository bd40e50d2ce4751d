package com.nd.smartcan.appfactory.script.hotfix.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.appfactory.script.hotfix.ILightUpdatePolicy;

/**
 * Asks the server about a light app at most once every {@link #CHECK_INTERVAL_MS}; the time of the
 * last check is kept per component in the shared preferences {@link #SP_NAME}.
 */
public class SystemLightUpdatePolicy implements ILightUpdatePolicy {
    static final long CHECK_INTERVAL_MS = 30 * 60 * 1000L;

    private final Context mContext;

    public SystemLightUpdatePolicy(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public boolean needServerCheck(String componentId) {
        SharedPreferences sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long last = sp.getLong(componentId, 0);
        if (now - last < CHECK_INTERVAL_MS && now >= last) {
            return false;
        }
        sp.edit().putLong(componentId, now).apply();
        return true;
    }
}
