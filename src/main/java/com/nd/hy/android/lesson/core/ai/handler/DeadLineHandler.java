package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.core.ai.AIButtonItem;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Event 0 (the course's end draws near, posted with course_id, user_id and the time left): the notice, with "do not remind me again" and "study".
 */
public class DeadLineHandler extends AbsAIHandler {

    public DeadLineHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int event, Object data) {
        if (event != 0) {
            return false;
        }
        List<AIButtonItem> buttons = new ArrayList<>(2);
        buttons.add(eventButton(notShowText(), "com.nd.ele.lesson.ai.deadline.not.show", courseUserQuery(data)));
        buttons.add(eventButton(R.string.e_lesson_core_ai_study, "com.nd.ele.lesson.ai.study", null));
        showTalk(mConfig.getNotice(), buttons);
        return true;
    }
}
