/*
 * Holds the server roots and endpoint paths that the DAOs join into request URLs. Each ${name} in
 * a path is a placeholder whose name matches a key in the argument map the DAO passes with the
 * request.
 */
package nd.sdp.elearning.lecture.api;

import com.nd.sdp.imapp.fix.ImAppFix;

public class LectureApiConfig {

    /**
     * LectureSdkManager.initSdk overwrites both roots. Each DAO reads them anew on every request.
     */
    public static String BASE_URL = "";
    public static String SONAR_URL = "";

    public static String LECTURE_LIST_GET = "lecturers/search";
    public static String LECTURE_LIST_GET_COURSE_ID = "lecturers/search";
    public static String LECTURE_DETAIL_GET_UID = "lecturers/users/${user_id}";
    public static String LECTURE_DETAIL_GET = "lecturers/${lecturer_id}";
    public static String LECTURE_COURSE_LIST_GET = "lecturer_resources/search";
    public static String LECTURE_LABEL_TREE_GET = "label/tree";
    public static String LECTURE_AVGSCORE_GET = "lecturer_resources/avgscore/${lecturer_id}";
    public static String LECTURE_CUSTOM_GET = "lecturers/custom/${lecturer_id}";

    public LectureApiConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
