package com.nd.ele.android.exp.period.common.constants;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * CMP组件调用参数
 */
public class CmpConstants {

    public CmpConstants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static class Value{

        public Value() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static class Param {

        public static final String CLASS_NAME = "CLASS_NAME";
        public static final String FRAME_LAYOUT_ID = "FRAME_LAYOUT_ID";
        public static final String FRAGMENT_MANAGER = "FRAGMENT_MANAGER";
        /**
         * These three key values are lower-case, while the others match their constant names, so a
         * receiving page must use exactly these spellings.
         */
        public static final String OBJECT_ID = "object_id";
        public static final String TYPE = "type";
        public static final String UNIT_ID = "unit_id";
        public static final String IS_EXIST = "IS_EXIST";
        public static final String CTF_BTN = "CTF_BTN";

        public Param() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static class PageName {
        public static final String EVENT_REQUEST_NEW_CTF_CLASS = "EVENT_REQUEST_NEW_CTF_CLASS";
        public static final String ENROLL = "enroll";

        public PageName() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public static class PageHost {
        /**
         * Ends with a slash so that appending PageName.ENROLL gives a complete page address.
         */
        public static final String ERROLL = "cmp://com.nd.sdp.component.elearn-enroll/";
        //成绩页
        public static final String EXAM_SCORE_RESULT = "cmp://com.nd.sdp.component.elearning-exam-player/exam_score_result";
        /**
         * 查看成绩
         */
        public static final String ONLINE_EXAM_SCORE_RESULT = "cmp://com.nd.sdp.component.elearning-exam-player/online_exam_score_result";

        public PageHost() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

}
