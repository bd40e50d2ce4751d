/*
 * On message 8, shows the configured notice through showTalk(), which does nothing when the config
 * is null; every other message is ignored, and the method always returns false.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.data.model.PluginConfigItem;

/**
 * 完成处理器
 */
public class CompleteHandler extends AbsAIHandler {

    public CompleteHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int msgId, Object data) {
        switch (msgId) {
            case 8:
                showTalk();
                break;
            default:
                break;
        }
        return false;
    }
}
