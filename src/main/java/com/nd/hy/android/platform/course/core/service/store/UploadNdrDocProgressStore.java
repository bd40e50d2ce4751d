/*
 * Uploads the progress of one course document through the client API's uploadNdrDocProgress call
 * and can also persist the wrapped progress record. query, bind and network all send the same
 * upload, so subscribing through any of them reports the progress again.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseDocProgress;

import rx.Observable;

/**
 *
 * 上传文档的进度数据
 */

public class UploadNdrDocProgressStore extends BaseCourseStore<String> {

    /**
     * The record supplies every upload argument and is also what the no-argument saveToDisk
     * writes.
     */
    private CourseDocProgress mCourseDocProgress;
    private UploadNdrDocProgressStore(CourseDocProgress courseDocProgress) {
        mCourseDocProgress = courseDocProgress;
    }


    public static UploadNdrDocProgressStore get(CourseDocProgress courseDocProgress) {
        return new UploadNdrDocProgressStore(courseDocProgress);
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

        // The record's fields are read each time network is called, so changes made to it after
        // construction are sent.
        return getClientApi().uploadNdrDocProgress(mCourseDocProgress.getCourseId(), mCourseDocProgress.getCourseId(), mCourseDocProgress.getDocId(), mCourseDocProgress.getProgressData());
    }

    @Override
    public void saveToDisk(String data) {

    }

    /**
     * Saves the wrapped record itself rather than the reply string the inherited overload
     * receives.
     */
    public void saveToDisk() {

        mCourseDocProgress.save();
    }
}
