/*
 * Reports progress for one exercise of a course through the client API's uploadNdrExerciseProgress
 * call. Only network builds the upload request, and the server's reply string is emitted as it is.
 */
package com.nd.hy.android.platform.course.core.service.store;

import rx.Observable;

/**
 * 上传练习的进度数据
 *
 */
public class UploadNdrExerciseProgressStore extends BaseCourseStore<String> {
    private String courseId;
    private String exerciseId;

    /**
     * Private, so instances come only from get, with both ids fixed from then on.
     */
    private UploadNdrExerciseProgressStore(String courseId, String exerciseId) {
        this.courseId = courseId;
        this.exerciseId = exerciseId;
    }

    public static UploadNdrExerciseProgressStore get(String courseId, String exerciseId) {
        return new UploadNdrExerciseProgressStore(courseId, exerciseId);
    }

    @Override
    public Observable<String> bind() {
        return null;
    }

    @Override
    public Observable<String> query() {
        return null;
    }

    @Override
    public Observable<String> network() {
        // Only the course and exercise ids are sent; no progress value is passed, and no doOnNext
        // step is attached.
        return getClientApi().uploadNdrExerciseProgress(courseId, courseId, exerciseId);
    }

    @Override
    public void saveToDisk(String data) {

    }
}
