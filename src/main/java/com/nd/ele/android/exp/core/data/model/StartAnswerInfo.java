/*
 * Holds an absolute submit deadline and a total answer duration, and works out the remaining
 * answer seconds against server time. The result is capped at the full duration, but it is not
 * floored at zero.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 开始答题的信息
 */
public class StartAnswerInfo implements Serializable{

    private final static String TAG = "StartAnswerInfo";

    /**
     * Deadline as a millisecond timestamp on the server clock, compared with ServerTimeUtils time.
     */
    private long mSubmitTimeMs;
    /**
     * Duration in milliseconds, used only as the upper bound for the remaining time.
     */
    private long mAnswerTimeMs;
    // 第一次答题位置
    private int firstResponsePosition;

    /**
     * firstResponsePosition stays 0 with this constructor.
     */
    public StartAnswerInfo(long oSubmitTimeMs, long oAnswerTimeMs) {
        mSubmitTimeMs = oSubmitTimeMs;
        mAnswerTimeMs = oAnswerTimeMs;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public StartAnswerInfo(long oSubmitTimeMs, long oAnswerTimeMs , int firstResponsePosition) {
        mSubmitTimeMs = oSubmitTimeMs;
        mAnswerTimeMs = oAnswerTimeMs;
        this.firstResponsePosition = firstResponsePosition;
    }

    public long getSubmitTimeMs() {
        return mSubmitTimeMs;
    }

    public long getAnswerTimeMs() {
        return mAnswerTimeMs;
    }

    public int getFirstResponsePosition() {
        return firstResponsePosition;
    }

    public void setFirstResponsePosition(int firstResponsePosition) {
        this.firstResponsePosition = firstResponsePosition;
    }

    /**
     * 获取剩余的答题时间
     *
     * @param oEvent action
     * @return 剩余的时间
     */
    public long getSurplusAnswerTimeSec(String oEvent) {
        // 使用服务器当前时间来计算剩余的答题秒数
        long serverTimeMs = ServerTimeUtils.getServerTimeMillis();

        // Integer division drops the fraction, so 90,500 ms becomes 90 s.
        long answerTimeSec = mAnswerTimeMs / 1000;

        // 剩余的时间，精确到毫秒
        long surplusAnswerTimeMs = mSubmitTimeMs - serverTimeMs;

        // 不超过0.1秒的余数舍去
        long overTimeMs = 100;

        // 转为秒，精确点0.1秒
        long surplusAnswerTimeSec = surplusAnswerTimeMs / 1000 + ((surplusAnswerTimeMs % 1000) > overTimeMs ? 1:0);

        // Logged before the cap is applied, so the logged value can exceed answerTimeSec.
        ExpLog.iLocal(TAG,
                "action=" + oEvent +
                        "; serverTimeMs=" + serverTimeMs +
                        "; submitTimeMs=" + mSubmitTimeMs +
                        "; answerTimeSec=" + answerTimeSec +
                        "; surplusAnswerTimeSec=" + surplusAnswerTimeSec);

        // Example: a deadline 12,150 ms ahead gives 12 s plus 1, because 150 > 100, so 13 s; with
        // answerTimeSec 10 it is cut to 10. A passed deadline of -2,500 ms gives -2, because -500
        // is not above 100.
        if(surplusAnswerTimeSec > answerTimeSec){
            // 如果算出来的结果大，矫正为原始值
            surplusAnswerTimeSec = answerTimeSec;
        }

        // Zero or negative once the deadline has passed.
        return surplusAnswerTimeSec;
    }
}
