/*
 * String keys shared by the module for Bundle arguments and event names; values are matched
 * literally, so a key must be identical where it is written and where it is read.
 */
package com.nd.sdp.android.efv.constant;

public interface BundleKeys {

    String PARAM_COURSE_ID = "courseId";
    String PARAM_BREAKPOINT = "breakpoint";
    /**
     * CommonWebViewFragment stores and reads its page address under this key.
     */
    String URL = "URL";
    String OBJECT_DATA = "object_data";
    String COURSE_ID = "COURSE_ID";
    String COURSE = "course";
    String COURSE_DETAIL = "COURSE_DETAIL";
    String EVENT_PLAY_ACTIVITY = "EVENT_PLAY_ACTIVITY";
    /**
     * Name and value differ; only the value string "activityPlayerClose" takes part in matching.
     */
    String ELFULLVIDEO_CLOSE_PLAYER_EVENT = "activityPlayerClose";
    String BRIDGE_CLOSE_PLAYER_ACTIVITY_PAGE_EVENT = "BRIDGE_CLOSE_PLAYER_ACTIVITY_PAGE_EVENT";
    String ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH = "ELFULLVIDEO_BREAKPOINT_EXERCISE_REFRESH";
    String EVENT_REFRESH_BREAKPOINT_EXERCISE = "EVENT_REFRESH_BREAKPOINT_EXERCISE";
    String EVENT_REFRESH_COURSE_AFTER_ENROLL = "EVENT_REFRESH_COURSE_AFTER_ENROLL";
    String ON_CLICK_ACTIVITY = "onClickActivity";
    String ELENROLL_STATE_CHANGE = "ELENROLL_STATE_CHANGE";
    String ELENROLL_ENROLL_REFRESH = "ELENROLL_ENROLL_REFRESH";

    String KEY_ELENROLL_UNIT_ID = "KEY_ELENROLL_UNIT_ID";
    String KEY_ELENROLL_TARGET_HASHCODE = "KEY_ELENROLL_TARGET_HASHCODE";
}
