/*
 * Loads one course video from the client API, passing on whether progress is needed. query and
 * bind delegate to network, so each call is a remote fetch, and every emitted video is handed to
 * saveToDisk before subscribers receive it.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseVideo;

import rx.Observable;
import rx.functions.Action1;

/**
 * 媒体视频的仓库
 *
 */
public class CourseVideoStore extends BaseCourseStore<CourseVideo> {
    private String mCourseId;
    private String mVideoId;
    /**
     * Passed unchanged as the last argument of getCourseVideo; nothing else in this class reads
     * it.
     */
    private boolean mNeedProgress;
    private CourseVideoStore(String courseId, String videoId, boolean needProgress) {
        mCourseId = courseId;
        mVideoId = videoId;
        mNeedProgress = needProgress;
    }


    public static CourseVideoStore get(String courseId, String videoId, boolean needProgress) {
        return new CourseVideoStore(courseId, videoId, needProgress);
    }

    @Override
    public Observable<CourseVideo> query() {
        return network();
    }

    @Override
    public Observable<CourseVideo> bind() {
        return network();
    }

    @Override
    public Observable<CourseVideo> network() {
        // No null check here: a null video is also passed to saveToDisk before it is emitted.
        return getClientApi().getCourseVideo(mCourseId, mCourseId, mVideoId,mNeedProgress)
                .doOnNext(new Action1<CourseVideo>() {
                    @Override
                    public void call(CourseVideo CourseVideo) {
                        saveToDisk(CourseVideo);

                    }
                });
    }

    @Override
    public void saveToDisk(CourseVideo data) {

    }
}
