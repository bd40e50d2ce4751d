/*
 * Sends quitLearning for one course and user through the API returned by getAuxoCourseApi. bind,
 * query and network all issue that call, and none of them calls saveToDisk.
 */
package com.nd.hy.android.platform.course.core.service.store;

import rx.Observable;

public class CourseQuitLearningStore extends BaseCourseStore<Void> {

    private String mCourseId;
    private long mUserId;

    private CourseQuitLearningStore(String courseId, long userId) {
        this.mCourseId = courseId;
        this.mUserId = userId;
    }

    public static CourseQuitLearningStore get(String courseId, long userId) {
        return new CourseQuitLearningStore(courseId, userId);
    }

    @Override
    public void saveToDisk(Void data) {

    }

    @Override
    public Observable<Void> bind() {
        return network();
    }

    @Override
    public Observable<Void> query() {
        return network();
    }

    @Override
    public Observable<Void> network() {
        // The course id fills both of the first two arguments, followed by the user id.
        return getAuxoCourseApi().quitLearning(mCourseId, mCourseId, mUserId);
    }
}
