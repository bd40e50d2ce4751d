/*
 * Shared quiz constants; DEFAULT_RESPONSE_ID is a fixed response identifier.
 */
package com.nd.ele.android.exp.core.common.constant;

/**
 * Description ： 题目 常量
 */
public interface QuizConstants {
    String DEFAULT_RESPONSE_ID = "RESPONSE_1-1";
}
