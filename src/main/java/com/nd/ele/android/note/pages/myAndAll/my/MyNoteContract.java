/*
 * Pairs the "my notes" tab view with its presenter. The presenter fetches the user's info, note
 * count and notebook pages; the view shows each result and supplies the page index and size.
 */
package com.nd.ele.android.note.pages.myAndAll.my;

import com.nd.ele.android.note.base.BasePresenter;
import com.nd.ele.android.note.base.BaseView;
import com.nd.ele.android.note.model.NoteBookVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UserInfoDisplay;

/**
 * 笔记Tab页卡管理
 */
public interface MyNoteContract {
    interface View extends BaseView {

        int getPageIndex();

        int getPageSize();

        void showNetError(Throwable t);

        void showUserInfo(UserInfoDisplay data);

        void showMyNotesNum(int numNum);

        void showMyNoteBooks(PageResult<NoteBookVo> data, boolean isFirstPage);
    }

    interface Presenter extends BasePresenter {

        void fetchUserInfo();

        void fetchMyNotesNum();

        void fetchMyNoteBooks();
    }
}
