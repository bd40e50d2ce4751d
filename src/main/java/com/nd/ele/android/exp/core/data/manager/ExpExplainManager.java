package com.nd.ele.android.exp.core.data.manager;

import com.nd.hy.android.problem.core.model.answer.Answer;

/**
 * The results of a user's answer, part by part.
 */
public final class ExpExplainManager {

    private ExpExplainManager() {
    }

    /** The result of the answer's part at the index (Answer.RESULT_*); none when it has no such part. */
    public static int getAnswerResult(Answer answer, int subIndex) {
        Answer sub = answer == null ? null : answer.getSubAnswer(subIndex);
        return sub == null ? Answer.RESULT_NONE : sub.getResult();
    }
}
