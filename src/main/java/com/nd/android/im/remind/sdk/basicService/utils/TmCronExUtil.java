package com.nd.android.im.remind.sdk.basicService.utils;

import android.text.TextUtils;

/**
 * Reads the repeat cycle of a remind's cron expression ("sec min hour day-of-month month
 * day-of-week"): every day when both day fields are open, every week when only the day of the
 * week is set.
 */
public final class TmCronExUtil {

    private TmCronExUtil() {
    }

    public static TmCronType parseCronType(String pCron) {
        if (TextUtils.isEmpty(pCron)) {
            return TmCronType.NONE;
        }
        String[] fields = pCron.trim().split("\\s+");
        if (fields.length < 6) {
            return TmCronType.NONE;
        }
        String dayOfMonth = fields[3];
        String month = fields[4];
        String dayOfWeek = fields[5];
        if (!isOpen(month)) {
            return TmCronType.NONE;
        }
        if (isOpen(dayOfMonth) && isOpen(dayOfWeek)) {
            return TmCronType.EVERY_DAY;
        }
        if (isOpen(dayOfMonth) && !isOpen(dayOfWeek)) {
            return TmCronType.EVERY_WEEK;
        }
        return TmCronType.NONE;
    }

    private static boolean isOpen(String pField) {
        return "*".equals(pField) || "?".equals(pField);
    }
}
