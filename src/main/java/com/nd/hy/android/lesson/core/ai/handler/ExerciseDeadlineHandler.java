package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.hy.android.lesson.data.model.PluginConfigItem;

/**
 * Event 4 (the answering time of an exercise nearly over): the notice.
 */
public class ExerciseDeadlineHandler extends AbsAIHandler {

    public ExerciseDeadlineHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int event, Object data) {
        if (event != 4) {
            return false;
        }
        showTalk(mConfig.getNotice(), null);
        return true;
    }
}
