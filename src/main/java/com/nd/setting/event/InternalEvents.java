/*
 * Holds two string keys for events kept inside the component: one for a page configuration loaded
 * in the background and one for a new-version check result. The class carries no state.
 */
package com.nd.setting.event;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 组件内部事件
 */

public class InternalEvents {

    /**
     * 后台加载 组件配置文件
     */
    public static final String EVENT_BUS_ON_PAGE_CONFIG_LOADED_IN_BACKGROUND = "com.nd.setting.guide.InternalEvents.EVENT_BUS_ON_PAGE_CONFIG_LOADED_IN_BACKGROUND";


    /**
     * 更新APP检测结果
     */
    public static final String EVENT_BUS_ON_CHECK_NEW_VERSION_RESULT = "com.nd.setting.guide.InternalEvents.EVENT_BUS_ON_CHECK_NEW_VERSION_RESULT";

    public InternalEvents() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
