/*
 * Reports progress for one URL resource of a course through the client API. bind and query both
 * return network, so each call sends the report again, and the server's reply string is emitted as
 * it is.
 */
package com.nd.hy.android.platform.course.core.service.store;

import rx.Observable;

/**
 *
 * 上传Url进度
 */

public class UploadUrlProgressStore extends BaseCourseStore<String> {
    private String courseId;
    private String urlId;

    /**
     * Public, so get is only a shorthand for this constructor.
     */
    public UploadUrlProgressStore(String courseId, String urlId) {
        this.courseId = courseId;
        this.urlId = urlId;
    }

    public static UploadUrlProgressStore get(String courseId, String urlId) {
        return new UploadUrlProgressStore(courseId, urlId);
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
        // Only the course and URL ids are sent; no progress value goes with them, and the reply is
        // not saved.
        return getClientApi().uploadUrlProgress(courseId,courseId,urlId);
    }

    @Override
    public void saveToDisk(String data) {

    }
}
