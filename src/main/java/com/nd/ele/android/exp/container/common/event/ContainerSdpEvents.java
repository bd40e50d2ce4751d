/*
 * Holds the string names of events this module sends and receives, plus the parameter keys used in
 * their payloads. All of them are public static final constants grouped into nested holder
 * classes. Nothing here keeps state or does work; callers pass or compare these strings, so
 * changing a value breaks matching with whichever side uses the same name.
 */
package com.nd.ele.android.exp.container.common.event;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ContainerSdpEvents {

    /**
     * Every constant is static, so creating this class or any nested class gives no access to
     * anything a caller could not reach through the type name.
     */
    public ContainerSdpEvents() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 发出的event
     */
    public static class SendEventName {
        /**
         * 创建断点练习会话
         */
        public static final String BUSINESSCOURSE_BREAKPOINT_EXERCISE_CREATE_SESSION = "businesscourse_breakpoint_exercise_create_session";

        /**
         * 断点练习完成
         */
        public static final String BUSINESSCOURSE_BREAKPOINT_EXERCISE_FINISH = "businesscourse_breakpoint_exercise_finish";

        /**
         * 退出
         */
        public static final String COMPLIANCE_EXIT = "compliance_exit";

        /**
         * 交卷成功
         */
        public static final String COMPLIANCE_SUBMIT_PAPER_SUCCESS = "compliance_submit_paper_success";

        public SendEventName() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * 接收的event
     */
    public static class ReceiverEventName {
        /**
         * 断点练习结果
         */
        public static final String BUSINESSCOURSE_BREAKPOINT_EXERCISE_RESULT = "businesscourse_breakpoint_exercise_result";

        /**
         * 断点练习会话结果
         */
        public static final String BUSINESSCOURSE_BREAKPOINT_EXERCISE_SESSION_RESULT = "businesscourse_breakpoint_exercise_session_result";

        public ReceiverEventName() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * event参数值
     */
    public static class Value {
        /**
         * Value declares no constants, so it offers nothing beyond the type itself.
         */
        public Value() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * event参数key
     */
    public static class Key {
        /**
         * 结果
         */
        public static final String RESULT = "result";

        /**
         * 是否成功
         */
        public static final String IS_SUCCESS = "is_success";

        /**
         * 会话ID
         */
        public static final String SESSION_ID = "session_id";

        /**
         * 最新作答时间
         */
        public static final String USER_LATEST_ANSWER_TIME = "user_latest_answer_time";

        /**
         * 消息
         */
        public static final String MESSAGE = "message";

        /**
         * 错误消息
         */
        public static final String ERROR_MESSAGE = "error_message";

        public Key() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
