/*
 * Holds the integer codes for an exam session's status, plus a check for the scored state.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.sdp.imapp.fix.ImAppFix;

public class SessionStatusUtil {

    /**
     * 考试状态：答题中
     */
    public static final int ANSWERING = 0;
    /**
     * 考试状态:  已交卷
     */
    public static final int ANSWER_FINISHED = 1;
    /**
     * 考试状态:  已批卷
     */
    public static final int SCORED = 2;

    public SessionStatusUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isScored(int examStatus) {
        // Only 2 counts as scored, so a session that has been submitted but not yet graded (1)
        // returns false.
        return SCORED == examStatus;
    }
}
