/*
 * Groups fixed identifiers into three static nested holders: PageName holds page identifier
 * strings, Param holds key strings for named parameters, and Value holds small integer codes.
 * Nothing is computed and no state is shared; callers read the constants directly. Any code that
 * compares against these values depends on the exact string or number, not on the Java constant
 * name, so renaming a constant is harmless but editing its value is not.
 */
package com.nd.ele.android.exp.main.common.constants;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CmpConstants {
    /**
     * Creating an instance has no observable effect: Boolean.FALSE unboxes to false, so the
     * guarded print never executes. The nested constructors below behave the same way.
     */
    public CmpConstants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Values are not always derived from the constant names. For example, SAMPLE_PK_LIST is
     * "pk_list", WQ_lIST is "wrongList" and QUESTIIONNAIRE is "questionnaire_prepare", so check
     * the string itself before reusing a constant.
     */
    public static class PageName {
        //试题预览
        public static final String EXAM_PREPARE = "exam_prepare";
        //考试结果
        public static final String EXAM_RESULT = "exam_result";
        //问卷准备
        public static final String QUESTIIONNAIRE = "questionnaire_prepare";
        //问卷结果
        public static final String QUESTIONNAIRE_RESULT = "questionnaire_result";

        //开始考试
        public static final String GO_TO_EXAM = "go_to_exam";

        //Pk 匹配界面
        public static final String PK_MATCH = "pk_match";

        //PK 说明页
        public static final String PK_PREPARE = "pk_prepare";

        //PK 回答
        public static final String PK_ANSWER = "pk_answer";

        //PK 结果页
        public static final String PK_RESULT = "pk_result";

        //PK 列表
        public static final String SAMPLE_PK_LIST = "pk_list";

        //PK
        public static final String PK_CHALLENGE = "pk_challenge";

        //离线
        public static final String OFFLINE_EXAM = "offline_exam";
        //离线
        public static final String OFFLINE_EXAM_NEW = "offline_exam_new";
        //离线无错解析
        public static final String EXAM_SCORE_RESULT = "exam_score_result";

        //在线
        public static final String ONLINE_EXAM = "online_exam";
        //在线无错解析
        public static final String ONLINE_EXAM_SCORE_RESULT = "online_exam_score_result";

        //隔关斩将 闯关页面
        public static final String BARRIER_ANSWER = "barrier_answer";

        //隔关斩将 答题结果页面
        public static final String BARRIER_ANALYSE = "barrier_analyse";

        //测试
        public static final String SAMPLE_MAIN_TEST = "sample_main_test";
        //周期考数据示例列表
        public static final String SAMPLE_PERIODIC_EXAM_LIST = "periodic_exam_list";


        //错题测试
        public static final String SAMPLE_WQ_TEST = "sample_wq_test";

        //错题集分类界面
        public static final String WQ_SET = "wq_set";

        //错题集列表界面
        public static final String WQ_lIST = "wrongList";

        //从线上考试进入错题集列表
        public static final String WQ_lIST_ONLINE_EXAM = "wq_online_exam_list";

        //    测试
        public static final String SAMPLE_PERIOD_TEST = "sample_period_test";

        //问卷测试
        public static final String QUESTIONNAIRE_TEST = "questionnaire_test";

        //问卷基本信息
        public static final String QUESTIONNAIRE_BASE_EDIT = "questionnaire_base_edit";
        //我的问卷
        public static final String QUESTIONNAIRE_MY_QUESTIONNAIRE = "my_questionnaire_list";

        //基础能力评估
        public static final String EVALUATION = "evaluation";

        //能力评估结果
        public static final String ABILITY_RECORD = "ability_record";

        //能力评估结果解析(新)
        public static final String ABILITY_RESULT = "ability_result";

        //能力评估报告解析(老)
        public static final String EVALUATION_ANALYSE = "evaluation_analyse";

        //快速练习
        public static final String EXERCISE_PLAY = "exercise_play";

        //勤思行教
        public static final String ASSIST_EXAMPLE = "assist_example";

        //课程闯关页面
        public static final String BUSINESSCOURSE_BREAKPOINT_ANSWER="businesscourse_breakpoint_answer";

        //合规考试-顺序练习
        public static final String COMPLIANCE_SEQUENCE_EXERCISE_ANSWER = "compliance_sequence_exercise_answer";

        //合规考试-系列考试
        public static final String COMPLIANCE_SERIES_ANSWER = "compliance_series_answer";

        //合规考试-快速考试
        public static final String COMPLIANCE_QUICK_EXAM_ANSWER = "compliance_quick_exam_answer";

        //能力评估准备页(新)
        public static final String ABILITY_PREPARE = "ability_prepare";


        //课程练习刷题
        public static final String EXERCISE_COURSE_BRUSH = "exercise_course_brush";

        //课程练习应试
        public static final String EXERCISE_COURSE_RESPONSE = "exercise_course_response";

        //课程练习参考
        public static final String EXERCISE_COURSE_REFER = "exercise_course_refer";

        //课程练习解析
        public static final String EXERCISE_COURSE_ANALYSE = "exercise_course_analyse";

        /**
         * Same never-taken Boolean.FALSE branch as the outer constructor.
         */
        public PageName() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Most values are the constant name in lower snake_case, but not all of them. TAG_FILTER is
     * camelCase "tagFilter", and other exceptions are noted at the lines below.
     */
    public static class Param {
        public static final String UUID = "uuid";
        public static final String COURSE_ID = "course_id";
        public static final String RESULT_CMP = "result_cmp";
        public static final String POSITION = "position";
        /**
         * The periodic, online and offline exam id keys are distinct from the generic EXAM_ID
         * "exam_id". A value stored under one of them is not found by looking it up under another.
         */
        public static final String PERIODIC_EXAM_ID = "periodic_exam_id";
        public static final String ONLINE_EXAM_ID = "online_exam_id";
        public static final String OFFLINE_EXAM_ID = "offline_exam_id";
        public static final String EXAM_ID = "exam_id";
        // 能力评估id
        public static final String ABILITY_EXAM_ID = "ability_exam_id";
        public static final String PK_ID = "pk_id";
        public static final String RIVAL_ID = "rival_id";
        public static final String PK_RECORD_ID = "pk_record_id";
        public static final String TYPE = "type";
        /**
         * WQ_SET_TYPE has the same value as TYPE, "type", so both constants name one entry.
         * Writing both into the same map leaves only the value written last.
         */
        public static final String WQ_SET_TYPE = "type";
        /**
         * The key text is "exam_name", not something derived from WQ_LIST_TITLE. It therefore
         * matches any entry keyed "exam_name", whichever constant was used to write it.
         */
        public static final String WQ_LIST_TITLE = "exam_name";

        //问卷id
        public static final String QUESTIONNAIRE_ID = "questionnaire_id";
        //问卷名称
        public static final String QUESTIONNAIRE_NAME = "questionnaire_name";

        //session id
        public static final String SESSION_ID = "session_id";

        //是否显示我要提问按钮
        public static final String IS_SHOW_QA = "is_show_qa";
        //qa参数
        public static final String QA_PARAM = "qa_param";
        /**
         * Same text as ExpBundleKey.NOTE_ID, so the two constants are interchangeable as map keys.
         */
        public static final String ID = "id";

        public static final String MARK_CAN_DO = "mark_can_do";

        public static final String DELAY_TIME = "delay_time";
        /**
         * The END_ prefix is only in the constant names. END_TIME_WARN_CONDITION is
         * "time_warn_condition" and END_TIME_WARN_EVENT is "time_warn_event".
         */
        public static final String END_TIME_WARN_CONDITION = "time_warn_condition";
        public static final String END_TIME_WARN_EVENT = "time_warn_event";
        public static final String SUBMIT_EVENT = "submit_event";
        public static final String IS_FIRST_ANSWER = "is_first_answer";

        public static final String USER_LATEST_ANSWER_TIME = "user_latest_answer_time";

        //用户id
        public static final String USER_ID = "user_id";

        //tag name
        public static final String TAG_NAME = "tag_name";

        //tag 筛选
        public static final String TAG_FILTER = "tagFilter";
        //tag 类型
        public static final String TAG_TYPE = "tag_type";

        //tag 值
        public static final String TAG_VALUE = "tag_value";

        //模块
        public static final String MODEL = "model";

        //显示清空答案按钮
        public static final String SHOW_RESTART_BUTTON = "show_restart_button";
        //名字
        public static final String NAME = "name";

        //闯关ID
        public static final String BARRIER_ID = "barrier_id";

        //通关标志
        public static final String PASSED = "passed";

        //忽略AI引导
        public static final String IGNORE_AI_GUIDE = "ignore_ai_guide";

        /**
         * Same never-taken Boolean.FALSE branch as the outer constructor.
         */
        public Param() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * 能力评估取值
     */
    public static class Value {
        public static final int EVA_MODEL_MEMORY = 0;      //背多分
        public static final int EVA_MODEL_SERIES = 1;       //系列考试
        public static final int EVA_MODEL_QUICK = 2;        //快速考试
        /**
         * The codes run consecutively from 0 to 3, so a raw int outside that range matches none of
         * these constants.
         */
        public static final int EVA_MODEL_EXAM = 3;         //普通考试

        /**
         * Same never-taken Boolean.FALSE branch as the outer constructor.
         */
        public Value() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
