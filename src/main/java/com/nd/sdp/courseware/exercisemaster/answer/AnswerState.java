/*
 * Two answering states, START and STOP, reported for each question through AnswerStateListener.
 */
package com.nd.sdp.courseware.exercisemaster.answer;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 作答状态
 */

public enum AnswerState {
    START,   // 开始作答
    STOP;    // 停止作答

    AnswerState() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
