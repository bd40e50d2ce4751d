/*
 * Groups the constants shared with the note, collection and Q&A components into the nested
 * interfaces Note, Collection and Qa. Fields of an interface are implicitly public, static and
 * final, so each line is a compile-time constant. The texts serve as event names and as map or
 * Bundle keys, and both sides must spell them identically.
 */
package com.nd.hy.android.platform.course.core.views.common;

public interface ComponentConstant {

    interface Note {
        String COURSE_STUDY_YET           = "course_study_yet";
        String CLASS_NAME                 = "class_name";
        String TARGET_ID                  = "target_id";
        String COURSE_ALL_NOTE_TITLE      = "course_all_note_title";
        /**
         * Namespaced with the "ele_note_cmp." prefix, as is the next event;
         * EVENT_REQUEST_NEW_NOTE_CLASS below has no prefix.
         */
        String EVENT_ASK_COURESE_TO_ADD_NOTE = "ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE";
        String EVENT_COURSE_STUDY_CHANGE = "ele_note_cmp.EVENT_NOTE_COURSE_STUDY";
        String EVENT_REQUEST_NEW_NOTE_CLASS = "event_request_new_note_class";
        String IS_SHOW_INTERIOR_ADD_BTN = "is_show_interior_add_btn";
        String BIZ_URL = "biz_url";
    }
    
    interface Collection {
        /**
         * These two event names end in "_sync", unlike the plain keys that follow.
         */
        String EVENT_COLLECTION_DELETE = "ele_collection_delete_event_sync";
        String EVENT_COLLECTION_STATUS = "ele_collection_has_collected_by_source_ids_sync";
        String CONTENT_TYPE            = "content_type";
        String SOURCE_ID               = "source_id";
        String SOURCE                  = "source";
        String TITLE                   = "title";
        String TEXT                    = "text";
        String FAV_ID                  = "fav_id";
        String LINK_WEB                = "link_web";
        String LINK_TITLE              = "link_title";
        String LINK                    = "link";
        String IMAGE_URL               = "image_url";
        String ICON                    = "icon";
        String RESULT                  = "result";
        String ERROR                   = "error";
        /**
         * A prefix rather than a key: it ends with a hyphen, ready to have another value appended.
         */
        String SOURCE_ID_PREX          = "eLearning-e-course-";
    }
    
    interface Qa {
        String EVENT_REQUEST_QA_MAIN_FRAGMENT_CLASS    = "ele_qa_get_qa_main_fragment";
        String EVENT_LOGIN_SUCCESS_AND_REFRESH_DATE    = "ele_qa_login_success_and_refresh_data";
        String EVENT_REFRESH_QA_LIST                   = "ele_qa_event_refresh_qa_list";
        /**
         * Its text starts with "business_course", the same text as BundleKey.CUSTOM_TYPE.
         */
        String EVENT_QA_IS_USER_CAN_REPLY              = "business_course_isUserCanRepley";
        /**
         * The text is camelCase "className", unlike Note.CLASS_NAME, which is "class_name"; the
         * two keys are not interchangeable.
         */
        String CLASS_NAME                              = "className";
        String CONTEXT_ID                              = "context_id";
        String CUSTOM_TYPE                             = "custom_type";
        String CUSTOM_ID                               = "custom_id";
        String IS_CAN_REPLY                            = "isCanReplay";
        String IS_FROM_COURSE                          = "is_from_course";
        String CREATE_QUESTION                         = "creat_question";
        String COURSE_INFO_MAP = "course_info_map"; //课程详情
        String COURSE_NAME = "course_name";
    }
}
