/*
 * Fetches one course video for a course id, video id and progress flag through the client API,
 * with those three arguments fixed per instance by get. No local table is read: query and bind
 * both return network, whose doOnNext hands each emitted video to saveToDisk before subscribers
 * receive it.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseVideo;

import rx.Observable;
import rx.functions.Action1;

public class CourseVideoStore extends BaseCourseStore<CourseVideo> {

    private String mCourseId;

    private String mVideoId;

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
    public void saveToDisk(CourseVideo data) {

    }

    @Override
    public Observable<CourseVideo> query() {

        // Same source as bind, so the caller gets the remote result whichever entry point it uses.
        return network();
    }

    @Override
    public Observable<CourseVideo> bind() {
        return network();
    }

    @Override
    public Observable<CourseVideo> network() {
        return getClientApi().getCourseVideo(mCourseId, mVideoId, mNeedProgress).doOnNext(new Action1<CourseVideo>() {
            @Override
            public void call(CourseVideo courseVideo) {
                saveToDisk(courseVideo);
            }
        });
    }
}
