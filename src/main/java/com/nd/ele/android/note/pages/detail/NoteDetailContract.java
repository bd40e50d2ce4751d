/*
 * MVP contract for the note detail screen: the presenter takes user actions on one note (praise,
 * excerpt, delete, report, fetch, add, update), and the view receives each outcome. Fetch and
 * add/update results carry flags so one callback can serve both search or create and plain or
 * update cases.
 */
package com.nd.ele.android.note.pages.detail;

import com.nd.ele.android.note.base.BasePresenter;
import com.nd.ele.android.note.base.BaseView;
import com.nd.ele.android.note.model.Note;
import com.nd.ele.android.note.model.NoteForCreate;
import com.nd.ele.android.note.model.NoteForUpdate;
import com.nd.ele.android.note.model.NoteItemViewModel;
import com.nd.ele.android.note.model.NoteVo;

public interface NoteDetailContract {
    interface Presenter extends BasePresenter {

        void doOrCancelPraise(NoteItemViewModel data);

        void doPraise(NoteItemViewModel data);

        void cancelPraise(NoteItemViewModel data);

        void doNoteExcerpt(NoteItemViewModel note);

        void deleteNote(String noteId, String targetId, String customId);

        void report(String noteId);

        void getNoteByNoteId(String noteId, String customId, boolean isSearch);

        void addNote(NoteForCreate noteForCreate);

        void updateNote(String noteId, NoteForUpdate noteForUpdate, String targetId, String customId);
    }

    interface View extends BaseView {

        void showFetchDetailResult(NoteVo noteVo, boolean isSearch, Throwable e);

        void showNetError();

        void showPraiseResult(boolean isSuccess);

        void showCancelPraiseResult(boolean isSuccess);

        void showExcerptResult(Note data);

        void showReportResult(boolean isSuccess);

        void showDeleteResult(boolean isSuccess);

        void showAddOrUpdateResult(NoteVo noteVo, boolean isCreate);

        /**
         * Failure counterpart of `showAddOrUpdateResult`; `isCreate` tells whether an add or an
         * update failed.
         */
        void showAddOrUpdateResultFailure(String errorCode, boolean isCreate);

    }
}
