package com.nd.android.im.remindview.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The free text-message / call remind count: rows listen for its change, which is looked for
 * again when a page comes back (e.g. from the VIP page).
 */
public final class VipComponentUtils {

    private static final List<onFreeCountChangedListener> LISTENERS = new CopyOnWriteArrayList<>();

    private VipComponentUtils() {
    }

    public static void addCountChangedListener(onFreeCountChangedListener pListener) {
        LISTENERS.add(pListener);
    }

    public static void removeCountChangedListener(onFreeCountChangedListener pListener) {
        LISTENERS.remove(pListener);
    }

    public static void onResumeFromVipComponent() {
        for (onFreeCountChangedListener listener : LISTENERS) {
            listener.onCountChanged();
        }
    }

    public interface onFreeCountChangedListener {
        void onCountChanged();
    }
}
