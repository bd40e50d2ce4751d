package com.nd.ele.android.exp.core.extra.helper;

import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.model.QuizDragRule;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * The user's answers over the paper.
 */
public final class UserAnswerHelper {

    private UserAnswerHelper() {
    }

    /** How many quizzes of the paper are not answered. */
    public static int getPaperUndoCount(ProblemContext context) {
        return context == null ? 0 : context.getQuizTotalCount() - context.getDoneCount();
    }

    /** Whether a drag-rule paper handed the quiz at the position out (skipped it). */
    public static boolean isDragRuleDispense(int position) {
        QuizDragRule rule = ExpCacheManager.getInstance().getQuizDragRule(position);
        return rule != null && rule.isDispense();
    }
}
