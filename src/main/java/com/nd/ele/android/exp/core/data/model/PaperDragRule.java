/*
 * Describes whether an exam paper may be reordered by dragging, where it would move to, and a tip
 * message. The outer class has getters but no setters, so its fields are filled only through the
 * nested Builder. build copies the builder's three values into a new object, so later builder
 * calls do not change rules that were already built.
 */
package com.nd.ele.android.exp.core.data.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 用于约束试卷拖拽排序
 */
public class PaperDragRule {

    /**
     * 是否可以拖拽
     */
    private boolean mCanDrag;

    /**
     * 拖拽目标位置，mCanDrag = true 时候有效
     */
    private int mTargetPosition;

    /**
     * 提示消息
     */
    private String mTipMsg;

    /**
     * Leaves mCanDrag false, mTargetPosition 0 and mTipMsg null; a Builder whose setters are never
     * called produces these same values.
     */
    public PaperDragRule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean isCanDrag() {
        return mCanDrag;
    }

    public int getTargetPosition() {
        return mTargetPosition;
    }

    public String getTipMsg() {
        return mTipMsg;
    }

    @Override
    public String toString() {
        return "PaperDragRule{" +
                "mCanDrag=" + mCanDrag +
                ", mTargetPosition=" + mTargetPosition +
                ", mTipMsg='" + mTipMsg + '\'' +
                '}';
    }

    public static class Builder {

        /**
         * 是否可以拖拽
         */
        private boolean mCanDrag;

        /**
         * 拖拽目标位置，mCanDrag = true 时候有效
         */
        private int mTargetPosition;

        /**
         * 提示消息
         */
        private String mTipMsg;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public Builder setCanDrag(boolean oCanDrag) {
            mCanDrag = oCanDrag;
            return this;
        }

        public Builder setTargetPosition(int oTargetPosition) {
            mTargetPosition = oTargetPosition;
            return this;
        }

        public Builder setTipMsg(String oTipMsg) {
            mTipMsg = oTipMsg;
            return this;
        }

        /**
         * Can be called more than once; each call returns a separate rule built from the builder's
         * current values.
         */
        public PaperDragRule build() {
            PaperDragRule paperDragRule = new PaperDragRule();
            paperDragRule.mCanDrag = this.mCanDrag;
            paperDragRule.mTargetPosition = this.mTargetPosition;
            paperDragRule.mTipMsg = this.mTipMsg;
            return paperDragRule;
        }
    }
}
