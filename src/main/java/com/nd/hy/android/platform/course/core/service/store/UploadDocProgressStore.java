/*
 * Uploads the progress of one course document through the client API and can also persist the
 * wrapped progress record. query, bind and network all send the same upload, so subscribing
 * through any of them reports the progress again.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseDocProgress;

import rx.Observable;

/**
 *
 * 上传文档的进度数据
 */

public class UploadDocProgressStore extends BaseCourseStore<String> {

    /**
     * The record supplies every upload argument and is also the object that the no-argument
     * saveToDisk writes.
     */
    private CourseDocProgress mCourseDocProgress;
    private UploadDocProgressStore(CourseDocProgress courseDocProgress) {
        mCourseDocProgress = courseDocProgress;
    }


    public static UploadDocProgressStore get(CourseDocProgress courseDocProgress) {
        return new UploadDocProgressStore(courseDocProgress);
    }

    @Override
    public Observable<String> query() {
        return network();
    }

    @Override
    public Observable<String> bind() {
        return network();
    }

    @Override
    public Observable<String> network() {

        // The fields are read from the record each time network is called, so changes made to it
        // after construction are sent.
        return getClientApi().uploadDocProgress(mCourseDocProgress.getCourseId(), mCourseDocProgress.getCourseId(), mCourseDocProgress.getDocId(), mCourseDocProgress.getProgressData());
    }

    @Override
    public void saveToDisk(String data) {

    }

    /**
     * This overload saves the wrapped record itself rather than the server's reply string.
     */
    public void saveToDisk() {

        mCourseDocProgress.save();
    }
}
