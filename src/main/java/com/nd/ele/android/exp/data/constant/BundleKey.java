/*
 * Holds the constant keys that exam screens use to pass values in an Android Bundle: session id,
 * position, exam name, whether to show the score, and whether to skip the prepare page.
 * ASSIST_EXAMPLE is an address template whose %d takes a position, so String.format with 3 ends it
 * in position=3.
 */
package com.nd.ele.android.exp.data.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Bundle 数据 Key 定义表.
 */
public class BundleKey {

    /**
     * session_id：考试会话
     */
    public static final String SESSION_ID = "session_id";

    /**
     * position
     */
    public static final String POSITION = "position";
    /**
     * exam_name
     * 考试名称
     */
    public static final String EXAM_NAME = "exam_name";

    /**
     * show_score
     * 是否显示分数
     */
    public static final String SHOW_SCORE = "show_score";

    /**
     *  题型.例题
     */
    public static final int PROBLEM_TYPE_EXAMPLE = 32;


    /**
     * 解析举例页面地址
     */
    public static final String ASSIST_EXAMPLE = "cmp://com.nd.sdp.component.elearning-exam-player/assist_example?position=%d";

    /**
     * 是否跳过准备页面
     */
    public static final String IS_SKIP_PREPARE_PAGE = "is_skip_prepare_page";

    public BundleKey() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
