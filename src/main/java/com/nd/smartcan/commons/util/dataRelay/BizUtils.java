package com.nd.smartcan.commons.util.dataRelay;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * <b>功能描述：<b>业务参数相关工具类 <br/>
 */
public final class BizUtils {

    public BizUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * <b>功能描述：<b>和操作
     * @param flag 原始值
     * @param mark 标记值
     * @return true
     *         False
     */
    public static boolean getAndFlag(int flag , int mark) {
        return ((flag & mark) == mark);
    }
}
