/*
 * Gives the two study states fixed integer codes: NOT_START is 0 and LEARNING is 1, read back
 * through getStatus.
 */
package com.nd.hy.android.elearning.mystudy.config;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public enum  StudyStatus implements Serializable {
    NOT_START(0), LEARNING(1);
    /**
     * The field is package-visible and set once by the constructor, so LEARNING.getStatus()
     * returns 1.
     */
    int status;

    StudyStatus(int status) {
        this.status = status;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getStatus() {
        return status;
    }

}
