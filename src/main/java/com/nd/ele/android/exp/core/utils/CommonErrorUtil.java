/*
 * Shows the shared default error toast by passing null to ErrorHandlerUtil.showErrorToast, which
 * is the same call ActionRuleUtil makes when a rule has no message.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CommonErrorUtil {

    public CommonErrorUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * 显示默认错误
     */
    public static void showDefaultErrorToast() {
        ErrorHandlerUtil.showErrorToast(null);
    }


}
