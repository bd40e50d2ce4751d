package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.core.ai.AIButtonItem;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Event 1 (a course not studied yet, posted with course_id and user_id): the notice, with "do not remind me again" and "study".
 */
public class StudyHandler extends AbsAIHandler {

    public StudyHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int event, Object data) {
        if (event != 1) {
            return false;
        }
        List<AIButtonItem> buttons = new ArrayList<>(2);
        buttons.add(eventButton(notShowText(), "com.nd.ele.lesson.ai.study.not.show", courseUserQuery(data)));
        buttons.add(eventButton(R.string.e_lesson_core_ai_study, "com.nd.ele.lesson.ai.study", null));
        showTalk(mConfig.getNotice(), buttons);
        return true;
    }
}
