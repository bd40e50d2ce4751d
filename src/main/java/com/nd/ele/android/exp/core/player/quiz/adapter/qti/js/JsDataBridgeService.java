package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

import android.webkit.JavascriptInterface;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * What the QTI web player reads of the paper (its "JsDataBridgeApi"): a quiz's content and the
 * user's answer to it, and whether the quiz is answered or shown for analysis.
 */
public class JsDataBridgeService {

    private final ProblemContext mProblemContext;
    private final ExpCoreConfig mExpCoreConfig;

    public JsDataBridgeService(ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        mProblemContext = problemContext;
        mExpCoreConfig = expCoreConfig;
    }

    /** The quiz's content (QTI JSON) at the position. */
    @JavascriptInterface
    public String getQuiz(int position) {
        Quiz quiz = mProblemContext.getQuiz(position);
        return quiz == null ? null : quiz.getContent();
    }

    /** The user's answer (JSON of each response) to the quiz at the position, null if none. */
    @JavascriptInterface
    public String getUserAnswer(int position) {
        Answer answer = mProblemContext.getUserAnswer(position);
        return answer == null ? null : answer.getContentStr();
    }

    /** Whether the quiz at the position is answered (else it is shown for analysis). */
    @JavascriptInterface
    public boolean isResponse(int position) {
        return mProblemContext.isResponseType(position);
    }
}
