/*
 * On message 12, shows the configured notice as a talk with no buttons and display time 5, which a
 * touch outside dismisses; all other messages are ignored.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.data.model.PluginConfigItem;

/**
 * 坚持处理器
 */
public class KeepHandler extends AbsAIHandler {

    public KeepHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int msgId, Object data) {
        if (12 == msgId) {
            showTalk(mConfig.getNotice(), null, 5, true);
        }
        return false;
    }
}
