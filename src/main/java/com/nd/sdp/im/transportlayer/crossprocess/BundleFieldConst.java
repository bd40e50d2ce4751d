/*
 * Keys for values put in an Android Bundle for cross-process results, such as conversation id,
 * success flag, member data, receipt summaries and error text.
 */
package com.nd.sdp.im.transportlayer.crossprocess;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 *
 * Bundle使用的字段常量
 */
public class BundleFieldConst {
    /**
     * Keys must stay distinct, or values would overwrite each other in one Bundle.
     */
    public static final String KEY_CONV_ID = "CONV_ID";
    public static final String KEY_IS_SUCCESS = "IS_SUCCESS";
    public static final String KEY_MEMBERS = "MEMBERS";
    public static final String KEY_MEMBERCOUNT = "MEMBER_COUNT";
    public static final String KEY_RECEIPT_SUMMARIES = "RECEIPT_SUMMARIES";
    public static final String KEY_ERROR_MSG = "ERROR_MSG";
    public static final String KEY_MEMBER_KICKED_REASON = "MEMBER_KICKED_REASON";

    public BundleFieldConst() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
