/*
 * Answer state that refuses every submission by returning null instead of an Observable. Callers
 * of AnswerController must therefore check for null before subscribing while submitting is
 * forbidden.
 */
package com.nd.ele.android.exp.core.data.state.answer;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

/**
 * 禁止提交答案状态
 *
 */
public class ForbidAnswerState implements AnswerState {

    public ForbidAnswerState() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<List<UserAnswerInfo>> timerSubmit(ProblemContext problemContext, ExpCoreConfig config, List<UserAnswerBody> answerList) {
        // Null here means the submission never starts.
        return null;
    }

    @Override
    public Observable<List<UserAnswerInfo>> exitSubmit(ProblemContext problemContext, ExpCoreConfig config, List<UserAnswerBody> answerList) {
        // Null here means the submission never starts.
        return null;
    }

    @Override
    public Observable<List<UserAnswerInfo>> resultSubmit(ProblemContext problemContext, ExpCoreConfig config) {
        // Null here means the submission never starts.
        return null;
    }

}
