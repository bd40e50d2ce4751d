/*
 * Answer state in which every kind of submission goes through to ExpAnswerSubmitManager and its
 * Observable is returned to the caller.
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
 * 可提交答案状态
 *
 */
public class EnableAnswerState implements AnswerState {

    public EnableAnswerState() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<List<UserAnswerInfo>> timerSubmit(ProblemContext problemContext, ExpCoreConfig config, List<UserAnswerBody> answerList) {
        // Timed submissions send just the given answer list.
        return ExpAnswerSubmitManager.submitAnswer(problemContext, config, answerList);
    }

    @Override
    public Observable<List<UserAnswerInfo>> exitSubmit(ProblemContext problemContext, ExpCoreConfig config, List<UserAnswerBody> answerList) {
        // Exit submissions take the same path as timed ones, so leaving the paper uploads the
        // pending answers.
        return ExpAnswerSubmitManager.submitAnswer(problemContext, config, answerList);
    }

    @Override
    public Observable<List<UserAnswerInfo>> resultSubmit(ProblemContext problemContext, ExpCoreConfig config) {
        // Result submission passes no list and uses submitAnswerInAll, which takes the whole paper
        // from the problem context.
        return ExpAnswerSubmitManager.submitAnswerInAll(problemContext, config);
    }

}
