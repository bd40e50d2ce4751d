/*
 * Fetches a course document for one course and video through getCourseNdrDoc, with the course id
 * in both leading arguments, followed by the video id and the progress flag. query and bind just
 * return network. Each emitted document goes to saveToDisk, which has an empty body, so no copy is
 * kept and every subscriber relies on the request.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseDoc;

import rx.Observable;
import rx.functions.Action1;

public class CourseNdrDocStore extends BaseCourseStore<CourseDoc> {
    private String mCourseId;

    private String mVideoId;

    private boolean mNeedProgress;

    private CourseNdrDocStore(String courseId, String videoId, boolean NeedProgress) {
        this.mCourseId = courseId;
        this.mVideoId = videoId;
        this.mNeedProgress = NeedProgress;
    }

    public static CourseNdrDocStore get(String courseId, String videoId, boolean needProgress) {
        return new CourseNdrDocStore(courseId, videoId, needProgress);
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
        return this.getClientApi().getCourseNdrDoc(mCourseId, mCourseId, mVideoId, mNeedProgress)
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
