package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.core.ai.AIButtonItem;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Event 6 (the last resource of the course studied, posted with course_id): the notice, with "study again" and "leave".
 */
public class NoNextResHandler extends AbsAIHandler {

    public NoNextResHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int event, Object data) {
        if (event != 6) {
            return false;
        }
        List<AIButtonItem> buttons = new ArrayList<>(2);
        buttons.add(eventButton(R.string.e_lesson_core_ai_restudy, "com.nd.ele.lesson.ai.restudy", courseQuery(data)));
        buttons.add(eventButton(R.string.e_lesson_core_ai_exit, "com.nd.ele.lesson.ai.exit", courseQuery(data)));
        showTalk(mConfig.getNotice(), buttons);
        return true;
    }
}
