/*
 * Holds the action strings for broadcast Intents, each formed from the PACKAGE_NAME value plus a
 * dot and a suffix. Senders and receivers match on the exact string, so changing a value on only
 * one side stops delivery. @Keep keeps the class through code shrinking.
 */
package com.nd.android.weiboui.constant;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Activity组件使用的action数据定义类
 *
 */
@Keep
public class IntentActionConst {

    /**
     * Boolean.FALSE unboxes to false, so creating an instance prints nothing and only a class
     * literal is referenced.
     */
    public IntentActionConst(){
        if(Boolean.FALSE)System.out.println(ImAppFix.class);
    }

    public static final String PACKAGE_NAME = "com.nd.android.weibo";

    public static final String BROADCAST_PRIVILEGE_CONFIG_GET = "com.nd.android.weibo.broadcast_privilege_config_get";

    public static final String BROADCAST_REFRESH_SCOPETPYEINFO = "com.nd.android.weibo.refresh_scopetypeinfo";

    public static final String BROADCAST_REFRESH_MICROBLOG = "com.nd.android.weibo.refresh_microblog";

    public static final String BROADCAST_REFRESH_LOCAL_MICROBLOG = "com.nd.android.weibo.refresh_local_microblog";

    /**
     * Some actions use hyphens and others underscores, so use each constant verbatim because
     * filters compare the full string.
     */
    public static final String BROADCAST_REFRESH_FORWARD = "com.nd.android.weibo.refresh-forward-tweet";

    public static final String BROADCAST_REFRESH_COMMENT = "com.nd.android.weibo.refresh_comment";

    public static final String BROADCAST_REFRESH_LOCAL_COMMENT = "com.nd.android.weibo.refresh-local-comment";

    public static final String BROADCAST_BEST_SIGN_EDIT = "com.nd.android.weibo.best_sign_edit";

    public static final String BROADCAST_CUSTOM_GROUP_CHANGED = "com.nd.android.weibo.intent_broadcast_custom_group_changed";
    /**广播接受未读消息未读数*/
    public static final String BROADCAST_WB_UNREAD_MSG = "com.nd.android.weibo.wb_unread_msg";
    public static final String BROADCAST_WB_PUSH_UNREAD_MSG = "com.nd.android.weibo.wb_push_unread_msg";
    /**
     * 广播 配置更新
     */
    public static final String BROADCAST_CONFIG_UPDATE = "com.nd.android.weibo.config_update";
}
