/*
 * String values for an answer's result state, compared as exact upper-case text.
 */
package com.nd.ele.android.exp.core.common.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

public class QtiAnswerResult {

    //当前答题结果正确
    public static final String PASSED = "PASSED";

    //当前答题结果不正确
    public static final String FAILED = "FAILED";

    //未作答
    public static final String INCOMPLETE = "INCOMPLETE";

    public QtiAnswerResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
