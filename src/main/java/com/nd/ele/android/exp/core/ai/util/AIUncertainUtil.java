/*
 * Posts an AI event for one question position, filling in the position and whether the question is
 * objective from the problem context held by the cache manager.
 */
package com.nd.ele.android.exp.core.ai.util;

import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.ai.model.AIEventParam;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 *
 * AI学国学难以确定的位置封装
 */
public class AIUncertainUtil {

    /**
     * 发送当前题目的AI事件
     */
    public static void postEvent(int eventType, int curPosition) {
        ProblemContext problemContext = ExpCacheManager.getInstance().getProblemContext();
        // A missing context, or a position that is not a response type, produces no event at all.
        if (null == problemContext || !problemContext.isResponseType(curPosition)) {
            return;
        }

        Quiz quiz = problemContext.getQuiz(curPosition);
        // Objective is the default, kept when the quiz or its expanded type info is absent; the
        // notice field is never set here.
        boolean isObjective = true;
        if (quiz != null) {
            QuestionTypeInfo typeInfo = (QuestionTypeInfo)quiz.getSerialExpand("EXPAND_QT_INFO");
            if (typeInfo != null) {
                isObjective = typeInfo.isObjective();
            }
        }
        AIEventParam param = new AIEventParam();
        param.position = curPosition;
        param.isObjective = isObjective;
        AIManager.getInstance().postEvent(eventType, param);

    }
}
