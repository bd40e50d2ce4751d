/*
 * Fetches a single note by id from the note API. bind, query and network all return the same
 * getNote call, and saveToDisk is empty, so the note is never cached locally.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseNote;

import rx.Observable;

public class CourseGetNoteStore extends BaseCourseStore<CourseNote> {
    private String mNoteId;

    private CourseGetNoteStore(String noteId) {
        mNoteId=noteId;
    }

    public static CourseGetNoteStore get(String noteId) {
        return new CourseGetNoteStore(noteId);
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
        return this.getCourseNoteApi().getNote(mNoteId);
    }

    @Override
    public void saveToDisk(CourseNote data) {

    }
}
