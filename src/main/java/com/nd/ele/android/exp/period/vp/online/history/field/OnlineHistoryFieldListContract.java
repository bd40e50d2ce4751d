/*
 * Pairs the history list screen with its presenter: the presenter tells the View when to show
 * loading, load-more, empty or error states, when to fill the session header, and whether new rows
 * replace or extend the list.
 */
package com.nd.ele.android.exp.period.vp.online.history.field;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionUserVo;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionVo;

import java.util.List;

public interface OnlineHistoryFieldListContract {

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void setLoadingMoreIndicator(boolean active);

        void refreshSessionInfo(OnlineExamSessionVo examSessionVo, OnlineExamSessionUserVo examSessionUser);

        void showEmpty();

        void showErrorIndicator(Throwable throwable);

        /**
         * Replaces every row, while addHistoryList appends to the end.
         */
        void addHistoryListAndClearOld(List<UserExamSession> results);

        void addHistoryList(List<UserExamSession> results);

    }

    interface Presenter extends BasePresenter {

        void onRefreshing();

        /**
         * Takes the number of rows already loaded as the paging position.
         */
        void onLoadingMore(int limited);

    }
}
