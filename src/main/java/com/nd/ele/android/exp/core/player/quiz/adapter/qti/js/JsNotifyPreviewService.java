package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

import android.webkit.JavascriptInterface;

import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.LoadQuizFinishedInfo;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * What the QTI web player tells when it only shows a quiz: the quiz is shown (a preview takes no
 * answer).
 */
public class JsNotifyPreviewService {

    private final ProblemContext mProblemContext;

    public JsNotifyPreviewService(ProblemContext problemContext) {
        mProblemContext = problemContext;
    }

    @JavascriptInterface
    public void onQuizLoadFinished(int position) {
        EventBus.postEvent("ele.exp.core.ON_QUIZ_LOAD_FINISHED",
                new LoadQuizFinishedInfo(position, ExpPaperManager.findQuizIdByIndex(position)));
    }
}
