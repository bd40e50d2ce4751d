package com.nd.hy.android.e.train.certification.library.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 跨组件相关
 */
public class CmpConstant {

    public CmpConstant() {
        // Boolean.FALSE unboxes to false, so this constructor and each nested one leave no
        // observable effect.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /** 组件地址 */
    public static class PAGE_HOST {
        /** 选课组件地址 */
        public static final String ENROLL_HOST = "cmp://com.nd.sdp.component.elearn-enroll/";

        public PAGE_HOST() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static class PAGE_NAME {
        public static final String SCANNING = "scanning"; // 签到-组件签到页页面
        public static final String VOUCHER = "voucher";

        public PAGE_NAME() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
    /** 页面参数 */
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
