package com.nd.android.im.remindview.utils;

/**
 * TODO
 */
public class StringUtils {
}
