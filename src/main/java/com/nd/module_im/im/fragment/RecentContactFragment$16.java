package com.nd.module_im.im.fragment;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.observer.IIMDbUpgradeListener;

/**
 * Lookup tables that turn enum ordinals into the case numbers of switch statements over
 * UPGRADE_STATUS and IMConnectionStatus.
 */
class RecentContactFragment$16 {
    /**
     * The table is sized from values(), so it covers every constant present at run time. Constants
     * without an entry read as 0, which matches no case.
     */
    static final int[] $SwitchMap$nd$sdp$android$im$sdk$im$observer$IIMDbUpgradeListener$UPGRADE_STATUS = new int[IIMDbUpgradeListener.UPGRADE_STATUS.values().length];
    static final int[] $SwitchMap$nd$sdp$android$im$sdk$im$enumConst$IMConnectionStatus;

    static {
        // Each assignment is guarded by its own catch. If a constant is missing from the enum at
        // run time, only that entry is skipped and the rest of the table still loads.
        try {
            $SwitchMap$nd$sdp$android$im$sdk$im$observer$IIMDbUpgradeListener$UPGRADE_STATUS[IIMDbUpgradeListener.UPGRADE_STATUS.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$nd$sdp$android$im$sdk$im$observer$IIMDbUpgradeListener$UPGRADE_STATUS[IIMDbUpgradeListener.UPGRADE_STATUS.FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$nd$sdp$android$im$sdk$im$observer$IIMDbUpgradeListener$UPGRADE_STATUS[IIMDbUpgradeListener.UPGRADE_STATUS.PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Built the same way as the table above, with cases 1 to 3 for CONNECTING, DISCONNECT and
        // RECEIVING.
        $SwitchMap$nd$sdp$android$im$sdk$im$enumConst$IMConnectionStatus = new int[IMConnectionStatus.values().length];
        try {
            $SwitchMap$nd$sdp$android$im$sdk$im$enumConst$IMConnectionStatus[IMConnectionStatus.CONNECTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$nd$sdp$android$im$sdk$im$enumConst$IMConnectionStatus[IMConnectionStatus.DISCONNECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$nd$sdp$android$im$sdk$im$enumConst$IMConnectionStatus[IMConnectionStatus.RECEIVING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
