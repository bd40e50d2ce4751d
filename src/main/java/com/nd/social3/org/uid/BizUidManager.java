package com.nd.social3.org.uid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user (and organization) each business component chose to act as, kept per component key.
 */
public final class BizUidManager {

    /** Entry point, as {@code BizUidManager.Companion.instance(context)}. */
    public static final Companion Companion = new Companion();

    private static final String PREF_NAME = "social3_org_biz_uid";
    private static volatile BizUidManager sInstance;

    private final SharedPreferences mPreferences;

    private BizUidManager(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveBizSelected(String componentKey, long uid, long orgId) {
        mPreferences.edit()
                .putLong(componentKey + ".uid", uid)
                .putLong(componentKey + ".org_id", orgId)
                .apply();
    }

    /** The chosen user of the component, 0 when none. */
    public long getBizUid(String componentKey) {
        return mPreferences.getLong(componentKey + ".uid", 0);
    }

    /** The chosen organization of the component, 0 when none. */
    public long getBizOrgId(String componentKey) {
        return mPreferences.getLong(componentKey + ".org_id", 0);
    }

    public static final class Companion {
        private Companion() {
        }

        public BizUidManager instance(Context context) {
            if (sInstance == null) {
                synchronized (BizUidManager.class) {
                    if (sInstance == null) {
                        sInstance = new BizUidManager(context);
                    }
                }
            }
            return sInstance;
        }
    }
}
