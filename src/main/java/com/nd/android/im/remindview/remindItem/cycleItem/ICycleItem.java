package com.nd.android.im.remindview.remindItem.cycleItem;

/**
 * A repeat cycle the user can pick for a remind; it stands for the day, month and week-day part
 * of the remind's cron expression.
 */
public interface ICycleItem extends java.io.Serializable {

    /**
     * @return the "day-of-month month day-of-week" part of the cron expression; "" for no repeat
     */
    String getCornString();

    /**
     * @return true when the cron expression repeats the way this item does
     */
    boolean isValidForCronString(String pCronString);

    /**
     * @return true for a cycle the user made himself
     */
    boolean isCustom();

    /**
     * @return true when a remind of this cycle may only remind inside the app (no sms or call)
     */
    boolean allowAppOnly();
}
