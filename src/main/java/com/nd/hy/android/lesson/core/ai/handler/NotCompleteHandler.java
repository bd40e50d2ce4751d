package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.hy.android.lesson.data.model.PluginConfigItem;

/**
 * Event 3 (an exercise handed in with questions left unanswered): the notice.
 */
public class NotCompleteHandler extends AbsAIHandler {

    public NotCompleteHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int event, Object data) {
        if (event != 3) {
            return false;
        }
        showTalk(mConfig.getNotice(), null);
        return true;
    }
}
