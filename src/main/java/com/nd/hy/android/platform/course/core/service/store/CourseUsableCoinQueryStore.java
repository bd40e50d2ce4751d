/*
 * Asks the client API, through hasUsableCoin, for the UsableCoinCertificateStatus of one chapter
 * in a course. bind, query and network all issue that call, and nothing is written locally.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.UsableCoinCertificateStatus;

import rx.Observable;

public class CourseUsableCoinQueryStore extends BaseCourseStore<UsableCoinCertificateStatus> {
    private String courseId;
    private String chapterId;

    private CourseUsableCoinQueryStore(String courseId, String chapterId) {

        this.courseId = courseId;
        this.chapterId = chapterId;
    }

    public static CourseUsableCoinQueryStore get(String courseId, String chapterId) {
        return new CourseUsableCoinQueryStore(courseId, chapterId);
    }

    @Override
    public void saveToDisk(UsableCoinCertificateStatus usableCoinCertificateStatus) {

    }

    @Override
    public Observable<UsableCoinCertificateStatus> bind() {
        return network();
    }

    @Override
    public Observable<UsableCoinCertificateStatus> query() {
        return network();
    }

    @Override
    public Observable<UsableCoinCertificateStatus> network() {
        // courseId is passed as both of the first two arguments and chapterId third; each of the
        // three methods makes this call anew.
        return getClientApi().hasUsableCoin(courseId, courseId, chapterId);
    }
}
