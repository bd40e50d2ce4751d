/*
 * Holds one exam context id in a single shared instance. The id starts as an empty string. set
 * overwrites it without any check, so it may become null, and get returns the last value set.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 考试ContextIdUtil
 */
public class ExamContextIdUtil {
    private String contextId = "";
    private static final ExamContextIdUtil ourInstance = new ExamContextIdUtil();

    public static ExamContextIdUtil getInstance() {
        return ourInstance;
    }

    private ExamContextIdUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String get() {
        return contextId;
    }

    public void set(String contextId) {
        this.contextId = contextId;
    }
}
