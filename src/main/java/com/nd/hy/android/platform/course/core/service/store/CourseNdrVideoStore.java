/*
 * Fetches one video resource of a course from the client API and passes each emitted item through
 * saveToDisk. query and bind both return network(), so every path ends in a remote
 * getCourseNdrVideo call and nothing is read locally.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseVideo;

import rx.Observable;
import rx.functions.Action1;

public class CourseNdrVideoStore extends BaseCourseStore<CourseVideo> {

    private String mCourseId;
    private String mVideoId;
    /**
     * Passed unchanged as the last argument of getCourseNdrVideo on every request.
     */
    private boolean mNeedProgress;

    private CourseNdrVideoStore(String courseId, String videoId, boolean needProgress) {
        this.mCourseId = courseId;
        this.mVideoId = videoId;
        this.mNeedProgress = needProgress;
    }

    /**
     * Each call builds a new store bound to the given ids and flag.
     */
    public static CourseNdrVideoStore get(String courseId, String videoId, boolean needProgress) {
        return new CourseNdrVideoStore(courseId, videoId, needProgress);
    }

    @Override
    public void saveToDisk(CourseVideo courseVideo) {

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
        // mCourseId fills both of the first two arguments, followed by the video id and the flag.
        return getClientApi().getCourseNdrVideo(mCourseId, mCourseId, mVideoId, mNeedProgress)
                             .doOnNext(new Action1<CourseVideo>() {
                                 @Override
                                 public void call(CourseVideo courseVideo) {
                                     CourseNdrVideoStore.this.saveToDisk(courseVideo);
                                 }
                             });
    }
}
