/*
 * String field names and values for question-related JSON, split into the nested Key and Value
 * holders.
 */
package com.nd.ele.android.exp.core.common.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

public class QtiJsonConstants {

    public QtiJsonConstants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 题目相关Json 对象字段key
     */
    public static class Key {
        /**
         * Field names of a JSON object; the three USER_ANSWER keys map to the differently named
         * fields state, extra and value.
         */
        public static final String IDENTIFIER = "identifier";
        public static final String USER_ANSWER_STATE = "state";
        public static final String USER_ANSWER_EXTRA = "extra";
        public static final String USER_ANSWER_VALUE = "value";

        public Key() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * 题目相关  Json 值
     */
    public static class Value {
        /**
         * YES and NO are upper-case judgement values while FEEDBACK_SHOW_ANSWER is camel-case, so
         * matches must use the exact case.
         */
        public static final String JUDGE_YES        = "YES";
        public static final String JUDGE_NO         = "NO";
        public static final String FEEDBACK_SHOW_ANSWER = "showAnswer";

        public Value() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
