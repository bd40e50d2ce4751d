/*
 * Answer state used while a submission is in flight. It drops timed submissions but still lets
 * exit and result submissions go through to ExpAnswerSubmitManager.
 */
package com.nd.ele.android.exp.core.data.state.answer;

import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

/**
 * 正在提交答案状态
 *
 */
public class SubmittingAnswerState implements AnswerState {

    public SubmittingAnswerState() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<List<UserAnswerInfo>> timerSubmit(ProblemContext problemContext, ExpCoreConfig config, List<UserAnswerBody> answerList) {
        // Returning null skips a timed submission that fires during an ongoing upload, so the same
        // answers are not sent twice.
        return null;
    }

    @Override
    public Observable<List<UserAnswerInfo>> exitSubmit(ProblemContext problemContext, ExpCoreConfig config, List<UserAnswerBody> answerList) {
        // Exit submissions are still sent so answers are not lost when the user leaves mid-upload.
        return ExpAnswerSubmitManager.submitAnswer(problemContext, config, answerList);
    }

    @Override
    public Observable<List<UserAnswerInfo>> resultSubmit(ProblemContext problemContext, ExpCoreConfig config) {
        // Result submission stays allowed so the final hand-in is not blocked by an earlier
        // upload.
        return ExpAnswerSubmitManager.submitAnswerInAll(problemContext, config);
    }

}
