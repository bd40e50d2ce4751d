/*
 * On message 11, shows the configured notice as a talk with no buttons and display time 5, which a
 * touch outside dismisses; other messages are ignored.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.data.model.PluginConfigItem;

/**
 * 跌落处理器
 */
public class FallHandler extends AbsAIHandler {

    public FallHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int msgId, Object data) {
        if (11 == msgId) {
            showTalk(mConfig.getNotice(), null, 5, true);
        }
        return false;
    }
}
