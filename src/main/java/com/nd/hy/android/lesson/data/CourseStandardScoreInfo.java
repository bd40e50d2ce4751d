package com.nd.hy.android.lesson.data;

/**
 * A question's standard score item, as the course SDK's (the lesson module's questions carry the
 * same fields).
 */
public class CourseStandardScoreInfo extends com.nd.hy.android.course.data.CourseStandardScoreInfo {
}
