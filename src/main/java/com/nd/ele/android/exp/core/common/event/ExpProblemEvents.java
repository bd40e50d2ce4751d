/*
 * Adds three event names to those inherited from ProblemCoreEvent, covering paper player reset,
 * periodic answer saving and an upload task; the values carry prefixes other than the one used in
 * ExpHermesEvents.
 */
package com.nd.ele.android.exp.core.common.event;

import com.nd.hy.android.problem.core.common.ProblemCoreEvent;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ExpProblemEvents extends ProblemCoreEvent{
    public static final String ON_RESET_PAPER_PLAYER = "exp.core.ON_RESET_PAPER_PLAYER";
    public static final String SAVE_ANSWER_INTERVAL_TIME = "exp.core.SAVE_ANSWER_INTERVAL_TIME";
    public static final String ON_CS_UPLOAD_TASK = "ele.exam.ON_CS_UPLOAD_TASK";

    public ExpProblemEvents() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
