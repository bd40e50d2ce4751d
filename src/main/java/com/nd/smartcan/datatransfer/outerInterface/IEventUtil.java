/*
 * Declares the single hook for sending a statistics event, given a scope, an event name and an
 * argument map.
 */
package com.nd.smartcan.datatransfer.outerInterface;

import android.content.Context;

import java.util.Map;

public interface IEventUtil {
    /**
     * 发送统计事件
     */
    public void e(Context context, String scope, String eventName, Map<String,Object> args);
}
