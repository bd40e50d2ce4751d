/*
 * Fetches a course document for one course and video through the client API, with the course id in
 * both leading arguments. query and bind simply return network. Each emitted document is passed to
 * saveToDisk, whose body is empty, so nothing reaches the database.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseDoc;

import rx.Observable;
import rx.functions.Action1;

public class CourseDocStore extends BaseCourseStore<CourseDoc> {
    private String mCourseId;

    private String mVideoId;

    /**
     * Passed unchanged as the last argument of getCourseDoc; the store applies no logic of its own
     * to it.
     */
    private boolean mNeedProgress;

    private CourseDocStore(String courseId, String videoId, boolean NeedProgress) {
        this.mCourseId = courseId;
        this.mVideoId = videoId;
        this.mNeedProgress = NeedProgress;
    }

    public static CourseDocStore get(String courseId, String videoId, boolean needProgress) {
        return new CourseDocStore(courseId, videoId, needProgress);
    }

    @Override
    public Observable<CourseDoc> query() {
        return network();
    }

    @Override
    public Observable<CourseDoc> bind() {
        return network();
    }

    @Override
    public Observable<CourseDoc> network() {
        return this.getClientApi().getCourseDoc(mCourseId, mCourseId, mVideoId, mNeedProgress)
                .doOnNext(new Action1<CourseDoc>() {
                    @Override
                    public void call(CourseDoc CourseDoc) {
                        saveToDisk(CourseDoc);
                    }
                });
    }

    @Override
    public void saveToDisk(CourseDoc data) {

    }
}
