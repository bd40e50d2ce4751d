/*
 * Looks up several courses at once by id through the client API's queryCourseById. bind, query and
 * network all issue that call, and no result is stored locally.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseQueryByIdItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CourseQueryByIdStore extends BaseCourseStore<List<CourseQueryByIdItem>> {

    private List<String> mCourseIds;

    private CourseQueryByIdStore(List<String> courseIds) {
        // Copies the list, so later changes to the caller's list do not change which ids are
        // queried; a null list throws NullPointerException here.
        this.mCourseIds = new ArrayList<String>(courseIds);
    }

    public static CourseQueryByIdStore get(List<String> courseIds) {
        return new CourseQueryByIdStore(courseIds);
    }

    @Override
    public void saveToDisk(List<CourseQueryByIdItem> data) {

    }

    @Override
    public Observable<List<CourseQueryByIdItem>> bind() {
        return network();
    }

    @Override
    public Observable<List<CourseQueryByIdItem>> query() {
        return network();
    }

    @Override
    public Observable<List<CourseQueryByIdItem>> network() {
        return getClientApi().queryCourseById(mCourseIds);
    }
}
