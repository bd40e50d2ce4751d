/*
 * Names the JS events native code raises through IModuleJsBridge.triggerEvent. Each constant's
 * eventName equals its own constant name, and IcrNativeBusinessHelper sends each of them with a
 * JSON payload.
 */
package com.nd.sdp.module.bridge.module;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 文件介绍:
 * 本地触发的JS事件
 */
public enum ModuleJsEvent {
    InputMethod("InputMethod"),
    SaveFileCallback("SaveFileCallback"),
    ScreenShotCallback("ScreenShotCallback"),
    GetCurrentInputArea("GetCurrentInputArea");

    private String eventName;

    public String getEventName() {
        return eventName;
    }

    ModuleJsEvent(String name) {
        eventName = name;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
