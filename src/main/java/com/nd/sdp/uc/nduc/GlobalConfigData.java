/*
 * Mutable static fields shared across the process: an int starting at 1, a flag starting false and
 * an Org starting null.
 */
package com.nd.sdp.uc.nduc;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Org;

public class GlobalConfigData {

    public static int i = 1;

    public static boolean sHasCheckedOnlyOrg = false;
    public static Org sOnlyRealOrg = null;

    public GlobalConfigData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
