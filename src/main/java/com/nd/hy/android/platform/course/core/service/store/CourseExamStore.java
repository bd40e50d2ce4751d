/*
 * Loads course exams a page at a time. network(offset, limit) calls getCourseExam with the course
 * id in both leading arguments. The deprecated no-argument network asks for the first page of ten,
 * that is, offset 0 and limit 10.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseExam;

import rx.Observable;

public class CourseExamStore extends BaseCourseStore<CourseExam> {
    private String mCourseId;
    private String mUserId;

    private CourseExamStore(String courseId, String userId) {
        mCourseId = courseId;
        mUserId = userId;
    }

    public static CourseExamStore get(String courseId, String userId) {
        return new CourseExamStore(courseId, userId);
    }

    @Deprecated
    @Override
    public Observable<CourseExam> bind() {
        return null;
    }

    @Override
    public Observable<CourseExam> query() {
        return null;
    }

    /**
     * Offset and limit go straight into the request with no checks here.
     */
    public Observable<CourseExam> network(int offset, int limit) {
        return this.getClientApi().getCourseExam(mCourseId, mCourseId, offset, limit);
    }

    @Deprecated
    @Override
    public Observable<CourseExam> network() {
        return this.network(0, 10);
    }

    @Override
    public void saveToDisk(CourseExam data) {

    }
}
