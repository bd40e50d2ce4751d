/*
 * Declares an empty service class whose constructor performs no work at runtime.
 */
package com.nd.android.weiboui.business.serviceExt;

import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogConfigService {

    public MicroblogConfigService() {
        // Never runs; only references ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
