/*
 * Loads the VR resource of one course from the client API. query and bind both delegate to
 * network, so each of them builds a new remote request instead of reading a cache.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseVR;

import rx.Observable;
import rx.functions.Action1;

/**
 * 媒体视频的仓库
 *
 */
public class CourseVRStore extends BaseCourseStore<CourseVR> {
    private String mCourseId;
    private String mVRId;
    /**
     * The ids are fixed at construction, and the constructor is private, so instances come only
     * from get.
     */
    private CourseVRStore(String courseId, String vrId) {
        mCourseId = courseId;
        mVRId = vrId;
    }


    public static CourseVRStore get(String courseId, String vrId) {
        return new CourseVRStore(courseId, vrId);
    }

    @Override
    public Observable<CourseVR> query() {
        return network();
    }

    @Override
    public Observable<CourseVR> bind() {
        return network();
    }

    @Override
    public Observable<CourseVR> network() {
        // Each emitted value, null included, goes to saveToDisk before subscribers receive it.
        return getClientApi().getCourseVR(mCourseId, mCourseId, mVRId).doOnNext(new Action1<CourseVR>() {
            @Override
            public void call(CourseVR courseVR) {
                saveToDisk(courseVR);

            }
        });
    }

    @Override
    public void saveToDisk(CourseVR data) {

    }
}
