/*
 * Declares an event type that has no fields and no payload, and whose constructor does no work.
 */
package com.nd.setting.module.setting.event.entity;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 刷新所有
 *
 */
public class RefreshAllEvent {

    /**
     * ctor
     */
    public RefreshAllEvent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
