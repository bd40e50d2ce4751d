/*
 * Three fixed strings whose names match goPageToFaq's from, biz_view and custom_type arguments.
 */
package com.nd.ele.android.exp.period.common.constants;

/**
 * 常量
 */
public interface ExpPedConstants {
    String FROM = "com.nd.sdp.component.elearning-exam-player";
    String BIZ_VIEW = "exam3_biz_view";
    String CUSTOM_TYPE = "online_exam";
}
