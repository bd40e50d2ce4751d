/*
 * String constants for the exercise module: a local asset page URL, a question type name, and keys
 * for event registration and answer-change parameters.
 */
package com.nd.sdp.courseware.exercisemaster.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Constants {
    public static final String URL_MASTER_ONLINE = "file:///android_asset/com.nd.sdp.courseware.exercise/mobile-play-access.html";
    /**
     * nd_oral类型的题型
     */
    public static final String QUESTION_TYPE_ND_ORAL = "nd_oral";
    
    public static final String KEY_REGISTER_EVENT_INIT_AI = "init_ai";
    /**
     * Parameter key carrying the question ID when an answer changes.
     */
    public static final String KEY_ANSWER_CHANGE_PARAM = "questionId";

    public Constants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
