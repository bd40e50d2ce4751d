package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * The marks of the user's answers: a question's mark is kept with its answer in the paper.
 */
public final class ExpMarkManager {

    /** The answer's expand key under which its mark is kept. */
    public static final String EXPAND_USER_QUESTION_MARK = "EXPAND_USER_QUESTION_MARK";

    private ExpMarkManager() {
    }

    public static void updateUserQuestionMark(ProblemContext context, UserQuestionMark userQuestionMark) {
        if (context == null || userQuestionMark == null) {
            return;
        }
        int index = ExpPaperManager.findQuizIndexById(userQuestionMark.getQuestionId());
        if (index < 0) {
            return;
        }
        Answer answer = context.getUserAnswerIfNullCreate(index);
        answer.putSerialExpand(EXPAND_USER_QUESTION_MARK, userQuestionMark);
        context.updateAnswerByIndex(index, answer);
    }
}
