/*
 * Pairs the course-notes screen's view and presenter. The view receives user info, author avatars,
 * the total count, pages of notes and network errors through its show methods. Its getPageSize and
 * getPageIndex report the paging position.
 */
package com.nd.ele.android.note.pages.course;

import com.nd.ele.android.note.base.BaseView;
import com.nd.ele.android.note.base.NotePresenter;
import com.nd.ele.android.note.model.NoteUserListVo;
import com.nd.ele.android.note.model.NoteVo;
import com.nd.ele.android.note.model.PageResult;
import com.nd.ele.android.note.model.UserInfoDisplay;

public interface CourseNoteContract {
    interface View extends BaseView {
        void showUserInfo(UserInfoDisplay info);

        void showNetError(boolean isLoadMore, Throwable throwable);

        void showUsersAvatar(NoteUserListVo userListVo);

        void showTotalNum(int totalNum);

        /**
         * isRefresh separates a reload from an appended page.
         */
        void showNotes(PageResult<NoteVo> pageResult, boolean isRefresh);

        int getPageSize();

        int getPageIndex();
    }

    interface Presenter extends NotePresenter {
        void start(boolean isStudyYet);

        void setHasStudyYet(boolean isStudyYet);

        void fetchCurrentUserInfo();

        void fetchNoteUserListVo();

        void setUserNoteLimit(boolean isUserNoteLimit);

        void getMyNotes(boolean isUpOrDown);

        void fetchAllNotes(boolean isLoadMore);

        void detachView();
    }
}
