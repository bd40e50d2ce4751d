/*
 * Wraps the accessCourse call for one course id, passing the course id as both of the first two
 * arguments. query, bind and network all return that same request, and nothing is read from or
 * written to the database.
 */
package com.nd.hy.android.platform.course.core.service.store;

import rx.Observable;

public class CourseAccessStore extends BaseCourseStore<String> {
    private String mCourseId;

    private CourseAccessStore(String courseId) {
        mCourseId = courseId;
    }

    public static CourseAccessStore get(String courseId) {
        return new CourseAccessStore(courseId);
    }

    @Override
    public Observable<String> bind() {
        return network();
    }

    @Override
    public Observable<String> query() {
        return network();
    }

    @Override
    public Observable<String> network() {
        return this.getClientApi().accessCourse(mCourseId, mCourseId);
    }

    @Override
    public void saveToDisk(String data) {
    }
}
