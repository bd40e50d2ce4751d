/*
 * Groups the two service interfaces the note screens call, given at construction and returned
 * unchanged by the getters. NoteService covers actions on a note: add, delete, update, praise,
 * cancel praise, excerpt and report. GateWayService covers queries, most of them paged by page and
 * size and returning a PageResult. Every method returns an RxJava Observable, so work only runs,
 * and results only arrive, when a caller subscribes.
 */
package com.nd.ele.android.note.service;

import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteBookAndChildrenVo;
import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.NoteForCreate;
import com.nd.ele.android.note.model.NoteForUpdate;
import com.nd.ele.android.note.model.NotePraise;
import com.nd.ele.android.note.model.NoteReport;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

/**
 * 数据仓
 */

public class NoteDataLayer {
    private NoteService mNoteService;

    private GateWayService mGateWayService;

    /**
     * Both services are stored as given, with no null check.
     */
    public NoteDataLayer(NoteService ns, GateWayService gs) {
        mNoteService = ns;
        mGateWayService = gs;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public NoteService getNoteService() {
        return mNoteService;
    }

    public GateWayService getGateWayService() {
        return mGateWayService;
    }


    public interface NoteService {

        Observable<NoteVo> addNote(NoteForCreate noteForCreate);

        /**
         * Delete yields a String result rather than a model object.
         */
        Observable<String> deleteNote(String objectType, String objectId, String noteId);

        Observable<NoteVo> updateNote(String objectType, NoteForUpdate noteForUpdate, String objectId, String noteId);

        /**
         * doPraise and cancelPraise take the same parameters and both yield a NotePraise.
         */
        Observable<NotePraise> doPraise(String noteId, String noteStatus, String action, boolean isShow);

        Observable<NotePraise> cancelPraise(String noteId, String noteStatus, String action, boolean isShow);

        Observable<Note> doNoteExcerpt(String noteId);

        Observable<NoteReport> reportNote(String noteId);
    }

    public interface GateWayService {

        Observable<PageResult<NoteVo>> getMyAllNotes(int page, int size);

        Observable<PageResult<NoteVo>> getMyNotes(String objectType, String objectId, int page, int size);

        /**
         * Overload told apart from the one above by parameter count: three parameters filter by
         * noteStatus, four by objectType and objectId.
         */
        Observable<PageResult<NoteVo>> getMyNotes(String noteStatus, int page, int size);

        Observable<NoteVo> getNoteByNoteId(String noteId, String objectId);

        Observable<PageResult<NoteVo>> fetchAllNotes(String objectId, String orderBy, int orderType, int page, int size);

        Observable<PageResult<NoteVo>> searchNotes(String objectId, String keyWord, int orderType, int page, int size);

        /**
         * Same as the search above, with a noteBookId added to narrow the search.
         */
        Observable<PageResult<NoteVo>> searchNotes(String objectId, String noteBookId, String keyWord, int orderType, int page, int size);

        Observable<PageResult<NoteBookVo>> getMyNoteBooks(int page, int size);

        Observable<PageResult<NoteVo>> getNotesByNoteBookId(String noteBookId, int page, int size);

        Observable<NoteBookAndChildrenVo> getNoteBookAndChildren(String noteBookId, String objectId);

        /**
         * Takes a user-list mode and a page size for the praise users.
         */
        Observable<NoteUserListVo> getNoteUserListVo(String noteId, int userListMode, int praiseUserPageSize);

        /**
         * Returns the same paged NoteVo type as the other list queries, taking a page index and a
         * page size.
         */
        Observable<PageResult<NoteVo>> getMyNotesNum(int pageIndex, int pageSize);

    }

}
