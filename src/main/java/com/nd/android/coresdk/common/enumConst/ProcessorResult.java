/*
 * Three-value outcome of a processor step; declaration order gives FINISH ordinal 0, CONTINUE 1
 * and UNKNOWN 2.
 */
package com.nd.android.coresdk.common.enumConst;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 处理器返回值
 */
public enum ProcessorResult {
    /**
     * 完成
     */
    FINISH,

    /**
     *继续向下传递
     */
    CONTINUE,

    /**
     * 未知
     */
    UNKNOWN;

    ProcessorResult(){
        if(false){
            System.out.println(ImAppFix.class);
        }
    }
}
