package com.nd.android.im.remind.sdk.basicService.utils;

/**
 * The repeat cycle a cron expression describes.
 */
public enum TmCronType {
    NONE,
    EVERY_DAY,
    EVERY_WEEK
}
