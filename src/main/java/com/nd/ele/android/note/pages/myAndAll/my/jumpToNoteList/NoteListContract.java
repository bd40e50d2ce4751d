/*
 * Pairs the note list presenter, which loads pages on request, with the view that supplies paging
 * values and shows results or errors.
 */
package com.nd.ele.android.note.pages.myAndAll.my.jumpToNoteList;

import com.nd.ele.android.note.base.BaseView;
import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;

public interface NoteListContract {
    interface Presenter extends NotePresenter {
        void fetchNotes();
    }

    interface View extends BaseView {
        int getPageIndex();

        int getPageSize();

        void showNetError(Throwable t);

        /**
         * When replaceOrAdd is true the list is replaced, as for the first page; when it is false
         * the page is appended.
         */
        void showNotes(PageResult<NoteVo> pageResult, boolean replaceOrAdd);

        void showPraise(String extraData);
        void showCancelPraise(String extraData);
        void showExcerpt(String extraData);
    }
}
