/*
 * Uploads the progress of one VR resource through the client API. bind and query both return
 * network, so each call sends the report again, and the server's reply string is emitted as it is.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseVRProgress;

import rx.Observable;

/**
 * VR上传进度
 */

public class UploadVrProgressStore extends BaseCourseStore<String> {
    /**
     * The record supplies the course id, VR id and progress data on every upload.
     */
    private CourseVRProgress mCourseVRProgress;
    public UploadVrProgressStore(CourseVRProgress courseVRProgress) {
        mCourseVRProgress = courseVRProgress;
    }


    public static UploadVrProgressStore get(CourseVRProgress courseVRProgress) {
        return new UploadVrProgressStore(courseVRProgress);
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
        // The record's fields are read each time network is called, so edits made to it after
        // construction are sent.
        return getClientApi().uploadVrProgress(mCourseVRProgress.getCourseId(),mCourseVRProgress.getCourseId(),mCourseVRProgress.getVrId(),mCourseVRProgress.getProgressData());
    }

    @Override
    public void saveToDisk(String data) {

    }
}
