package com.nd.hy.android.lesson.data.model;

/**
 * What is sent to the course gateway with {@code POST /v1/courses/{course_id}/videos/{video_id}/words/{word_id}/question_answer}.
 * Only the type is used so far: its fields join with the lesson pages that read them.
 */
public class VideoQuestionAnswer {
}
