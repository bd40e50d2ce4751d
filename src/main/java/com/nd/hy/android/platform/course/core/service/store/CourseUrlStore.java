/*
 * Fetches a course URL resource from the client API by course id and url id; bind, query and
 * network all issue the same getCourseUrl call, and nothing is stored locally.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseUrl;

import rx.Observable;

public class CourseUrlStore extends BaseCourseStore<CourseUrl> {

    private String courseId;
    private String urlId;

    /**
     * The constructor is public, so building a store directly and calling get give the same
     * result.
     */
    public CourseUrlStore(String courseId, String urlId) {
        this.courseId = courseId;
        this.urlId = urlId;
    }

    public static CourseUrlStore get(String courseId, String urlId) {
        return new CourseUrlStore(courseId, urlId);
    }

    @Override
    public void saveToDisk(CourseUrl courseUrl) {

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
        // courseId fills both of the first two arguments, and urlId comes third.
        return getClientApi().getCourseUrl(courseId, courseId, urlId);
    }
}
