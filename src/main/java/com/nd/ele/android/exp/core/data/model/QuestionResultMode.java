/*
 * Integer codes for how a question's result is shown: nothing, right or wrong, deducted score, or
 * -1 to leave the display mode as it is.
 */
package com.nd.ele.android.exp.core.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface QuestionResultMode {

    /**
     * 不显示
     */
    int RESULT_MODE_NONE = 0;

    /**
     * 显示对错
     */
    int RESULT_MODE_RESULT = 1;

    /**
     * 显示扣分情况
     */
    int RESULT_MODE_SCORE = 2;

    /**
     * 不操作题目显示模式
     */
    int RESULT_MODE_NEVER = -1;

    /**
     * Kept in source only, so it marks int values at compile time and is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ResultShowMode{}
}
