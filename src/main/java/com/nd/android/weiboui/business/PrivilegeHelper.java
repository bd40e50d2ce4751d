package com.nd.android.weiboui.business;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;

/**
 * The privileged praise's counts: how many praises the user may still give a microblog (the
 * configured maximum less those given), the threshold from which the praise panel offers more than
 * one, and whether one more may be given.
 */
public final class PrivilegeHelper {

    private PrivilegeHelper() {
    }

    public static int getMaxPraise() {
        return PrivilegeManager.sMaxPraise;
    }

    public static int getThreshold() {
        return PrivilegeManager.sThreshold;
    }

    /** The praises left to give: the maximum less the praises already given (none without a counter). */
    public static int getPraisedRemain(CmtIrtObjectCounter counter) {
        int given = counter == null ? 0 : counter.getPraisedAlready();
        return Math.max(0, getMaxPraise() - given);
    }

    public static boolean canPrivilegeHelperPraise(CmtIrtObjectCounter counter) {
        return getPraisedRemain(counter) > 0;
    }
}
