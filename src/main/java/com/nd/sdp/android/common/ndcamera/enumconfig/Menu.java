/*
 * Bottom menu entries, each tied to an int code from 0 to 3 that value returns and fromValue maps
 * back.
 */
package com.nd.sdp.android.common.ndcamera.enumconfig;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 底下菜单管理
 */
public enum Menu {

    CLOSE(0), FLASH(1), SCREEN(2), FACING(3);

    private int value;
    Menu(int value){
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
    public static Menu fromValue(int value){
        // Linear search over all entries; a code outside 0 to 3 yields null.
        for(Menu item : values()){
            if(item.value() == value){
                return item;
            }
        }
        return null;
    }
}
