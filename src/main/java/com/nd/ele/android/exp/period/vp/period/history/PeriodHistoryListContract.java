/*
 * Contract between the history list screen and its presenter: the presenter sends sessions and the
 * loading, empty and error states to the View, and the View forwards refresh and load-more
 * gestures.
 */
package com.nd.ele.android.exp.period.vp.period.history;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.UserExamSession;

import java.util.List;

public interface PeriodHistoryListContract {

    interface View extends BaseView<Presenter> {

        void addHistoryListAndClearOld(List<UserExamSession> userExamSessionList);

        void addHistoryList(List<UserExamSession> userExamSessionList);

        void setLoadingMoreIndicator(boolean active);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable e);

        void showEmpty();
    }

    interface Presenter extends BasePresenter {

        /**
         * currentSize is the number of rows the view already holds.
         */
        void onLoadingMore(int currentSize);

        void onRefreshing();
    }
}
