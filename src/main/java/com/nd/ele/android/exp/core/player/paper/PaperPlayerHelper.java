/*
 * Static checks on pager positions of a ProblemContext, each returning false for a null context.
 * For problem types 1, 3 and 5 one extra pager follows the quizzes and holds the answer card, so
 * the last pager index is the quiz count rather than count minus one.
 */
package com.nd.ele.android.exp.core.player.paper;

import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PaperPlayerHelper {

    public PaperPlayerHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isResponsePager(ProblemContext problemContext, int position) {
        // Checks the answer card first so its position is never passed to isResponseType.
        return problemContext != null
                && !isAnswerCardPager(problemContext, position)
                && problemContext.isResponseType(position);
    }

    /**
     * With 10 quizzes and type 3, position 10 is the answer card; with type 2, no position is.
     */
    public static boolean isAnswerCardPager(ProblemContext problemContext, int position) {
        return problemContext != null
                && showAnswerCardInLastPager(problemContext)
                && position >= problemContext.getCurrentQuizCount();
    }

    public static boolean showAnswerCardInLastPager(ProblemContext problemContext) {
        return problemContext != null
                && (problemContext.getProblemType() == 1
                || problemContext.getProblemType() == 3
                || problemContext.getProblemType() == 5);
    }

    /**
     * With 10 quizzes, type 1 gives true from 10 up and other types from 9 up, while isLastQuiz is
     * true only at exactly 9 in both cases.
     */
    public static boolean isLastPager(ProblemContext problemContext, int position) {
        boolean result = false;
        if (problemContext != null) {
            if (showAnswerCardInLastPager(problemContext)) {
                result = position >= problemContext.getCurrentQuizCount();
            } else {
                result = position >= problemContext.getCurrentQuizCount() - 1;
            }
        }
        return result;
    }

    public static boolean isLastQuiz(ProblemContext problemContext, int position) {
        return problemContext != null && position == problemContext.getCurrentQuizCount() - 1;
    }
}
