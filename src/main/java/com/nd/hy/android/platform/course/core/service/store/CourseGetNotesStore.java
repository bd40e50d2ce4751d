/*
 * Requests one page of notes for a target id from the note API, with the page number and page size
 * fixed when the store is created. bind and query return that same call, and nothing is saved.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.PagerResult;

import rx.Observable;

public class CourseGetNotesStore extends BaseCourseStore<PagerResult> {
    private String mTargetId;
    private int mPage;
    private int mSize;

    /**
     * Fetching a different page needs a new store from get, since the page and size fields are set
     * only here.
     */
    private CourseGetNotesStore(String targetId,int page,int size) {
        mTargetId=targetId;
        mPage=page;
        mSize=size;
    }

    public static CourseGetNotesStore get(String targetId,int page,int size) {
        return new CourseGetNotesStore(targetId,page,size);
    }

    @Override
    public Observable<PagerResult> bind() {
        return network();
    }

    @Override
    public Observable<PagerResult> query() {
        return network();
    }

    @Override
    public Observable<PagerResult> network() {
        return this.getCourseNoteApi().getNotes(mTargetId,mPage,mSize);
    }

    @Override
    public void saveToDisk(PagerResult data) {

    }
}
