/*
 * Shared string keys under which note screens put and read values in bundles or parameter maps. As
 * interface fields they are implicitly public static final, and each key must match exactly on the
 * sending and the receiving side.
 */
package com.nd.ele.android.note.constant;

/**
 * 笔记传递数据时所用的key
 */
public interface NoteBundleKey {
    String NOTE_MAIN_VIEW = "note_main_view";
    String NOTE_BOOK_NAME = "note_book_name";
    String NOTE_BOOK_ID = "note_book_id";
    String IS_USER_NOTE_LIMIT = "is_user_note_limit";
    String BIZ_VIEW = "biz_view";

    /**
     * The note object and the note id each have two spellings that are distinct keys, so a value
     * put under one spelling is not found under the other.
     */
    String NOTE_VO = "notevo";
    String NOTE_VO2 = "note_vo";
    String NOTE_ID = "id";
    String NOTE_ID2 = "note_id";
    String NOTE_IDS = "ids";
    String NOTE_CONTENT = "content";
    String ONLY_NOTE_ID = "only_contains_note_id";

    String TARGET_ID = "target_id";
    String UNIT_ID = "unit_id";
    String CONTEXT_ID = "context_id";
    String IS_HIDE_COMMIT_BTN = "is_hide_commit_btn";

    /**
     * 创建笔记的Bundle key
     */
    String ADD_NOTE_VIEW = "add_note_view";
    String VIEW_GROUP = "view_group";
    String IS_SHOW_TITLE_BAR = "is_show_title_bar";

    String IS_COURSE_TAB_NOTE_LIST = "is_course_tab_note_list";
    String COURSE_ALL_NOTE_TITLE = "course_all_note_title";
    String COURSE_STUDY_YET = "course_study_yet";
    String IS_SIGN_UP = "is_sign_up";
    String FROM_COURSE_TO_SHOW_ACTIVITY = "from_course_to_show_activity";
    String IS_FOR_RESULT = "is_for_result";
    String IS_FROM_OUTSIDE = "is_from_outside";
    String IS_SHOW_INTERIOR_ADD_BTN = "is_show_interior_add_btn";
    /**
     * 用户编辑页弹出的来源
     */
    String FROM_WHERE = "from_where";
    /**
     * 用户弹出创建笔记界面的跟入口
     */
    String IS_INNER_START_ADD_NOTE = "is_inner_start_add_note";

    /**
     * 用于跟入口关联的笔记显示跟入口的目标名称
     */
    String IS_INNER_SHOW_TARGET_NAME = "is_inner_show_target_name";

    String BIZ_DATA = "biz_data";
    String BIZ_PARAM = "biz_param";
    String PAGE_PARAM = "page_param";
    String OTHER_DATA = "other_data";
    String OBJECT_DATA = "object_data";
    String BIZ_URL = "biz_url";

    /**
     * 用于存储各个笔记页面模块的参数
     */
    String TARGET_NAME = "target_name";
    String FROM = "from";
    String TRIGGER_EVENT_NAME_PREFIX = "trigger_event_name_prefix";
    String TRIGGER_EVENT_NAME = "trigger_event_name";

    /**
     * Unlike the other keys, this one uses capital letters; key lookups are case-sensitive, so it
     * must be written exactly as shown.
     */
    String PARAM_APIVERSION = "APIVersion";
    String PARAM_USER_ID = "user_id";
}
