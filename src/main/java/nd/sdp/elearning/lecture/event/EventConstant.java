/*
 * Holds string ids for analytics events on the lecturer homepage: entering a course, sharing a
 * lecturer, opening the lecturer's profile and entering the detail page.
 */
package nd.sdp.elearning.lecture.event;

import com.nd.sdp.imapp.fix.ImAppFix;

public class EventConstant {

    public static final String EVENT_ID_LECTURE_COURSE    = "elearning_lectureManagement_lectureHomepage_enterCourse";    //进入讲师课程
    public static final String EVENT_ID_LECTURE_SHARE     = "elearning_lectureManagement_lectureHomepage_share";         //分享讲师
    public static final String EVENT_ID_LECTURE_INTRO     = "elearning_lectureManagement_lectureHomepage_lectureInfo";   // 讲师个人简介
    public static final String EVENT_ID_LECTURE_DETAIL    = "elearning_lectureManagement_lectureHomepage_enter"; //进入讲师详情

    public EventConstant() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
