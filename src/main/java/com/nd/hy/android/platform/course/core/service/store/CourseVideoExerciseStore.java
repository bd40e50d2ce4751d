/*
 * Fetches the exercise information for one video of a course from the client API. bind and query
 * both return network, so every path is a remote request, and each non-null result is passed to
 * saveToDisk on its way to subscribers.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.VideoExerciseInfo;

import rx.Observable;
import rx.functions.Action1;

/**
 * 获得视频学习的讲义
 *
 */
public class CourseVideoExerciseStore extends BaseCourseStore<VideoExerciseInfo> {
    private String courseId;
    private String videoId;

    /**
     * Private, so get is the only way to create an instance; both ids stay fixed afterwards.
     */
    private CourseVideoExerciseStore(String courseId, String videoId) {
        this.courseId = courseId;
        this.videoId = videoId;
    }

    public static CourseVideoExerciseStore get(String courseId, String videoId) {
        return new CourseVideoExerciseStore(courseId, videoId);
    }

    @Override
    public Observable<VideoExerciseInfo> bind() {
        return network();
    }

    @Override
    public Observable<VideoExerciseInfo> query() {
        return network();
    }

    @Override
    public Observable<VideoExerciseInfo> network() {
        Observable<VideoExerciseInfo> obj = getClientApi().getVideoExercise(courseId, courseId, videoId);
        return obj.doOnNext(new Action1<VideoExerciseInfo>() {
            @Override
            public void call(VideoExerciseInfo courseVideoExerciseInfo) {
                // doOnNext does not filter, so a null result still reaches subscribers; the check
                // only keeps it away from saveToDisk.
                if(courseVideoExerciseInfo != null) {
                    saveToDisk(courseVideoExerciseInfo);
                }
            }
        });
    }

    @Override
    public void saveToDisk(VideoExerciseInfo data) {

    }
}
