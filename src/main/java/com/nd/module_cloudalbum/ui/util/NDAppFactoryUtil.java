package com.nd.module_cloudalbum.ui.util;

import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;

/**
 * The album's reading of the app factory's business contexts.
 */
public final class NDAppFactoryUtil {

    private NDAppFactoryUtil() {
    }

    /**
     * 获取上下文中的biz type值: the "sdp-biz-type" of the business context of the id, null when
     * there is no such context.
     */
    public static String getBizType(String contextId) {
        IBizContext context = BizContextManager.getInstance().getBizContext(contextId);
        return context != null ? context.getValue("sdp-biz-type") : null;
    }
}
