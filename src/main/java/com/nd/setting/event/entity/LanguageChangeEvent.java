/*
 * Empty serializable object that signals a switch of the app language; it has no fields, so only
 * its type carries meaning.
 */
package com.nd.setting.event.entity;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 语言切换事件
 */
public class LanguageChangeEvent implements Serializable {

    /**
     * 实例化一个设置语言事件
     */
    public LanguageChangeEvent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
