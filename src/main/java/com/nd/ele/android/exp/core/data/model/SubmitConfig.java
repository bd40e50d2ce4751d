/*
 * Combines how the submit-answer button is offered (none, every question, or every question except
 * single choice) with the marking strategy to apply.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SubmitConfig implements Serializable {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_ALL = 1;
    public static final int TYPE_EXCEPT_SINGLE_CHOICE = 2;

    /**
     * Expected to be one of the three TYPE_ constants; the constructor does not check it, so any
     * int is stored as given.
     */
    private int submitAnswerBtnType;
    private MarkStrategy markStrategy;

    public SubmitConfig(int submitAnswerBtnType, MarkStrategy markStrategy) {
        this.submitAnswerBtnType = submitAnswerBtnType;
        this.markStrategy = markStrategy;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getSubmitAnswerBtnType() {
        return submitAnswerBtnType;
    }

    public MarkStrategy getMarkStrategy() {
        return markStrategy;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SubmitAnswerBtnType{
    }
}
