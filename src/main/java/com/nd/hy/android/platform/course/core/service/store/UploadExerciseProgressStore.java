/*
 * Reports progress for one exercise of a course through the client API. Only network builds the
 * upload request, and the server's reply string is emitted as it is.
 */
package com.nd.hy.android.platform.course.core.service.store;

import rx.Observable;

/**
 * 上传练习的进度数据
 *
 */
public class UploadExerciseProgressStore extends BaseCourseStore<String> {
    private String courseId;
    private String exerciseId;

    /**
     * Private, so instances come only from get, with both ids fixed from then on.
     */
    private UploadExerciseProgressStore(String courseId, String exerciseId) {
        this.courseId = courseId;
        this.exerciseId = exerciseId;
    }

    public static UploadExerciseProgressStore get(String courseId, String exerciseId) {
        return new UploadExerciseProgressStore(courseId, exerciseId);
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
        // step is attached to the reply.
        return getClientApi().uploadExerciseProgress(courseId, courseId, exerciseId);
    }

    @Override
    public void saveToDisk(String data) {

    }
}
