/*
 * Routes answer submissions to whichever AnswerState is current: enable, submitting or forbid.
 * startSubmit switches to submitting and records the time, and finishSubmit returns to enable and
 * fires a one-shot listener. isSubmitting also acts as a watchdog, ending a submission that has
 * run for 60 seconds or more.
 */
package com.nd.ele.android.exp.core.data.state.answer.controller;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.state.answer.AnswerState;
import com.nd.ele.android.exp.core.data.state.answer.EnableAnswerState;
import com.nd.ele.android.exp.core.data.state.answer.ForbidAnswerState;
import com.nd.ele.android.exp.core.data.state.answer.SubmittingAnswerState;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

/**
 * 根据当前答题状态分发答案提交
 *
 */
public class AnswerController implements SubmitController {

    private static final String TAG = "AnswerController";
    /**
     * Starts as EnableAnswerState; it changes only through setAnswerState, so it is never null.
     */
    private AnswerState mAnswerState;
    /**
     * Zero until the first startSubmit; it is not cleared by finishSubmit.
     */
    private long mStartSubmitTime;

    public AnswerController() {
        mAnswerState = new EnableAnswerState();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void startSubmit() {
        mStartSubmitTime = System.currentTimeMillis();
        setAnswerState(new SubmittingAnswerState());
    }

    @Override
    public void finishSubmit() {
        setAnswerState(new EnableAnswerState());
        if (mSubmitListener != null) {
            // The listener is cleared after it fires, so each registration gets at most one
            // onFinish.
            mSubmitListener.onFinish();
            mSubmitListener = null;
        }
    }

    @Override
    public void forbidSubmit() {
        setAnswerState(new ForbidAnswerState());
    }

    private void setAnswerState(AnswerState state) {
        // A null state is ignored, which keeps the current one in place.
        if (state != null) {
            ExpLog.d(TAG, "state = " + state.getClass().getSimpleName());
            mAnswerState = state;
        }
    }

    public Observable<List<UserAnswerInfo>> timerSubmit(ProblemContext problemContext, ExpCoreConfig config, List<UserAnswerBody> answerList) {
        return mAnswerState.timerSubmit(problemContext, config, answerList);
    }

    public Observable<List<UserAnswerInfo>> exitSubmit(ProblemContext problemContext, ExpCoreConfig config, List<UserAnswerBody> answerList) {
        return mAnswerState.exitSubmit(problemContext, config, answerList);
    }

    public Observable<List<UserAnswerInfo>> resultSubmit(ProblemContext problemContext, ExpCoreConfig config) {
        return mAnswerState.resultSubmit(problemContext, config);
    }

    /**
     * Set from outside and consumed by the next finishSubmit call.
     */
    private SubmitListener mSubmitListener;

    public void setSubmitListener(SubmitListener submitListener) {
        mSubmitListener = submitListener;
    }

    public boolean isSubmitting() {
        boolean isSubmitting = false;
        if (mAnswerState != null && mAnswerState instanceof SubmittingAnswerState) {
            isSubmitting = true;
        }

        long distanceLastSubmitTime = 0;
        if (mStartSubmitTime > 0) {
            // Integer division truncates to whole seconds, so 59.9 s counts as 59 and still counts
            // as submitting.
            distanceLastSubmitTime = (System.currentTimeMillis() - mStartSubmitTime) / 1000;
        }

        ExpLog.d(TAG, "isSubmitting = " + isSubmitting + "; distanceLastSubmitTime = " + distanceLastSubmitTime);

        // 提交超过 60 秒视为已结束
        if (isSubmitting) {
            if (distanceLastSubmitTime < 60) {
                return true;
            } else {
                // For example, with startSubmit at T and a check at T + 61500 ms the gap is 61 s,
                // so the state goes back to enable, the listener fires and false is returned.
                finishSubmit();
            }
        }

        return false;
    }

    public interface SubmitListener {
        void onFinish();
    }

}
