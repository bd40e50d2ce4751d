/*
 * Stand-in for com.tencent.smtt.sdk.QbSdk of Tencent's X5 browser SDK (TBS), which no Maven
 * registry serves. There is no X5 core in this build: the core version is 0.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    /**
     * @return the installed X5 core version; 0: none
     */
    public static int getTbsVersion(Context context) {
        return 0;
    }
}
