/*
 * Holds string constants for the enroll component in three nested classes: its host, its page
 * names and its page parameter names.
 */
package com.nd.hy.android.lesson.core.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Description :CMP相关建设
 * PackageName: com.nd.hy.android.lesson.core.constant
 */

public class CmpConstant {
    public CmpConstant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static class PAGE_HOST {
        /**
         * Ends with a slash, so a PAGE_NAME value can follow it directly with no separator added.
         */
        public static final String ENROLL_HOST = "cmp://com.nd.sdp.component.elearn-enroll/";

        public PAGE_HOST() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static class PAGE_NAME {
        public static final String VOUCHER = "voucher";
        public static final String SCANNING = "scanning";

        public PAGE_NAME() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static class PAGE_PARAM {
        /**
         * Plain snake_case parameter names; unit_id here and KEY_ELENROLL_UNIT_ID in
         * SdpEventConstans are different strings.
         */
        public static final String UNIT_ID = "unit_id";
        public static final String USER_ID = "user_id";

        public PAGE_PARAM() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
