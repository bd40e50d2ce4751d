/*
 * Fetches the two-screen document data for one course resource via getCourseDocTwoScreen, passing
 * the course id twice and then the resource id. bind and query return the same network observable.
 * Each item goes through saveToDisk, which stores nothing, so every subscriber depends on the
 * network response.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseDocTwoScreen;

import rx.Observable;
import rx.functions.Action1;

public class CourseDocTwoScreenStore extends BaseCourseStore<CourseDocTwoScreen> {
    private String mCourseId;

    private String mResourceId;

    /**
     * The parameter shares the field's name, so the this prefix is what assigns the field rather
     * than assigning the parameter to itself.
     */
    private CourseDocTwoScreenStore(String mCourseId, String resourceId) {
        this.mCourseId = mCourseId;
        this.mResourceId = resourceId;
    }

    public static CourseDocTwoScreenStore get(String courseId, String resourceId) {
        return new CourseDocTwoScreenStore(courseId, resourceId);
    }


    @Override
    public Observable<CourseDocTwoScreen> bind() {
        return network();
    }

    @Override
    public Observable<CourseDocTwoScreen> query() {
        return network();
    }

    @Override
    public Observable<CourseDocTwoScreen> network() {
        return this.getClientApi().getCourseDocTwoScreen(mCourseId, mCourseId, mResourceId).doOnNext(new Action1<CourseDocTwoScreen>() {
            @Override
            public void call(CourseDocTwoScreen courseDocTwoScreen) {
                saveToDisk(courseDocTwoScreen);
            }
        });
    }

    @Override
    public void saveToDisk(CourseDocTwoScreen data) {

    }
}
