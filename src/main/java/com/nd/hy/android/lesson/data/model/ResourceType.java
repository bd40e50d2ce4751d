package com.nd.hy.android.lesson.data.model;

/**
 * The kinds of lesson resources the study page opens, plays and downloads (the gateway's type
 * codes become the LESSON_ kinds through {@code ConvertPlatformUtil.convertType}), and the kinds
 * of study resources a note's target names ({@code NoteUtil.formatTagetId}).
 */
public enum ResourceType {

    LESSON_UNKNOWN,
    LESSON_VIDEO,
    LESSON_DOCUMENT,
    LESSON_EXERCISE,
    LESSON_URL,
    LESSON_VR,
    LESSON_SCORM,
    LESSON_NDR_VIDEO,
    LESSON_NDR_DOCUMENT,
    LESSON_NDR_EXERCISE,
    LESSON_NDR_URL,
    LESSON_NDR_VR,
    LESSON_PANORAMA,
    LESSON_QUIZ,
    LESSON_LIVE,
    CUSTOM_TYPE_OPEN_COURSE,
    CUSTOM_TYPE_AUXO_OPEN_COURSE,
    CUSTOM_TYPE_SPECIALTY,
    CUSTOM_TYPE_TRAIN,
    CUSTOM_TYPE_BUSINESS_COURSE,
    ONLINE_EXAM,
    AUXO_ASSIGN_HOMEWORK,
    SCRATCH_INTERACTION_WORK,
    URL,
    WEB_RESOURCE,
    SCORM,
    VR,
    PANORAMA,
    LIVE_LIVE,
    LIVE_LIVENORMAL,
    LIVE_BROADCAST,
    LIVE_BIGROOMLIVE,
    LIVE_SMALLROOMLIVE
}
