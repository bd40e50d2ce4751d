/*
 * Declares the calls between the all-my-notes screen and its presenter: the view supplies paging
 * values and shows notes, count, profile and errors, and the presenter fetches them, carrying a
 * pull-down-refresh flag through to error display.
 */
package com.nd.ele.android.note.pages.myAndAll.my;

import com.nd.ele.android.note.base.BaseView;
import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UserInfoDisplay;

public interface NewMyNoteContract {

    interface View extends BaseView{

        int getPageIndex();

        int getPageSize();


        /**
         * isFirstPage is true when the requested page index was 0.
         */
        void showMyAllNotes(PageResult<NoteVo> data, boolean isFirstPage);

        /**
         * 展示我的笔记数量
         */
        void showMyNotesNum(int myNotesNum);

        void showUserInfo(UserInfoDisplay info);

        void showNetError(boolean isPullDownRefresh, Throwable e);

    }

    interface Presenter extends NotePresenter{

        void fetchUserInfo();

        void fetchMyAllNotes(boolean isPullDownRefresh);

        void start(boolean isPullDownRefresh);

    }
}
