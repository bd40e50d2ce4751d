package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.core.ai.AIButtonItem;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Event 2 (a resource studied to its end, posted with course_id): the notice, with "next".
 */
public class StudyNextResHandler extends AbsAIHandler {

    public StudyNextResHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int event, Object data) {
        if (event != 2) {
            return false;
        }
        List<AIButtonItem> buttons = new ArrayList<>(1);
        buttons.add(eventButton(R.string.e_lesson_core_ai_next, "com.nd.ele.lesson.ai.study.next", courseQuery(data)));
        showTalk(mConfig.getNotice(), buttons);
        return true;
    }
}
