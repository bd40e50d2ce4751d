package com.nd.hy.android.lesson.data.model;

/**
 * A learner of a course as shown in its learner list.
 * Only the type is used so far: its fields join with the lesson pages that read them.
 */
public class CourseUserDisplayItem {

    /** The user centre's display information of the current user, as the course gateway answers it. */
    public static class UcUserDisplayEntity {
    }
}
