package com.nd.hy.android.lesson.data.model;

/**
 * What the course gateway answers to {@code POST /v1/user_exam_sessions_result}.
 * Only the type is used so far: its fields join with the lesson pages that read them.
 */
public class BreakExerciseResult {
}
