/*
 * Reads on/off switches for study-page features from a config map keyed by feature name, where
 * each value is a nested map holding a "status" number. Each xxxEnabled method passes its key to
 * enabled, and enabled passes that feature's map to getStatus. A feature is on only when its
 * status equals 1. A null config, a missing feature map, a missing status, or a status that is
 * neither Integer nor Long all count as off. getExamCount reads the exam entry's "biz_param" map
 * for a "size" count instead of a status.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

public class BizViewUtil {
    /**
     * The only status value that means a feature is switched on; 0 and every other value mean off.
     */
    private static final int OPEN = 1;

// ======================================指定key

    private static final String PARAM_STATUS = "status";
    /**
     * Key of the nested parameter map inside a feature entry; only the exam entry's is read, for
     * its "size".
     */
    private static final String PARAM_BIZ_PARAM = "biz_param";

    private static final String PARAM_SIZE = "size";

    private static final String TYPE_CATALOGUE = "catalogue";
    private static final String TYPE_QUIT = "allow_quit_study";
    private static final String TYPE_EXAM = "exam";
    private static final String TYPE_NOTE = "note";
    private static final String TYPE_FAQ = "faq";
    private static final String TYPE_PK = "pk";
    private static final String TYPE_RANK = "rank";
    private static final String TYPE_EVALUATE = "evaluate";
    private static final String TYPE_CERT = "cert";
    private static final String TYPE_CALENDAR = "calendar";
    private static final String TYPE_CLASSMATE = "classmate";
    private static final String TYPE_SHARE = "share";
    private static final String TYPE_LECTURER = "lecturer";
    private static final String TYPE_COLLECTION = "collection";
    // the lesson study page's switches (offline rooms, knowledge map, level game, exercise report): keys chosen here
    private static final String TYPE_ROOM = "room";
    private static final String TYPE_KNOWLEDGE_MAP = "knowledge_map";
    private static final String TYPE_LEVEL_GAME = "level_game";
    private static final String TYPE_EXERCISE_REPORT = "exercise_report";

    public BizViewUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean catalogueEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_CATALOGUE);
    }

    public static boolean quitEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_QUIT);
    }

    public static boolean examEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_EXAM);
    }

    /**
     * Callers must pass a non-null config that contains an "exam" entry, because both lookups are
     * dereferenced directly. A missing biz_param or size, or a size of another type, yields 0.
     */
    public static int getExamCount(Map<String, Map> pBizViewConfig) {

        int size = 0;
        Object objParam = pBizViewConfig.get(TYPE_EXAM).get(PARAM_BIZ_PARAM);
        if (objParam instanceof Map) {
            Object objSize = ((Map) objParam).get(PARAM_SIZE);
            // The number may arrive boxed as either Integer or Long, so both are accepted; a Long
            // is narrowed by cast, so 3L becomes 3.
            if (objSize instanceof Integer) {
                size = (int) objSize;
            } else if (objSize instanceof Long) {
                size = (int) (long) objSize;
            }
        }
        return size;
    }

    public static boolean noteEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_NOTE);
    }

    public static boolean faqEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_FAQ);
    }

    public static boolean pkEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_PK);
    }

    public static boolean rankEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_RANK);
    }

    public static boolean evaluateEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_EVALUATE);
    }

    public static boolean certEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_CERT);
    }

    /**
     * 签到日历
     *
     * @param bizViewConfig config
     * @return boolean
     */
    public static boolean calendarEnabled(Map<String, Map> bizViewConfig) {
        return enabled(bizViewConfig, TYPE_CALENDAR);
    }

    /**
     * 同学
     *
     * @param bizViewConfig config
     * @return boolean
     */
    public static boolean classmateEnabled(Map<String, Map> bizViewConfig) {
        return enabled(bizViewConfig, TYPE_CLASSMATE);
    }

    public static boolean shareEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_SHARE);
    }

    public static boolean lectureEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_LECTURER);
    }

    public static boolean collectionEnabled(Map<String, Map> bizViewConfig) {
        return enabled(bizViewConfig, TYPE_COLLECTION);
    }

    public static boolean roomEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_ROOM);
    }

    public static boolean knowledgeMapEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_KNOWLEDGE_MAP);
    }

    public static boolean levelGameEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_LEVEL_GAME);
    }

    public static boolean exerciseReportEnabled(Map<String, Map> pBizViewConfig) {
        return enabled(pBizViewConfig, TYPE_EXERCISE_REPORT);
    }

    /**
     * Example: with config {"exam": {"status": 1}}, enabled(config, "exam") is true, while
     * {"exam": {"status": 2}}, {"exam": {}} or a config with no "exam" key give false.
     */
    private static boolean enabled(Map<String, Map> pBizViewConfig, String pKey) {
        boolean isEnable = false;
        if (pBizViewConfig != null) {
            Map map = pBizViewConfig.get(pKey);
            isEnable = getStatus(map) == OPEN;
        }
        return isEnable;
    }

    /**
     * Returns 0 for a null map or an unrecognised status type, which enabled reads as off. A Long
     * is narrowed with a plain cast, so only its low 32 bits are kept.
     */
    private static int getStatus(Map pMap) {
        int status = 0;
        if (pMap != null) {
            Object objStatus = pMap.get(PARAM_STATUS);
            if (objStatus instanceof Integer) {
                status = (int) objStatus;
            } else if (objStatus instanceof Long) {
                status = (int) (long) objStatus;
            }
        }
        return status;
    }
}
