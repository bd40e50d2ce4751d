/*
 * Fetches one VR resource of a course from the client API and passes each emitted item through
 * saveToDisk. query and bind both return network(), so every path ends in a remote getCourseNdrVR
 * call and nothing is read locally.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseVR;

import rx.Observable;
import rx.functions.Action1;

public class CourseNdrVRStore extends BaseCourseStore<CourseVR> {

    private String mCourseId;
    private String mVRId;

    private CourseNdrVRStore(String courseId, String vrId) {
        this.mCourseId = courseId;
        this.mVRId = vrId;
    }

    /**
     * Each call builds a new store holding the given ids; no instance is shared between callers.
     */
    public static CourseNdrVRStore get(String courseId, String vrId) {
        return new CourseNdrVRStore(courseId, vrId);
    }

    @Override
    public void saveToDisk(CourseVR vr) {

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
        // mCourseId fills both of the first two arguments, and mVRId selects the resource.
        return getClientApi().getCourseNdrVR(mCourseId, mCourseId, mVRId)
                             .doOnNext(new Action1<CourseVR>() {
                                 @Override
                                 public void call(CourseVR courseVR) {
                                     CourseNdrVRStore.this.saveToDisk(courseVR);
                                 }
                             });
    }
}
