/*
 * Maps AI plugin configuration items to their handlers and defines the two sets of codes involved.
 * The TYPE_ constants identify what a PluginConfigItem configures, and createHandler turns each
 * known type into the matching AbsAIHandler subclass. The EVENT_ constants are the codes passed to
 * AIManager.postEvent and handed on to those handlers. The two sets share the values 0 to 5 but
 * are separate code spaces, and EVENT_NO_NEXT_RES has no matching type here.
 */
package com.nd.hy.android.lesson.core.ai;

import com.nd.hy.android.lesson.core.ai.handler.AbsAIHandler;
import com.nd.hy.android.lesson.core.ai.handler.DeadLineHandler;
import com.nd.hy.android.lesson.core.ai.handler.ExerciseDeadlineHandler;
import com.nd.hy.android.lesson.core.ai.handler.NotCompleteHandler;
import com.nd.hy.android.lesson.core.ai.handler.PassedHandler;
import com.nd.hy.android.lesson.core.ai.handler.StudyHandler;
import com.nd.hy.android.lesson.core.ai.handler.StudyNextResHandler;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AIConfig {
    /**
     * 距离截止时间
     */
    public static final int TYPE_DEADLINE = 0;
    /**
     * 切换到第一个章节
     */
    public static final int TYPE_FIRST_CHAPTER = 1;
    /**
     * 资源学习完成
     */
    public static final int TYPE_RESOURCE_COMPLETE = 2;
    /**
     * 未完成提交
     */
    public static final int TYPE_NOT_COMPLETE_SUBMIT = 3;
    /**
     * 练习距离截止
     */
    public static final int TYPE_PRACTICE_DEADLINE = 4;
    /**
     * 通过
     */
    public static final int TYPE_PASSED = 5;

    /**
     * Event codes are the first argument of AIManager.postEvent and of each handler's
     * onReceiveEvent, not config item types.
     */
    public static final int EVENT_DEADLINE = 0;
    public static final int EVENT_STUDY = 1;
    public static final int EVENT_STUDY_NEXT_RES = 2;
    public static final int EVENT_NOT_COMPLETE = 3;
    public static final int EVENT_EXERCISE_DEADLINE = 4;
    public static final int EVENT_PASSED = 5;
    public static final int EVENT_NO_NEXT_RES = 6;

    public AIConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Chooses the handler by the item's type. Any type outside 0 to 5, including AIManager's
     * no-next-resource type 10000, falls through the switch and returns null, which AIManager.init
     * skips. A null configItem throws on getType().
     */
    public static AbsAIHandler createHandler(PluginConfigItem configItem) {
        AbsAIHandler handler = null;
        switch (configItem.getType()) {
            case TYPE_DEADLINE:
                handler = new DeadLineHandler(configItem);
                break;
            case TYPE_FIRST_CHAPTER:
                handler = new StudyHandler(configItem);
                break;
            case TYPE_RESOURCE_COMPLETE:
                handler = new StudyNextResHandler(configItem);
                break;
            case TYPE_NOT_COMPLETE_SUBMIT:
                handler = new NotCompleteHandler(configItem);
                break;
            case TYPE_PRACTICE_DEADLINE:
                handler = new ExerciseDeadlineHandler(configItem);
                break;
            case TYPE_PASSED:
                handler = new PassedHandler(configItem);
                break;
        }
        return handler;
    }
}
