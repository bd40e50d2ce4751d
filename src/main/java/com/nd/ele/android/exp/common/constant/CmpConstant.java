/*
 * Groups string constants for cmp page addresses into nested classes: the enroll component host,
 * the page names and the parameter keys. All the values are static, so no instance is needed to
 * read them.
 */
package com.nd.ele.android.exp.common.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CmpConstant {
    public CmpConstant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static class PAGE_HOST {
        /**
         * The host ends with a slash, so a page name such as VOUCHER can follow it without an
         * added separator.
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
        public static final String UNIT_ID = "unit_id";
        public static final String USER_ID = "user_id";

        public PAGE_PARAM() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
