package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.hy.android.lesson.data.model.PluginConfigItem;

/**
 * Event 5 (a course passed, posted with course_id, user_id and the time since): the notice as an inspiring word.
 */
public class PassedHandler extends AbsAIHandler {

    public PassedHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int event, Object data) {
        if (event != 5) {
            return false;
        }
        showInspire(mConfig.getNotice(), null);
        return true;
    }
}
