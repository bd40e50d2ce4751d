package com.nd.android.im.remindview.remindItem.remindMethodItem;

import com.nd.android.im.remindview.remindItem.OnCycleSelectListener;
import com.nd.android.im.remindview.remindItem.cycleItem.ICycleItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Passes the editor's repeat cycle choice on to the rows that listen (the method row). */
public final class CycleSelectListenerProxy {

    private static final List<OnCycleSelectListener> LISTENERS = new CopyOnWriteArrayList<>();

    private CycleSelectListenerProxy() {
    }

    public static void registerListener(OnCycleSelectListener pListener) {
        LISTENERS.add(pListener);
    }

    public static void unregisterListener(OnCycleSelectListener pListener) {
        LISTENERS.remove(pListener);
    }

    public static void onCycleSelect(ICycleItem pItem) {
        for (OnCycleSelectListener listener : LISTENERS) {
            listener.onCycleSelect(pItem);
        }
    }
}
