/*
 * Creates a note by sending the held CourseNoteForUpdate to the note API's newNote. bind, query
 * and network all return that same call, and none of them writes anything locally.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseNote;
import com.nd.hy.android.elearning.course.data.model.CourseNoteForUpdate;

import rx.Observable;

public class CourseNewNoteStore extends BaseCourseStore<CourseNote> {

    /**
     * Set once in the constructor and passed unchanged to newNote by each of bind, query and
     * network.
     */
    private CourseNoteForUpdate mCourseNoteForUpdate;

    private CourseNewNoteStore(CourseNoteForUpdate courseNote) {
        this.mCourseNoteForUpdate = courseNote;
    }

    public static CourseNewNoteStore get(CourseNoteForUpdate courseNote) {
        return new CourseNewNoteStore(courseNote);
    }

    @Override
    public void saveToDisk(CourseNote courseNote) {

    }

    @Override
    public Observable<CourseNote> bind() {
        return network();
    }

    @Override
    public Observable<CourseNote> query() {
        return network();
    }

    @Override
    public Observable<CourseNote> network() {
        return getCourseNoteApi().newNote(mCourseNoteForUpdate);
    }
}
