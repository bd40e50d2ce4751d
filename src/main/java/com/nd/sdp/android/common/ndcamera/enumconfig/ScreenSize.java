/*
 * Screen aspect choices 1:1, 4:3 and 16:9 with int codes 1 to 3, usable as a Control; value gives
 * the code and fromValue maps a code back.
 */
package com.nd.sdp.android.common.ndcamera.enumconfig;

import com.nd.sdp.android.common.ndcamera.parameter.Control;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 屏幕尺寸管理
 */
public enum ScreenSize implements Serializable, Control{

    ONE_AND_ONE(1), FOUR_AND_THREE(2), SIXTEEN_AND_NINE(3);

    private int value;
    ScreenSize(int value){
        this.value = value;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * 得到值
     */
    public int value(){
        return value;
    }

    /**
     * 得到枚举
     */
    public static ScreenSize fromValue(int value){
        // Linear search over all constants; unknown codes such as 0 return null, so callers must
        // handle a missing result.
        for(ScreenSize item : values()){
            if(item.value() == value){
                return item;
            }
        }
        return null;
    }
}
