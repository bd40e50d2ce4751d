package com.nd.hy.android.lesson.data.model;

/**
 * What the course gateway answers to {@code GET /v1/business_courses/{business_course_id}/lives/{resource_id}}.
 * Only the type is used so far: its fields join with the lesson pages that read them.
 */
public class LiveInfoVo {
}
