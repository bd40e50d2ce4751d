package com.nd.ele.android.exp.core.extra.titlebar;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.nd.ele.android.exp.common.utils.DateUtils;
import com.nd.ele.android.exp.core.base.BaseCoreFragment;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

/**
 * The answering page's title bar with its answering timer: when the paper has an answering time,
 * the time left (on the service's clock) counts down in the timer view, and when it runs out the
 * paper is submitted automatically. A paper without an answering time shows no timer.
 */
public abstract class BaseResponseTitleBarFragment extends BaseCoreFragment {

    /** The answering start of the paper, set when the timer starts. */
    protected StartAnswerInfo mStartAnswerInfo;
    private CountDownTimer mTimer;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
    }

    /** The answering start the bar uses instead of the one the timer event brings; null for that one. */
    protected abstract StartAnswerInfo getStartAnswerInfo();

    /** Each second of the count down, with the time left. */
    protected abstract void onTimeTick(long millisUntilFinished);

    protected abstract TextView getTimerView();

    @ReceiveEvents(name = "ele.exp.core.START_TITLE_BAR_TIMER")
    private void startTimer(StartAnswerInfo startAnswerInfo) {
        StartAnswerInfo own = getStartAnswerInfo();
        mStartAnswerInfo = own != null ? own : startAnswerInfo;
        cancelTimer();
        if (mStartAnswerInfo == null || mStartAnswerInfo.getAnswerTimeMs() <= 0) {
            return;
        }
        long surplusSec = mStartAnswerInfo.getSurplusAnswerTimeSec("startTitleBarTimer");
        if (surplusSec <= 0) {
            showTime(0);
            ExpExtraEventProvider.postAutoSubmit();
            return;
        }
        mTimer = new CountDownTimer(surplusSec * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
                onTimeTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                showTime(0);
                ExpExtraEventProvider.postAutoSubmit();
            }
        };
        mTimer.start();
    }

    private void showTime(long millisUntilFinished) {
        TextView timerView = getTimerView();
        if (timerView != null && getContext() != null) {
            timerView.setText(DateUtils.formatRemainTime(getContext(), millisUntilFinished / 1000));
        }
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        cancelTimer();
        super.onDestroyView();
    }
}
