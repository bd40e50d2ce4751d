package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

import android.webkit.JavascriptInterface;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * What the QTI web player reads when it only shows a quiz (a preview): its content and the answer
 * shown with it.
 */
public class JsDataBridgePreviewService {

    private final ProblemContext mProblemContext;

    public JsDataBridgePreviewService(ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        mProblemContext = problemContext;
    }

    @JavascriptInterface
    public String getQuiz(int position) {
        Quiz quiz = mProblemContext.getQuiz(position);
        return quiz == null ? null : quiz.getContent();
    }

    @JavascriptInterface
    public String getUserAnswer(int position) {
        Answer answer = mProblemContext.getUserAnswer(position);
        return answer == null ? null : answer.getContentStr();
    }
}
