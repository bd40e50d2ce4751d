/*
 * Sends one note update: network calls changeNote on the note API with the stored note id and
 * update body. bind and query return that same call, so the three differ in name only. saveToDisk
 * stores nothing, so no result is cached.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseNote;
import com.nd.hy.android.elearning.course.data.model.CourseNoteForUpdate;

import rx.Observable;

public class CourseChangeNoteStore extends BaseCourseStore<CourseNote> {
    private String mNoteId;
    private CourseNoteForUpdate mCourseNoteForUpdate;


    private CourseChangeNoteStore(String noteId,CourseNoteForUpdate courseNoteForUpdate) {
        mNoteId=noteId;
        mCourseNoteForUpdate=courseNoteForUpdate;
    }

    public static CourseChangeNoteStore get(String noteId,CourseNoteForUpdate note) {
        return new CourseChangeNoteStore(noteId,note);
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
        return this.getCourseNoteApi().changeNote(mNoteId,mCourseNoteForUpdate);
    }

    @Override
    public void saveToDisk(CourseNote data) {

    }
}
