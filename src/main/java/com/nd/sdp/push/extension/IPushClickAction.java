package com.nd.sdp.push.extension;

import android.content.Context;

import java.util.Map;

/**
 * 推送的处理接口
 */

public interface IPushClickAction {

    /**
     * Tells the dispatcher which kind of action this handler takes, one of CMP, SCHEME, INTENT or
     * NULL.
     */
    ActionType getActionType();

    /**
     * 处理业务
     * @param context context
     * @param content 内容
     * @param details 其他相关的参数
     */
    void onAction(Context context, String content, Map<String, Object> details);
}
