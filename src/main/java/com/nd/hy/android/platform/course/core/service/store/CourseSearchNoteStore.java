/*
 * Searches the notes of one target id through the note API, one page at a time. network builds a
 * filter on target_id, orders by update_time newest first and asks for a pager result; bind and
 * query return the same call.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.PagerResult;

import rx.Observable;

public class CourseSearchNoteStore extends BaseCourseStore<PagerResult> {

    private String mTargetId;
    private int mOffset;
    private int mLimit;

    private CourseSearchNoteStore(String targetId, int offset, int limit) {
        this.mTargetId = targetId;
        this.mOffset = offset;
        this.mLimit = limit;
    }

    /**
     * Offset and limit are stored as given and sent unchanged with every search.
     */
    public static CourseSearchNoteStore get(String targetId, int offset, int Limit) {
        return new CourseSearchNoteStore(targetId, offset, Limit);
    }

    @Override
    public void saveToDisk(PagerResult pagerResult) {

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
        // quotes inside the id are doubled so they cannot end the filter literal
        String targetId = mTargetId == null ? null : mTargetId.replace("'", "''");
        // For a target id abc the filter reads (target_id eq 'abc'); an id a'b becomes 'a''b'
        // inside the quotes.
        String filter = "(target_id eq '" + targetId + "')";
        String result = "pager";
        String orderby = "update_time desc";
        return getCourseNoteApi().searchNote(filter, result, orderby, mOffset, mLimit);
    }
}
