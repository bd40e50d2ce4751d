/*
 * Fetches a course URL record for a course id and URL id via getCourseNdrUrl, with the course id
 * in both leading arguments. query and bind return network, and nothing is saved.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseUrl;

import rx.Observable;

public class CourseNdrUrlStore extends BaseCourseStore<CourseUrl> {
    private String courseId;
    private String urlId;

    /**
     * Unlike the other stores, this constructor is public, so instances can be made directly as
     * well as through get; both give the same state.
     */
    public CourseNdrUrlStore(String courseId, String urlId) {
        this.courseId=courseId;
        this.urlId=urlId;
    }

    public static CourseNdrUrlStore get(String courseId, String urlId) {
        return new CourseNdrUrlStore(courseId, urlId);
    }

    @Override
    public Observable<CourseUrl> bind() {
        return network();
    }

    @Override
    public Observable<CourseUrl> query() {
        return network();
    }

    @Override
    public Observable<CourseUrl> network() {
        return this.getClientApi().getCourseNdrUrl(courseId,courseId,urlId);
    }

    @Override
    public void saveToDisk(CourseUrl data) {

    }
}
