/*
 * Defines the two sides of the all-notes screen: the View exposes its paging state and display
 * callbacks, and the Presenter loads notes and participating users and, through NotePresenter,
 * handles note actions.
 */
package com.nd.ele.android.note.pages.myAndAll.all;

import com.nd.ele.android.note.base.BaseView;
import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;

interface AllNoteContract {
    interface View extends BaseView {

        int getPageIndex();

        int getPageSize();

        void showNetError(boolean isPullDownRefresh, Throwable t);

        void showTotalNum(int totalNum);

        void showUsersAvatar(NoteUserListVo noteUserListVos);

        void showPraise(String noteId);

        void showCancelPraise(String noteId);

        void showExcerpt(String noteId);

        /**
         * The boolean is true when data is the first page, so the view can replace its list
         * instead of appending.
         */
        void showAllNotes(PageResult<NoteVo> data, boolean b);

    }

    interface Presenter extends NotePresenter {
        void fetchAllNotes(boolean isPullDownRefresh, int i);

        //获取参与讨论的人
        void fetchNoteUserListVo();

        void start(boolean isPullDownRefresh);

    }
}
