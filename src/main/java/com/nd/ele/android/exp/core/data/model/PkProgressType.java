/*
 * Kinds of progress in a PK round: answering, challenging, or waiting.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * PK进度类型
 */
public enum PkProgressType {
    ANSWER, // 答案
    CHALLENGE, // 挑战
    WAIT; // 等待

    PkProgressType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
