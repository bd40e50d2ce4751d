/*
 * Holds shared string keys for the lecture module. They cover event bus tags, cmp page addresses
 * that end in a query parameter ready for an id to be appended, intent extra names, and the config
 * property names for the two server URLs.
 */
package nd.sdp.elearning.lecture;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 微课常量
 */
public class LectureConstants {
    /**********************event bus *******************/
    public static  final String EVENTBUS_LECTURE_DETAIL = "eventbus_lecture_detail";
    public static  final String EVENTBUS_LECTURE_COURSE_COUNT = "eventbus_lecture_course_count";
    public static  final String EVENTBUS_LECTURE_CUSTOM_FIELD = "eventbus_lecture_custom_field";
    /**********************cmp地址 *******************/
    public static  final String TRAIN_CMP = "cmp://com.nd.elearning.train/etraincert?trainId=";
    public static  final String COURSE_CMP = "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=";
    /**
     * Its page name equals LectureComponent's detail page name, and that page's goPage reads the
     * lectureId parameter named here.
     */
    public static final String SHARE_CMP = "cmp://com.nd.sdp.component.lecture-management2/lectureHomepageV2?lectureId=";
    /**********************intent extra *******************/
     public static  final String INTENT_COURSE_NAME = "course_name";
     public static  final String INTENT_LECTURERS = "lecturers";
    public static final String INTENT_LECTURE_ID = "lectureId";
    public static final String INTENT_USER_ID = "user_id";
    /**
     * These are the config property names that LectureComponent looks up for the lecture and sonar
     * server URLs.
     */
    public static String HOST_KEY = "lectureV2_url";
    public static String SONAR_HOST_KEY = "sonarV2_url";

    public LectureConstants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
