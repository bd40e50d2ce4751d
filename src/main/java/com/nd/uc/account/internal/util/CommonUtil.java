package com.nd.uc.account.internal.util;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 通用工具类
 */
public final class CommonUtil {

    private CommonUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断是否是内部错误
     *
     * @param errCode 错误代码
     * @return true:500-599 错误或网络错误   false:其他错误
     */
    public static boolean is5xx(int errCode) {
        // 500 to 599 are server errors; 1002 is counted with them as the network-error case.
        return  (errCode >= 500 && errCode < 600) || errCode == 1002;
    }

}
