package com.nd.hy.android.lesson.data.model;

/**
 * What the course gateway answers to {@code GET /v1/courses/{course_id}/vrs/{vr_id}}.
 * Only the type is used so far: its fields join with the lesson pages that read them.
 */
public class CourseVR {
}
