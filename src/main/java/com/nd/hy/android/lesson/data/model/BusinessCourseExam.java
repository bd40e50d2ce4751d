package com.nd.hy.android.lesson.data.model;

/**
 * A page of a business course's exams, as the course gateway answers it.
 * Only the type is used so far: its fields join with the lesson pages that read them.
 */
public class BusinessCourseExam {
}
