/*
 * Fixed weight constants for recent-list sorting, with the extension sort priorities numbered 0 to
 * 4.
 */
package com.nd.android.im.extend.im.recent_contact;

/**
 * 各参数权重
 *
 *
 */
public interface ISortValueConst
{
    /**
     * 拓展列权重固定值，防止未定义情况
     */
    int LEFT_OFFSET_LEN = 50;

    /**
     * 拓展参数权重
     */
    int MSG_TIME_PRIORITY = 0;
    int TOP_TIME_PRIORITY = 1;
    int STRONG_REMIND_PRIORITY = 2;
    int PSP_WEIGHT_PRIORITY = 3;
    int END_TIME_PRIORITY = 4;
}
