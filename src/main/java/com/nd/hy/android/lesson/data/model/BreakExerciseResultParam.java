package com.nd.hy.android.lesson.data.model;

/**
 * What is sent to the course gateway with {@code POST /v1/user_exam_sessions_result}.
 * Only the type is used so far: its fields join with the lesson pages that read them.
 */
public class BreakExerciseResultParam {
}
