/*
 * Keeps in one place the names and parameter keys of the SDP events the exam module uses, split by
 * role into nested classes. SendEventName lists events this module emits and ReceiverEventName
 * those it handles. Key holds the map keys carried in event payloads, and Value holds integer
 * codes. Every member is a static constant, so callers qualify names by nested class, which keeps
 * same-named constants apart. Each constructor holds only a branch that never runs.
 */
package com.nd.ele.android.exp.core.common.event;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 事件参数统一再这里维护,方便统一管理
 */
public class ExpSdpEvents {

    public ExpSdpEvents() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Names of events this module sends; several values are plain words or camelCase rather than
     * dotted names, and a receiver must use the identical string.
     */
    public static class SendEventName {
        public static final String SUBMIT_SUCCESS = "ele_exp_core_submit_success";
        //技能测评加载对应类型的题目
        public static final String PARTICLE_LOAD_QUIZ = "particle_load_quiz";
        //技能测评测试完毕
        public static final String ON_MEASURE_FINISH = "ele.measure.ON_MEASURE_FINISH";
        //口语测验专用事件
        public static final String REQUEST_ORAL_TRAINING_CONFIGS_CALLBACK = "requestOralTrainingConfigsCallback";
        public static final String REQUEST_ORAL_TRAINING_DATA_CALLBACK = "requestOralTrainingDataCallback";
        public static final String SUBMIT_ORAL_TRAINING_ANSWERS_CALLBACK = "submitOralTrainingAnswersCallback";
        public static final String REQUEST_ORAL_TRAINING_ANALYSIS_CALLBACK = "requestOralTrainingAnalysisCallback";
        /**
         * A full dotted name, distinct from Key.QUESTION_TRAINING_RECEIVE_MESSAGE, which shares
         * the constant name but holds a payload key with another value.
         */
        public static final String QUESTION_TRAINING_RECEIVE_MESSAGE = "com.nd.sdp.component.questiontraining.receive_message";

        public SendEventName() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Names of events this module subscribes to; the login and logout values follow a uc_ prefix
     * rather than the exam prefix.
     */
    public static class ReceiverEventName {
        public static final String SHOW_QUIZ_PLAYER_VIEW="show_quiz_player_view";
        public static final String USER_EXAM_SESSION_RESULT = "user_exam_session_result";

        /**
         * The ELENROLL constants use their own names as values, so the constant name and the
         * string sent are the same text.
         */
        public static final String ELENROLL_STATE_CHANGE = "ELENROLL_STATE_CHANGE";
        /**
         * 显示收费信息
         */
        public static final String ELENROLL_SHOW_BUY_BTN = "ELENROLL_SHOW_BUY_BTN";
        /**
         * 是否显示收费信息
         */
        public static final String ELENROLL_IS_SHOW_PAY_INFO = "ELENROLL_IS_SHOW_PAY_INFO";

        /**
         * 问卷编辑成功
         */
        public static final String QUESTIONNAIRE_EDIT_SUCCESS = "ele_exp_questionnaier_edit_success";

        /**
         * 修改错题本
         */
        public static final String WQ_SHOW_REASON_SELECTION_DIALOG = "WQ_SHOW_REASON_SELECTION_DIALOG";

        /**
         * 登录成功
         */
        public static final String EVENT_UC_LOGIN_SUCCESS = "uc_on_login_success";
        /**
         * 退出成功
         */
        public static final String EVENT_UC_LOGOUT_SUCCESS = "uc_on_logout";

        public static final String EVENT_EXAM_CTF_APPLICABLE = "EVENT_EXAM_CTF_APPLICABLE";

        /**
         * 滚动至顶部
         */
        public static final String EVENT_EXAM_SCROLL_TO_TOP="EVENT_EXAM_SCROLL_TO_TOP";

        //智能排考
        public static final String AI_GO_TO_EXAM = "ele_exp_core_ai_go_to_exam";
        public static final String AI_FINISH_CURRENT_PAGE = "ele_exp_core_finish_current_page";
        public static final String AI_FINISH_ONLINE_EXAM_PREPARE = "ele_exp_core_finish_online_exam_prepare";
        public static final String AI_FINISH_ONLINE_EXAM_PREPARE_COUNT_DOWN = "ele_exp_core_finish_online_exam_prepare_count_down";
        public static final String AI_LAST_TIME_NOT_SHOW_ANYMORE = "ele_exp_core_ai_last_time_not_show_anymore";

        /**
         * As with the other constructors here, the if (Boolean.FALSE) block is compiled in but
         * never executed, since the wrapped false unboxes to false at run time.
         */
        public ReceiverEventName() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * 使用到的SDP事件中所需的部分Key
     */
    public static class Key {
        /**
         * Keys are matched by exact string, and their spellings vary between snake_case, camelCase
         * and upper case, so copy them rather than retype them.
         */
        public static final String ONLINE_EXAM_ID = "online_exam_id";
        public static final String USER_ID = "user_id";
        public static final String SESSION_ID = "session_id";
        public static final String CODE = "code";
        public static final String IS_SUCCESS = "isSuccess";
        public static final String TIME = "time";
        public static final String USER_ANSWER = "user_answer";//用户答案
        public static final String BUSINESS_ID = "business_id";
        public static final String FL_CONTAINER = "fl_container";
        public static final String LATEST_ANSWER_TIME = "latest_answer_time";
        public static final String HASH_CODE = "hash_code";
        public static final String TYPE = "type";
        public static final String SHOW_DIALOG = "showDialog";
        public static final String VALUE = "value";
        public static final String JSON_DATA = "json_data";
        public static final String PERIODIC_EXAM_ID = "periodic_exam_id";


        //口语测验专用字段
        public final static String QUESTION = "question";
        public final static String QUESTION_TRAINING_RECEIVE_MESSAGE = "key_question_training_receive_message";
        public final static String QUESTION_TRAINING_SEND_MESSAGE = "key_question_training_send_message";
        /**
         * Differs from ReceiverEventName.ELENROLL_IS_SHOW_PAY_INFO only by the KEY_ prefix, so the
         * event name and this key are separate strings.
         */
        public static final String KEY_ELENROLL_IS_SHOW_PAY_INFO = "KEY_ELENROLL_IS_SHOW_PAY_INFO";

        public static final String WQ_FRAGMENTMANAGER = "WQ_FRAGMENTMANAGER";
        public static final String WQ_REASON_ID = "WQ_REASON_ID";
        public static final String WQ_GET_WQ_ID = "WQ_GET_WQ_ID";
        public static final String WQ_SELECTED_REASON = "WQ_SELECTED_REASON";

        public Key() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Distinct integer codes, EXIT 1 and SUBMIT 2, so code comparing a received int can tell an
     * exit from a submit.
     */
    public static class Value{
        public static final int EXIT = 1;
        public static final int SUBMIT = 2;

        public Value() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
