package com.nd.android.im.remindview.remindItem.cycleItem;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The repeat cycles a remind can have: none, every day, on work days, every week (on Monday).
 */
public final class CycleItemFactory {

    private static final ICycleItem NONE = new CycleItemNone();
    private static final List<ICycleItem> ITEMS;

    static {
        List<ICycleItem> items = new ArrayList<>();
        items.add(NONE);
        items.add(new CycleItemCron("* * ?"));
        items.add(new CycleItemCron("? * MON-FRI"));
        items.add(new CycleItemCron("? * 2"));
        ITEMS = Collections.unmodifiableList(items);
    }

    private CycleItemFactory() {
    }

    public static List<ICycleItem> getCycleItems() {
        return ITEMS;
    }

    /**
     * @return the cycle of a cron part ("day month week-day"); no repeat for "" or an unknown one
     */
    public static ICycleItem getCycleItem(String pCornString) {
        if (!TextUtils.isEmpty(pCornString)) {
            for (ICycleItem item : ITEMS) {
                if (pCornString.equals(item.getCornString())) {
                    return item;
                }
            }
        }
        return NONE;
    }
}
