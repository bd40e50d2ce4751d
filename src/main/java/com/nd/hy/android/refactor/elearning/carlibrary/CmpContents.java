package com.nd.hy.android.refactor.elearning.carlibrary;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CmpContents {

    public static final String OFFLINE_EXAM_CMP_old = "'cmp://com.nd.sdp.component.elearning-exam-player/offline_exam?offline_exam_id='+vdata.unit_info.unit_id";

    /**
     * The guard makes GetValue return undefined instead of a URI when data parses to null or has
     * no unit_info; malformed JSON still makes JSON.parse throw. For
     * {"unit_info":{"unit_id":"42"}} it returns the offline_exam URI ending in offline_exam_id=42.
     */
    public static final String OFFLINE_EXAM_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-exam-player/offline_exam?offline_exam_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";

    public static final String EL_OFFLINE_EXAM_old = "'cmp://com.nd.sdp.component.elearning-exam-player/offline_exam_new?offline_exam_id='+vdata.unit_info.unit_id";
    /**
     * Same shape as OFFLINE_EXAM_CMP but targets the offline_exam_new page, so the two differ only
     * in the page name.
     */
    public static final String EL_OFFLINE_EXAM_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-exam-player/offline_exam_new?offline_exam_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";

    public static final String ONLINE_EXAM_CMP_old = "'cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id='+vdata.unit_info.unit_id";

    /**
     * Online-exam counterpart: the id goes into online_exam_id under the same unit_info guard.
     */
    public static final String ONLINE_EXAM_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";


    public static final String OPENCOURSE_CMP_old = "'cmp://com.nd.sdp.component.elearning-course/ecourse?courseId='+vdata.unit_info.unit_id";

    public static final String OPENCOURSE_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-course/ecourse?courseId='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";


    /**
     * BUSINESS_COURSE_CMP_old and BUSINESS_COURSE_CMP hold exactly the same text as the OPENCOURSE
     * pair, so both unit kinds open the same course page.
     */
    public static final String BUSINESS_COURSE_CMP_old = "'cmp://com.nd.sdp.component.elearning-course/ecourse?courseId='+vdata.unit_info.unit_id";
    public static final String BUSINESS_COURSE_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-course/ecourse?courseId='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";


    public static final String ABILITY_EXAM_CMP_old = "'cmp://com.nd.sdp.component.elearning-exam-player/ability_prepare?ability_exam_id='+vdata.unit_info.unit_id";
    public static final String ABILITY_EXAM_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-exam-player/ability_prepare?ability_exam_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";

    public static final String EXERCISE_CMP_old = "'cmp://com.nd.hy.e-exam/exercise_preparation?exercise_id='+vdata.unit_info.unit_id";

    /**
     * The exercise and exam pairs use the e-exam component host instead of an elearning one, but
     * keep the same unit_info guard and unit_id parameter.
     */
    public static final String EXERCISE_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.hy.e-exam/exercise_preparation?exercise_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";


    public static final String EXAM_CMP_old = "'cmp://com.nd.hy.e-exam/exam_preparation?exam_id='+vdata.unit_info.unit_id";
    public static final String EXAM_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.hy.e-exam/exam_preparation?exam_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";


    public static final String teacherV5_CMP_old = "'cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id='+vdata.unit_info.unit_id";
    /**
     * Unlike its _old partner, this function has no fixed page: it concatenates
     * vdata.mobile_detail_page_url with the unit id, and its guard checks only vdata.
     */
    public static final String teacherV5_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata){" +
            "            return vdata.mobile_detail_page_url+vdata.unit_info.unit_id" +
            "        }" +
            "    }";

    /**
     * Builds a target address from mobile_detail_page_url, the unit id and a query tail of brace
     * placeholders. It URL-encodes the whole address with encodeURIComponent and passes it as
     * targetUrl to the el-router h5Address page, with no null guard. The placeholders stay literal
     * text here, and the tail starts with & so it extends a query already in the url. Example: url
     * "p?id=" and id 7 give targetUrl=p%3Fid%3D7%26sdp-app-id%3D%7Bsdp-app-id%7D and so on.
     */
    public static final String teacherV5_CMP_v5 = "function GetValue(data) {" +
            "            var vdata = JSON.parse(data);" +
            "            var targetUrl = vdata.mobile_detail_page_url+vdata.unit_info.unit_id+'&sdp-app-id={sdp-app-id}&__lang={lang}&__mac={__mac_0}';" +
            "            var encodeCmp = encodeURIComponent(targetUrl);" +
            "            return 'cmp://com.nd.edu.component.el-router/h5Address?targetUrl=' + encodeCmp;" +
            "        }";

    /**
     * Same encoding and router step as teacherV5_CMP_v5, but the course address is fixed instead
     * of read from the data, so its placeholder tail starts with ? instead of &.
     */
    public static final String teacherV5_CMP_v5_99u = "function GetValue(data) {" +
            "            var vdata = JSON.parse(data);" +
            "            var targetUrl = 'https://course-gateway.example/course/'+vdata.unit_info.unit_id+'?sdp-app-id={sdp-app-id}&__lang={lang}&__mac={__mac_0}';" +
            "            var encodeCmp = encodeURIComponent(targetUrl);" +
            "            return 'cmp://com.nd.edu.component.el-router/h5Address?targetUrl=' + encodeCmp;" +
            "        }";

    /**
     * Two bare expressions for the same fixed course address. The Id form appends a variable cid
     * that the string does not define, so whatever evaluates it must supply cid.
     */
    public static final String teacherV5_CMP_v5_99udomain = "'https://course-gateway.example/course/'";
    public static final String teacherV5_CMP_v5_99udomainId = "'https://course-gateway.example/course/'+cid";

    public static final String COMPETITION_CMP_old = "'cmp://com.nd.elearning.exam-center/competition_prepare?exam_id='+vdata.unit_info.unit_id";

    /**
     * Competition pair under the exam-center component, with unit_id passed as exam_id behind the
     * usual guard.
     */
    public static final String COMPETITION_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.elearning.exam-center/competition_prepare?exam_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";


    public static final String LEVEL_GAME_CMP_old = "'cmp://com.nd.sdp.component.elearning-barrier/barrier_map?barrier_map_id='+vdata.unit_info.unit_id";

    public static final String LEVEL_GAME_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-barrier/barrier_map?barrier_map_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";


    public static final String OPENCOURSE2_CMP_old = "'cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id='+vdata.unit_info.unit_id";
    public static final String OPENCOURSE2_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";

    public static final String TRAIN_CMP_old = "'cmp://com.nd.elearning.train/etraincert?trainId='+vdata.unit_info.unit_id";

    /**
     * Training pair: the unit id is passed as trainId.
     */
    public static final String TRAIN_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.elearning.train/etraincert?trainId='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";




    public static final String PLAN_CMP_old ="'cmp://com.nd.sdp.component.ele-specialty-course/detail?planId='+vdata.unit_info.unit_id";
    /**
     * PLAN_CMP and SPECIALTY_CMP open the same detail page, told apart by planId versus
     * specialtyId.
     */
    public static final String PLAN_CMP="function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info){" +
            "            return 'cmp://com.nd.sdp.component.ele-specialty-course/detail?planId='+vdata.unit_info.unit_id;" +
            "        }" +
            "    }";

    public static final String SPECIALTY_CMP_old = "'cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId='+vdata.unit_info.extra.node_id+'&startYear='+vdata.unit_info.extra.start_year";
    /**
     * The only function that needs unit_info.extra: it reads node_id and start_year from there
     * instead of unit_id and guards all three levels, so an item without extra yields undefined.
     */
    public static final String SPECIALTY_CMP = "function GetValue(data) {" +
            "        var vdata = JSON.parse(data);" +
            "        if(vdata&&vdata.unit_info&&vdata.unit_info.extra){" +
            "            return 'cmp://com.nd.sdp.component.ele-specialty-course/detail?specialtyId='+vdata.unit_info.extra.node_id+'&startYear='+vdata.unit_info.extra.start_year;" +
            "        }" +
            "    }";

    public CmpContents() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
