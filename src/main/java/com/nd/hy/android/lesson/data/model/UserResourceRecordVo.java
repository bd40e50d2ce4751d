package com.nd.hy.android.lesson.data.model;

/**
 * What the course service answers to {@code GET /v1/users/{user_id}/business_courses/{business_course_id}/last_study_resources}.
 * Only the type is used so far: its fields join with the lesson pages that read them.
 */
public class UserResourceRecordVo {
}
