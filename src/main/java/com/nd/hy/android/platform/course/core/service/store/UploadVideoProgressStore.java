/*
 * Uploads the progress of one course video through the client API's uploadVideoProgress call and
 * can also persist the wrapped progress record. query, bind and network all send the same upload,
 * so subscribing through any of them reports the progress again.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseVideoProgress;

import rx.Observable;

/**
 *
 * 上传视频的进度数据
 */

public class UploadVideoProgressStore extends BaseCourseStore<String> {

    /**
     * The record supplies the course id, video id and progress data, and is what the no-argument
     * saveToDisk writes.
     */
    private CourseVideoProgress mCourseVideoProgress;
    private UploadVideoProgressStore(CourseVideoProgress courseVideoProgress) {
        mCourseVideoProgress = courseVideoProgress;
    }


    public static UploadVideoProgressStore get(CourseVideoProgress courseVideoProgress) {
        return new UploadVideoProgressStore(courseVideoProgress);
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

        // The fields are read from the record when network is called, so edits made to it after
        // construction are sent.
        return getClientApi().uploadVideoProgress(mCourseVideoProgress.getCourseId(), mCourseVideoProgress.getCourseId(), mCourseVideoProgress.getVideoId(), mCourseVideoProgress.getProgressData());
    }

    @Override
    public void saveToDisk(String data) {

    }

    /**
     * Saves the wrapped record itself rather than the server's reply string.
     */
    public void saveToDisk() {

        mCourseVideoProgress.save();
    }
}
