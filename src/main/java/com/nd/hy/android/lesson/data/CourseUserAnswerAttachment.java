package com.nd.hy.android.lesson.data;

/**
 * An attachment of a user's answer, as the course SDK's (the lesson module's answers carry the same
 * fields).
 */
public class CourseUserAnswerAttachment extends com.nd.hy.android.course.data.CourseUserAnswerAttachment {
}
