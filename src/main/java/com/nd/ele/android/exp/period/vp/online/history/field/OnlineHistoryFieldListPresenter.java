/*
 * Loads the paged history of a user's attempts in one periodic online exam session, joins each
 * attempt with its paper mark, and hands the page to the view. Each load runs one chain: fetch a
 * page by session id, page number and a page size of 20; collect the attempt ids; fetch the marks
 * for them; attach each mark to its attempt; then deliver the result on the UI scheduler. mPageNo
 * and mResultExamUserExamSession are shared between the chain steps and the entry points. start
 * and onRefreshing reset the page to 0, onLoadingMore keeps it, and each non-empty page advances
 * it by one.
 */
package com.nd.ele.android.exp.period.vp.online.history.field;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionWithUserExamSession;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 周期性考试 -- 在线考试 -- 历史记录列表 presenter
 */
class OnlineHistoryFieldListPresenter implements OnlineHistoryFieldListContract.Presenter {

    /**
     * Rows requested per page; with a server total of 45 the list grows to 20, 40 and then 45 over
     * three loads, after which onLoadingMore stops requesting.
     */
    private static final int PAGE_SIZE = 20;

    private final DataLayer.OnlineExamGatewayService mOnlineExamGatewayService;
    private final DataLayer.MarkService mMarkService;
    private final OnlineHistoryFieldListContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final String mPeriodicExamSessionId;

    /**
     * Zero-based page sent with the next request. It is advanced only after a non-empty page is
     * shown, so a failed or empty load asks for the same page again. Any value above zero marks
     * the current load as a load-more.
     */
    private int mPageNo;
    private final CompositeSubscription mSubscriptions;
    /**
     * Total reported by the last non-empty page and compared with the shown item count in
     * onLoadingMore. It stays 0 until a page arrives, so load-more requests nothing before the
     * first success.
     */
    private int mTotalCount;
    /**
     * Last page response, written by the first flatMap step and read by the second step and by the
     * subscriber, so all three work on the same request's result.
     */
    private OnlineExamSessionWithUserExamSession mResultExamUserExamSession;


    OnlineHistoryFieldListPresenter(DataLayer.OnlineExamGatewayService
            onlineExamGatewayService, DataLayer.MarkService markService,
            OnlineHistoryFieldListContract.View view, BaseSchedulerProvider
            schedulerProvider,
            String periodicExamSessionId) {
        mOnlineExamGatewayService = onlineExamGatewayService;
        mMarkService = markService;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mPeriodicExamSessionId = periodicExamSessionId;

        mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void start() {
        // The loading indicator is cleared on success and on error.
        mView.setLoadingIndicator(true);

        mPageNo = 0;
        getUserExamSessionList();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear() unsubscribes pending loads but keeps the composite usable, so start can run
            // again afterwards.
            mSubscriptions.clear();
        }
    }

    /**
     * 获取在线考试用户试卷信息
     */
    private void getUserExamSessionList() {
        Subscription subscription = mOnlineExamGatewayService.getOnlineExamUserSession
                (mPeriodicExamSessionId, mPageNo, PAGE_SIZE)
                .flatMap(new Func1<OnlineExamSessionWithUserExamSession, Observable<List
                        <UserPaperMark>>>() {
                    @Override
                    public Observable<List<UserPaperMark>> call(OnlineExamSessionWithUserExamSession
                            resultExamUserExamSession) {

                        // Stored before any check, even when null, so the next step can tell an
                        // empty response apart from one with items.
                        mResultExamUserExamSession = resultExamUserExamSession;
                        if (resultExamUserExamSession != null && resultExamUserExamSession
                                .getUserExamSessionList() != null && resultExamUserExamSession.getUserExamSessionList()
                                .getTotal() != 0) {
                            List<String> sessionIds = new ArrayList<>();
                            for (UserExamSession userExamSession : resultExamUserExamSession.getUserExamSessionList().getItems()) {
                                sessionIds.add(userExamSession.getUserExamSessionId());
                                // Each attempt inherits whether the parent session is enabled; a
                                // missing session object counts as disabled.
                                userExamSession.setPeriodExamSessionEnable(resultExamUserExamSession.getOnlineExamSessionVo() != null && resultExamUserExamSession.getOnlineExamSessionVo().isEnable());
                            }

                            // A nonzero total with no items on this page yields no ids, so the
                            // mark service is not called.
                            if (sessionIds.isEmpty()) {
                                return Observable.just(null);
                            }

                            return mMarkService.getUserPaperMarks(sessionIds);
                        }

                        // A null mark list goes downstream here; the next step then finds the
                        // stored page empty and emits null as well.
                        return Observable.just(null);
                    }
                })
                .flatMap(new Func1<List<UserPaperMark>, Observable<List<UserExamSession>>>() {
                    @Override
                    public Observable<List<UserExamSession>> call(List<UserPaperMark>
                            userPaperMarks) {

                        // Without a stored page the result is empty; sessions without any marks
                        // are still shown.
                        if (mResultExamUserExamSession == null
                                || isPagerContainerEmpty(mResultExamUserExamSession.getUserExamSessionList())) {
                            return Observable.just(null);
                        }
                        // Replaced with an empty list so the join below still runs and the
                        // sessions are still returned.
                        if (userPaperMarks == null) {
                            userPaperMarks = new ArrayList<>();
                        }

                        List<UserExamSession> sessions = mResultExamUserExamSession
                                .getUserExamSessionList().getItems();

                        if (sessions == null || sessions.isEmpty()) {
                            return Observable.just(null);
                        }

                        // 关联试卷得分信息对象
                        for (UserExamSession session : sessions) {
                            // For each attempt, the first mark with a non-null matching session id
                            // wins. Attempts with no match are left untouched. The cost is the
                            // number of attempts times the number of marks.
                            for (UserPaperMark userPaperMark : userPaperMarks) {
                                if (userPaperMark.getSessionId() != null && userPaperMark
                                        .getSessionId().equals(session.getUserExamSessionId())) {
                                    session.setUserPaperMark(userPaperMark);
                                    break;
                                }
                            }
                        }

                        return Observable.just(sessions);
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<List<UserExamSession>>() {
                    @Override
                    public void call(List<UserExamSession> results) {
                        mView.setLoadingIndicator(false);

                        if (results == null || results.isEmpty()) {
                            // The load-more indicator is turned off here as well as in the success
                            // branch below and the error handler.
                            mView.setLoadingMoreIndicator(false);
                            // An empty page after the first one only ends the load-more, so the
                            // list already on screen stays instead of the empty state.
                            if (!isLoadingMore()) {
                                mView.showEmpty();
                            }
                            return;
                        }

                        mView.refreshSessionInfo(mResultExamUserExamSession.getOnlineExamSessionVo(), mResultExamUserExamSession.getOnlineExamSessionUserVo());
                        mTotalCount = mResultExamUserExamSession.getUserExamSessionList().getTotal();

                        // Reads mPageNo before the increment below, so page 0 replaces the list
                        // and later pages are appended.
                        if (isLoadingMore()) {
                            mView.setLoadingMoreIndicator(false);
                            mView.addHistoryList(results);
                        } else {
                            mView.addHistoryListAndClearOld(results);
                        }

                        mPageNo++;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Both loading indicators are cleared here.
                        mView.setLoadingIndicator(false);
                        mView.setLoadingMoreIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });

        // Tracked so that unSubscribe can cancel a load still in flight.
        mSubscriptions.add(subscription);
    }

    /**
     * 下拉刷新触发
     */
    @Override
    public void onRefreshing() {
        // Going back to page 0 makes the subscriber replace the list instead of appending to it.
        mPageNo = 0;
        getUserExamSessionList();
    }

    /**
     * 滚动到底部触发加载更多
     *
     * @param listItemCount 展示列表长度
     */
    @Override
    public void onLoadingMore(int listItemCount) {
        // Requests the next page while fewer items are shown than the server total. For example,
        // 40 shown of 45 loads page 2, while 45 of 45 only hides the indicator.
        if (listItemCount < mTotalCount) {
            mView.setLoadingMoreIndicator(true);
            getUserExamSessionList();
        } else {
            mView.setLoadingMoreIndicator(false);
        }
    }

    /**
     * 判断列表是否为空
     *
     * @param pagerContainer
     * @return true: item 为空
     */
    private boolean isPagerContainerEmpty(PagerContainer<UserExamSession> pagerContainer) {
        // True for a missing container, a total of zero or less, or a null or empty item list; any
        // of these means there is nothing to show.
        return pagerContainer == null
                || pagerContainer.getTotal() <= 0
                || pagerContainer.getItems() == null
                || pagerContainer.getItems().isEmpty();
    }

    /**
     * 判断是否为加载更多
     *
     * @return true: 加载更多动作
     */
    private boolean isLoadingMore() {
        return mPageNo > 0;
    }
}
