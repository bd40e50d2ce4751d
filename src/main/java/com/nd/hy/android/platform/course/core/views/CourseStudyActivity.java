package com.nd.hy.android.platform.course.core.views;

/** The study page of a course, whichever device form it is made for (phone or tablet). */
public abstract class CourseStudyActivity extends BaseCourseStudyActivity {
}
