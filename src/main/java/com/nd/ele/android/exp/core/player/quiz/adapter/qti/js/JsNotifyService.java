package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

import android.webkit.JavascriptInterface;

import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.LoadQuizFinishedInfo;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.ICommentAudioCallback;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.Map;

/**
 * What the QTI web player tells the paper (its "JsNotifyApi"): a quiz is shown, the user's answer
 * to a quiz changed (kept in the paper and waiting to be sent), a comment's audio plays or stops.
 */
public class JsNotifyService {

    private final ProblemContext mProblemContext;
    private final ExpCoreConfig mExpCoreConfig;
    private final ICommentAudioCallback mCommentAudioCallback;

    public JsNotifyService(ProblemContext problemContext, ExpCoreConfig expCoreConfig,
                           ICommentAudioCallback commentAudioCallback) {
        mProblemContext = problemContext;
        mExpCoreConfig = expCoreConfig;
        mCommentAudioCallback = commentAudioCallback;
    }

    @JavascriptInterface
    public void onQuizLoadFinished(int position) {
        EventBus.postEvent("ele.exp.core.ON_QUIZ_LOAD_FINISHED",
                new LoadQuizFinishedInfo(position, ExpPaperManager.findQuizIdByIndex(position)));
    }

    /** The answer (JSON of each response: its state and value) the user gave to the quiz. */
    @JavascriptInterface
    @SuppressWarnings("unchecked")
    public void onAnswerChange(int position, String answerJson) {
        int index = mProblemContext.getQuizIndexByPosition(position);
        Answer answer = mProblemContext.getUserAnswerIfNullCreate(index);
        answer.syncSetContentAndSetWaitSubmitState(answerJson);
        Map data = null;
        try {
            data = ObjectMapperUtils.getMapperInstance().readValue(answerJson, Map.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ExpAnswerObtainManager.updateQtiUserAnswerResult(mProblemContext, answer, data, index);
        mProblemContext.updateAnswerByIndex(index, answer);
        EventBus.postEventSticky("ele.exp.core.ON_ANSWER_CHANGE", position);
    }

    @JavascriptInterface
    public void onCommentAudioStart() {
        if (mCommentAudioCallback != null) {
            mCommentAudioCallback.startCommentAudioAnim();
        }
    }

    @JavascriptInterface
    public void onCommentAudioStop() {
        if (mCommentAudioCallback != null) {
            mCommentAudioCallback.stopCommentAudioAnim();
        }
    }
}
