/*
 * Shared string constants for the search module. They cover resource and unit type keys, exam type
 * keys, page names that EleSearchComponent routes on, service host keys and the "search_support"
 * values that choose which search screen opens. Several constants under different names hold the
 * same value. The private constructor stops other classes from creating instances.
 */
package com.nd.hy.ele.android.search.base;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BundleKey {
    /**
     * Resource type keys. OPEN_COURSE and UNIT_TYPE_OPEN_COURSE share the value "open-course", and
     * E_CERTIFICATE and UNIT_TYPE_CERTIFICATE share "e-certificate".
     */
    public static final String OPEN_COURSE = "open-course";

    public static final String AUXO_TRAIN = "auxo-train";
    public static final String E_CERTIFICATE = "e-certificate";

    public static final String BUSINESS_COURSE = "business_course";

    public static final String AUXO_SPECIALTY = "auxo-specialty";



    public static final String AUXO_OPEN_COURSE = "auxo-open-course"; //公开课
    public static final String OFFLINE_COURSE = "offline_course";
    /**
     * An alias, so it always equals AUXO_TRAIN ("auxo-train").
     */
    public static final String UNIT_TYPE_TRAIN = AUXO_TRAIN;

    public static final String UNIT_TYPE_NOTE = "note";
    public static final String UNIT_TYPE_QA = "qa";
    public static final String UNIT_TYPE_QUESTIONNAIRE = "questionnaire";
    public static final String UNIT_TYPE_OPEN_COURSE = "open-course";
    /**
     * Differs from UNIT_TYPE_OPEN_COURSE ("open-course"), so the two are not interchangeable.
     */
    public static final String UNIT_TYPE_OPEN_COURSE_2 = "opencourse_2";
    public static final String UNIT_TYPE_OFFLINE_COURSE = "offline_course";
    public static final String UNIT_TYPE_LIVE_COURSE = "live_course";
    public static final String UNIT_TYPE_TEACHING_COURSE = "teaching_course";
    public static final String UNIT_TYPE_EXERCISE_COURSE = "exercise_course";
    public static final String UNIT_TYPE_LECTURER = "lecturer";
    public static final String UNIT_TYPE_LECTURER_2 = "lecturer_new";
    public static final String UNIT_TYPE_LEARN_COMMUNITY = "community";
    public static final String UNIT_TYPE_PLAN = "plan";
    public static final String UNIT_TYPE_CERTIFICATE = "e-certificate";
    public static final String UNIT_TYPE_APP_MARKET = "app";
    public static final String UNIT_TYPE_APP_MARKET_NEW = "app_new";
    public static final String UNIT_TYPE_FAMOUS_SCHOOL = "famous_school";
    public static final String UNIT_TYPE_FAMOUS_TEACHER = "famous_teacher";
    public static final String UNIT_TYPE_ALL = "all";

    public static final String BUSINESS_TYPE_CHANNEL = "CHANNEL";

    //考试类型
    public static final String UNIT_TYPE_EXAM_DESIGN_METHODLOGY_EXAM     = "design_methodlogy_exam";
    /**
     * These exam keys hold the same values as the shorter constants further down, for example
     * UNIT_TYPE_EXAM_PK and PK are both "pk".
     */
    public static final String UNIT_TYPE_EXAM_DESIGN_METHODLOGY_EXERCISE = "design_methodlogy_exercise";
    public static final String UNIT_TYPE_EXAM_CUSTOM_EXAM                = "custom_exam";
    public static final String UNIT_TYPE_EXAM_ONLINE_EXAM   = "online_exam";
    public static final String UNIT_TYPE_EXAM_OFFLINE       = "offline_exam";
    public static final String UNIT_TYPE_EXAM_LEVEL_GAME    = "level_game";
    public static final String UNIT_TYPE_EXAM_BARRIER       = "barrier";
    public static final String UNIT_TYPE_EXAM_COMPETITION   = "competition";
    public static final String UNIT_TYPE_EXAM_PK            = "pk";
    public static final String UNIT_TYPE_EXAM_ABILITY       = "ability_exam";
    public static final String UNIT_TYPE_EXAM_STANDARD_EXAM = "standard_exam";



    public static final String HIGH_LIGHT_TAG = "mark";

    /**
     * Duplicates the values of the UNIT_TYPE_LECTURER, UNIT_TYPE_PLAN and exam constants above, so
     * comparing with either name gives the same result.
     */
    public static final String LECTURER = "lecturer";
    public static final String COMPETITION = "competition";
    public static final String ONLINE_EXAM = "online_exam";
    public static final String OFFLINE_EXAM = "offline_exam";
    public static final String PLAN = "plan";
    public static final String BARRIER = "barrier";
    public static final String PK = "pk";
    public static final String CUSTOM_EXAM = "custom_exam";
    public static final String DESIGN_METHODLOGY_EXAM = "design_methodlogy_exam";
    public static final String DESIGN_METHODLOGY_EXERCISE = "design_methodlogy_exercise";
    public static final String STANDARD_EXAM = "standard_exam";

    public static final String UNIT_TYPE_BUSINESS_COURSE = "business_course";


    public static final String ELE_PROVIDER_PROTAL = "ele_provider_protal";
    public static final String ELE_PROVIDER_PROTAL_SINGLE = "ele_provider_protal_single";
    public static final String ELE_ALL_PROVIDER_ID = "ele_all_provider_id";
    public static final String ELE_SINGLE_PROVIDE_ID = "ele_single_provider_id";


    /**
     * Page names. goPage matches "el_search" and "search" as literals, and the two simple pages
     * through these constants.
     */
    public static final String EL_SEARCH = "el_search";
    public static final String SEARCH = "search";
    public static final String EDU_SEARCH_SIMPLE = "edu_search_simple";
    public static final String EDU_X_SEARCH_SIMPLE = "edu_x_search_simple";

    /**
     * Set as the helper's channel name when either simple search page opens.
     */
    public static final String ECHANNELGATEWAY_HOST_KEY = "echannelgateway";
    public static final String COUNTER_HOST_KEY = "ecounter";
    public static final String RECOMMEND_HOST_KEY = "erecommendkeyword";

    public static final String SEARCH_TYPE = "search_type";
    public static final String SEARCH_NAME = "search_name";
    /**
     * Three type keys joined with commas into one string, not separate values.
     */
    public static final String SEARCH_TYPE_ALL = "auxo-train,auxo-open-course,auxo-exam-center";


    /**
     * Values of "search_support". VR and ELE open the keyword search, and ELE_CHANNEL opens the
     * aggregate search. Any other value falls back to the aggregate search.
     */
    public static final String SEARCH_SUPPORT_VR = "vr-language";

    public static final String SEARCH_SUPPORT_ELE = "elearning";
    public static final String SEARCH_SUPPORT_ELE_CHANNEL = "elearning_channel";
    public static final String  ELE_SEARCH_UPDATE_APPKEY = "EleSearchUpdateAppkey";
    public static final String APP_MARKET_SYS_TYPE_AND = "system_android";



    private BundleKey(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
