package com.nd.android.im.remindview.remindItem.cycleItem;

import android.text.TextUtils;

/**
 * A repeat cycle given by the day, month and week-day fields of the cron expression, e.g.
 * "* * ?" every day, "? * MON-FRI" on work days, "? * 2" every Monday.
 */
public class CycleItemCron implements ICycleItem {

    private final String mCron;

    public CycleItemCron(String pCron) {
        mCron = pCron;
    }

    @Override
    public String getCornString() {
        return mCron;
    }

    /**
     * Compares the last three fields of the expression with this cycle's.
     */
    @Override
    public boolean isValidForCronString(String pCronString) {
        if (TextUtils.isEmpty(pCronString)) {
            return false;
        }
        String[] fields = pCronString.trim().split("\\s+");
        if (fields.length < 6) {
            return false;
        }
        return (fields[3] + " " + fields[4] + " " + fields[5]).equals(mCron);
    }

    @Override
    public boolean isCustom() {
        return false;
    }

    @Override
    public boolean allowAppOnly() {
        return true;
    }
}
