/*
 * Tells a question-drag operation where the dragged question was before and whether the swap must
 * be forced.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 约束题目拖拽策略
 */
public class QuizDragRule implements Serializable {

    /**
     * 被拖拽题目之前的位置
     */
    private int mPreviousPosition;

    /**
     * 是否强制交换
     */
    private boolean mIsDispense;

    /**
     * Leaves mIsDispense false, so a rule made from a position alone does not force a swap.
     */
    public QuizDragRule(int oPreviousPosition) {
        mPreviousPosition = oPreviousPosition;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * The parameter has the same name as the field, so the this prefix is needed to assign the
     * field.
     */
    public QuizDragRule(int mPreviousPosition, boolean isDispense) {
        this.mPreviousPosition = mPreviousPosition;
        this.mIsDispense = isDispense;
    }

    public int getPreviousPosition() {
        return mPreviousPosition;
    }

    public void setPreviousPosition(int oPreviousPosition) {
        mPreviousPosition = oPreviousPosition;
    }


    /**
     * 是否交换
     * @return 是否需要交换
     */
    public boolean isDispense() {
        return mIsDispense;
    }

    public void setDispense(boolean dispense) {
        this.mIsDispense = dispense;
    }
}
