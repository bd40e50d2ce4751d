/*
 * Enum implementing BaseUrlPlatform with a single RELEASE constant. RELEASE supplies the fixed
 * release base URL and reports that responses are not mocked.
 */
package com.nd.hy.ele.android.search.request.config;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum  EleSearchUrlPlatform implements BaseUrlPlatform {

    RELEASE {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public String getBaseUrl() {
            return RELEASE_BASE_URL;
        }

        @Override
        public boolean isMock() {
            return false;
        }
    }

    ;

    /**
     * A compile-time constant string is inlined where it is used. That is why getBaseUrl in the
     * RELEASE body can read it even though it is declared below the constant.
     */
    private static final String RELEASE_BASE_URL = "https://search-gateway.example/";

    EleSearchUrlPlatform() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
