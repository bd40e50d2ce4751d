/*
 * Defines the flag values stored with each context entry: DEFAULT is 0 and ADD_HTTP_HEADER is bit
 * 1. BizContext combines them with the stored flag by bitwise OR, and the storages match them by
 * bitwise AND.
 */
package com.nd.smartcan.commons.util.dataRelay;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * <b>功能描述：<b>业务参数上下文存储常量表 <br/>
 */
public class BizConstant {

    public BizConstant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * <b>功能描述：<b>存储标志 <br/>
     */
    public enum BizFlag {

        /** 默认存储 **/
        DEFAULT(0),

        /** 添加到 http header 中 **/
        ADD_HTTP_HEADER(1);

        private final int FlagValue;

        BizFlag(int value) {
            FlagValue = value;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public int getFlagValue() {
            return FlagValue;
        }
    }
}
