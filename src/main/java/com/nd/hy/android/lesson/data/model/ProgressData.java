package com.nd.hy.android.lesson.data.model;

/**
 * What is sent to the course gateway with {@code POST /v1/courses/{course_id}/documents/{document_id}/progress}.
 * Only the type is used so far: its fields join with the lesson pages that read them.
 */
public class ProgressData {
}
