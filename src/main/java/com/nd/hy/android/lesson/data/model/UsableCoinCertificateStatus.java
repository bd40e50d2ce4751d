package com.nd.hy.android.lesson.data.model;

/**
 * What the course gateway answers to {@code GET /v1/courses/{course_id}/chapters/{chapter_id}/has_usable_coin}.
 * Only the type is used so far: its fields join with the lesson pages that read them.
 */
public class UsableCoinCertificateStatus {
}
