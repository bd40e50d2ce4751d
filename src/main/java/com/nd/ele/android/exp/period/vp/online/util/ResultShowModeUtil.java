/*
 * Turns an online exam's show-question-score flag into the integer result-show mode that the
 * response container config receives. Both overloads read the flag through getOnlineExam and share
 * transfer, so a null container or a null exam gives the same mode as an unset flag.
 */
package com.nd.ele.android.exp.period.vp.online.util;

import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;

public class ResultShowModeUtil {
    public static int get(PeriodicResultAndQuestionMark resultAndQuestionMark) {
        Boolean isShowQuestionScore = null;
        if (resultAndQuestionMark != null) {
            OnlineExam onlineExam = resultAndQuestionMark.getOnlineExam();
            if (onlineExam != null) {
                isShowQuestionScore = onlineExam.isShowQuestionScore();
            }
        }
        return transfer(isShowQuestionScore);
    }

    public static int get(OnlineExamDetail onlineExamDetail) {
        Boolean isShowQuestionScore = null;
        if (onlineExamDetail != null) {
            OnlineExam onlineExam = onlineExamDetail.getOnlineExam();
            if (onlineExam != null) {
                isShowQuestionScore = onlineExam.isShowQuestionScore();
            }
        }
        return transfer(isShowQuestionScore);
    }

    // null -> 0, true -> 2, false -> 1
    private static int transfer(Boolean isShowQuestionScore) {
        // The Boolean is only unboxed after the null check, so a null flag returns 0 instead of
        // throwing.
        return isShowQuestionScore == null ? 0 :
                isShowQuestionScore ? 2 : 1;
    }
}
