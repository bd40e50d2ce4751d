/*
 * Defines, for each external component page, the cmp host, the page name and the parameter names
 * used to call into the live, note, share and exercise pages. Fields of each nested interface are
 * implicitly public static final. Each HOST that is present ends with its interface's NAME; the
 * two exercise interfaces have a NAME but no HOST.
 */
package com.nd.hy.android.lesson.core.constant;

public interface CmpConstants {
    
    /**
     * Has the same parameter names as LiveCmp except start and end time; PARAM_CUSTOM_DATA maps to
     * note_biz_other_data, not custom_data.
     */
    interface LiveRecordCmp {
        String HOST = "cmp://com.nd.sdp.component.ele-live/record_course";
        String NAME = "record_course";
        String PARAM_DOMAIN = "domain";
        String PARAM_ROOM_NUMBER = "room_number";
        String PARAM_ROOM_ID = "room_id";
        String PARAM_ROOM_JOIN_PWD = "room_join_pwd";
        String PARAM_REPORT_INTERVAL = "report_interval";
        String PARAM_TYPE_ID = "type_id";
        String PARAM_RESOURCE_ID = "resource_id";
        String PARAM_NICK_NAME = "nick_name";
        String PARAM_NOTE_BIZ_CMP = "note_biz_cmp";
        String PARAM_NOTE_BIZ_PARAM = "note_biz_param";
        String PARAM_CUSTOM_DATA = "note_biz_other_data";
    }
    
    interface LiveCmp {
        String HOST = "cmp://com.nd.sdp.component.ele-live/live_course";
        String NAME = "live_course";
        String PARAM_DOMAIN = "domain";
        String PARAM_ROOM_NUMBER = "room_number";
        /**
         * Spelled PARAM_ROOM_id here but PARAM_ROOM_ID in LiveRecordCmp; both hold room_id.
         */
        String PARAM_ROOM_id = "room_id";
        String PARAM_TYPE_ID = "type_id";
        String PARAM_RESOURCE_ID = "resource_id";
        String PARAM_NICK_NAME = "nick_name";
        String PARAM_REPORT_INTERVAL = "report_interval";
        String PARAM_ROOM_JOIN_PWD = "room_join_pwd";
        String PARAM_START_TIME = "start_time";
        String PARAM_END_TIME = "end_time";
        String PARAM_NOTE_BIZ_CMP = "note_biz_cmp";
        String PARAM_NOTE_BIZ_PARAM = "note_biz_param";
        String PARAM_CUSTOM_DATA = "note_biz_other_data";
    }
    
    interface ShareCmp {
        /**
         * Shares its component prefix with NoteBizCmp; the two hosts differ only in the final page
         * segment.
         */
        String HOST = "cmp://com.nd.sdp.component.elearning-businesscourse/course";
        String NAME = "course";
        String PARAM_COURSE_ID = "course_id";
        String PARAM_RESOURCE_ID = "resource_id";
        String PARAM_CATA_ID = "cata_id";
        String PARAM_CATA_TYPE = "cata_type";
        /**
         * pos and auto_play match the strings of BundleKey.POS and BundleKey.AUTO_PLAY.
         */
        String PARAM_POS = "pos";
        String PARAM_AUTO_PLAY = "auto_play";
    }
    
    interface NoteBizCmp {
        String HOST = "cmp://com.nd.sdp.component.elearning-businesscourse/course_note";
        String NAME = "course_note";
        String PARAM_RESOURCE_ID = "resource_id";
        String PARAM_RESOURCE_TYPE = "resource_type";
        String PARAM_TARGET_ID = "target_id";
        String PARAM_TARGET_NAME = "target_name";
        String PARAM_COURSE_ID = "course_id";
        String PARAM_CONTEXT_ID = "context_id";
        String PARAM_LOCATION = "location";
    }

    interface AddNoteCmp {
        String HOST = "cmp://com.nd.sdp.component.ele-note/add_note";
        String NAME = "add_note";
        String PARAM_BIZ_VIEW = "biz_view";
        String PARAM_BIZ_DATA = "biz_data";
        String PARAM_BIZ_URL = "biz_url";
        String PARAM_OTHER_DATA = "other_data";
        String PARAM_TARGET_ID = "target_id";
        String PARAM_TARGET_NAME = "target_name";
        String PARAM_CONTEXT_ID = "context_id";
    }
    
    interface ExercisePreparationCmp {
        String NAME = "exercise_preparation";
        String PARAM_NOTE_BIZ_CMP = "note_biz_cmp";
        String PARAM_NOTE_BIZ_PARAM = "note_biz_param";
        String PARAM_EXERCISE_ID = "exercise_id";
        String PARAM_SYNC_PROGRESS = "sync_progress";
        /**
         * Here PARAM_CUSTOM_DATA is custom_data, whereas the live interfaces map the same constant
         * name to note_biz_other_data, so the constant name alone does not fix the key.
         */
        String PARAM_CUSTOM_DATA = "custom_data";
    }

    interface ExerciseResponseCmp {
        String NAME = "exam_response";
        String PARAM_EXAM_ID = "exam_id";
        String PARAM_NOTE_BIZ_CMP = "note_biz_cmp";
        String PARAM_NOTE_BIZ_PARAM = "note_biz_param";
        String PARAM_RESULT_PAGE_CMP = "result_page_cmp";
        String PARAM_MEASURE_MODEL_TYPE = "measure_model_type";
        String PARAM_MEASURE_RESPONSE_TYPE = "measure_response_type";
        String PARAM_LOCATION = "location";
        /**
         * location and paper_location are separate parameters; PARAM_LOCATION matches
         * NoteBizCmp.PARAM_LOCATION and BundleKey.LOCATION.
         */
        String PARAM_PAPER_LOCATION = "paper_location";
    }
}
