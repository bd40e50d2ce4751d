/*
 * Loads the paged history of a periodic online exam and hands it to the view as a flat row list.
 * getUserExamSessionList runs one RxJava chain on the io scheduler: it caches the exam detail,
 * requests a page of sessions with their attempts, batch-fetches paper marks for that page and
 * attaches them. On the ui scheduler it then flattens the page with convertToList and pushes the
 * rows to the view. start and onRefreshing reset to page 0 so results replace the list, and
 * onLoadingMore continues only while loaded sessions are fewer than the server total. All
 * subscriptions share one CompositeSubscription.
 */
package com.nd.ele.android.exp.period.vp.online.history;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionWithUserExamSession;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.vp.online.history.model.SessionInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

class OnlineHistoryListPresenter implements OnlineHistoryListContract.Presenter {

    /**
     * Sessions requested per page, and the attempt total per session above which convertToList
     * appends a "more" row; EXAM_PAGE_SIZE is also passed as the last argument of the session-list
     * request.
     */
    private static final int SESSION_PAGE_SIZE = 10;
    private static final int EXAM_PAGE_SIZE = 3;

    private final DataLayer.OnlineExamGatewayService mOnlineExamGatewayService;
    private final DataLayer.PeriodGatewayService mPeriodGatewayService;
    private final DataLayer.MarkService mMarkService;

    private final OnlineHistoryListContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;

    private final String mOnlineExamId;

    private final CompositeSubscription mSubscriptions;

    /**
     * mPageNo is the next page to request, and any value above 0 marks load-more mode. mTotalCount
     * is the server's session total and mFiledCount the sessions loaded so far; onLoadingMore
     * compares the two.
     */
    private int mPageNo;
    private int mTotalCount;
    private int mFiledCount;

    /**
     * mOnlineExamDetail caches the detail after the first usable fetch. mPagerContainer holds the
     * latest page and is shared by the chain steps and the subscriber, which reads it rather than
     * the value it receives.
     */
    private OnlineExamDetail mOnlineExamDetail;
    private PagerContainer<OnlineExamSessionWithUserExamSession> mPagerContainer;

    OnlineHistoryListPresenter(DataLayer.OnlineExamGatewayService onlineExamGatewayService,
                               DataLayer.PeriodGatewayService periodGatewayService,
                               DataLayer.MarkService markService,
                               OnlineHistoryListContract.View view,
                               BaseSchedulerProvider schedulerProvider,
                               String onlineExamId) {

        this.mOnlineExamGatewayService = onlineExamGatewayService;
        this.mPeriodGatewayService = periodGatewayService;
        this.mMarkService = markService;
        this.mView = view;
        this.mSchedulerProvider = schedulerProvider;
        this.mOnlineExamId = onlineExamId;

        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // Unlike onRefreshing, this also shows the full loading indicator before resetting paging.
        mView.setLoadingIndicator(true);
        mPageNo = 0;
        mFiledCount = 0;
        getUserExamSessionList();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    private void getUserExamSessionList() {
        // defer postpones the cache check until subscription, so each load decides then whether to
        // reuse mOnlineExamDetail or fetch it.
        Subscription subscription = Observable.defer(new Func0<Observable<OnlineExamDetail>>() {
                    @Override
                    public Observable<OnlineExamDetail> call() {
                        return mOnlineExamDetail != null ? Observable.just(mOnlineExamDetail)
                                : mOnlineExamGatewayService.getOnlineExamDetail(mOnlineExamId);
                    }
                })
                .flatMap(new Func1<OnlineExamDetail, Observable<PagerContainer<OnlineExamSessionWithUserExamSession>>>() {
                    @Override
                    public Observable<PagerContainer<OnlineExamSessionWithUserExamSession>> call(OnlineExamDetail onlineExamDetail) {
                        //判断是否能请求历史记录并可以显示
                        if (onlineExamDetail == null || onlineExamDetail.getPeriodicExam() == null) {
                            // Emitting null instead of an error lets the chain continue:
                            // mPagerContainer becomes null, convertToList yields nothing and a
                            // first load shows the empty view. The detail is not cached here, so
                            // the next load fetches it again.
                            return Observable.just(null);
                        }
                        mOnlineExamDetail = onlineExamDetail;
                        return mOnlineExamGatewayService.getOnlineExamUserSessionList(mOnlineExamId, true, mPageNo, SESSION_PAGE_SIZE, 0, EXAM_PAGE_SIZE);
                    }
                })
                .flatMap(new Func1<PagerContainer<OnlineExamSessionWithUserExamSession>, Observable<List<UserPaperMark>>>() {
                    @Override
                    public Observable<List<UserPaperMark>> call(PagerContainer<OnlineExamSessionWithUserExamSession> resultUserExamSessionPagerContainer) {
                        // Stored before the marks request so the merge step and the subscriber can
                        // reach the page; a null or zero-total page skips the marks call.
                        mPagerContainer = resultUserExamSessionPagerContainer;
                        return resultUserExamSessionPagerContainer == null || resultUserExamSessionPagerContainer.getTotal() == 0 ?
                                Observable.just(null) : getUserPaperMarksByHistoryPagerContainer(resultUserExamSessionPagerContainer);
                    }
                })
                .flatMap(new Func1<List<UserPaperMark>, Observable<PagerContainer<OnlineExamSessionWithUserExamSession>>>() {
                    @Override
                    public Observable<PagerContainer<OnlineExamSessionWithUserExamSession>> call(List<UserPaperMark> userPaperMarks) {
                        // Marks are attached in place to the attempts inside mPagerContainer. When
                        // no marks came back this emits null, but the page is still shown because
                        // the subscriber reads mPagerContainer.
                        return mergeUserPaperMarkWithUserExamSession(userPaperMarks);
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PagerContainer<OnlineExamSessionWithUserExamSession>>() {
                               @Override
                               public void call(PagerContainer<OnlineExamSessionWithUserExamSession> results) {
                                   mView.setLoadingIndicator(false);
                                   if (mOnlineExamDetail != null) {
                                       // The average score is truncated to int by the cast; this
                                       // block is skipped while no detail is cached.
                                       mView.refreshAverageInfoView((int) mOnlineExamDetail.getAvgScore(),
                                               mOnlineExamDetail.getUserPassedSessionCount(), mOnlineExamDetail.getUserHasSessionCount());
                                   }

                                   // On a first load, an empty page shows the empty view; on
                                   // load-more it only clears the loading-more
                                   // indicator.
                                   ArrayList<Object> items = convertToList(mPagerContainer);
                                   if (items.isEmpty()) {
                                       if (!isLoadingMore()) {
                                           mView.showEmpty();
                                       } else {
                                           mView.setLoadingMoreIndicator(false);
                                       }
                                   } else {
                                       // mFiledCount counts sessions, not rows: with a total of 25
                                       // at 10 per page, three loads bring it to 10, 20 and 25,
                                       // after which onLoadingMore stops requesting. mPageNo
                                       // advances only after a non-empty page.
                                       mTotalCount = mPagerContainer.getTotal();
                                       mFiledCount += mPagerContainer.getItems().size();
                                       if (isLoadingMore()) {
                                           mView.setLoadingMoreIndicator(false);
                                           mView.addHistoryList(items);
                                       } else {
                                           mView.addHistoryListAndClearOld(items);
                                       }
                                       mPageNo++;
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // A failure hides the loading indicator and the loading-more
                                   // indicator.
                                   mView.setLoadingIndicator(false);
                                   mView.setLoadingMoreIndicator(false);
                                   // mPageNo is not advanced here, so the next load-more requests
                                   // the same page again.
                                   mView.showErrorIndicator(throwable);
                               }
                           }
                );

        mSubscriptions.add(subscription);
    }

    /**
     * 处理历史记录数据
     *
     * @param pagerContainer 原始数据
     * @return list
     */
    private ArrayList<Object> convertToList(PagerContainer<OnlineExamSessionWithUserExamSession> pagerContainer) {
        ArrayList<Object> list = new ArrayList<>();
        if (pagerContainer != null) {
            for (OnlineExamSessionWithUserExamSession item : pagerContainer.getItems()) {
                SessionInfo sessionInfo = new SessionInfo();
                if (item.getOnlineExamSessionVo() != null) {
                    sessionInfo.setStartTime(item.getOnlineExamSessionVo().getStartTime());
                    sessionInfo.setEndTime(item.getOnlineExamSessionVo().getEndTime());
                }
                if (item.getOnlineExamSessionUserVo() != null) {
                    sessionInfo.setPassed(item.getOnlineExamSessionUserVo().isPassed());
                }
                list.add(sessionInfo);

                if (item.getUserExamSessionList() != null && item.getUserExamSessionList().getTotal() > 0) {
                    for (UserExamSession userExamSession : item.getUserExamSessionList().getItems()) {
                        //标识所属场次是否启用
                        userExamSession.setPeriodExamSessionEnable(item.getOnlineExamSessionVo() != null
                                && item.getOnlineExamSessionVo().isEnable());
                        list.add(userExamSession);
                    }
                }

                // The id comes from the user part of the session, so no "more" row is added when
                // that part is missing, even if the total exceeds the limit.
                if (item.getUserExamSessionList() != null && item.getUserExamSessionList().getTotal() > EXAM_PAGE_SIZE
                        && item.getOnlineExamSessionUserVo() != null) {
                    list.add(item.getOnlineExamSessionUserVo().getOnlineExamSessionId());
                }
            }
        }
        return list;
    }

    @Override
    public void onRefreshing() {
        mPageNo = 0;
        mFiledCount = 0;
        getUserExamSessionList();
    }

    @Override
    public void onLoadingMore(int listItemCount) {
        if (mFiledCount < mTotalCount) {
            mView.setLoadingMoreIndicator(true);
            getUserExamSessionList();
        } else {
            mView.setLoadingMoreIndicator(false);
        }
    }

    private boolean isPagerContainerEmpty(PagerContainer<ResultUserExamSession> pagerContainer) {
        return pagerContainer == null
                || pagerContainer.getTotal() <= 0
                || pagerContainer.getItems() == null
                || pagerContainer.getItems().isEmpty();
    }

    /**
     * 通过UserExamSession的会话ID批量获取试卷的评分信息(UserPaperMark)
     *
     * @param pagerContainer UserExamSession列表的分页数据
     * @return 批量获取的试卷评分信息
     */
    private Observable<List<UserPaperMark>> getUserPaperMarksByHistoryPagerContainer(PagerContainer<OnlineExamSessionWithUserExamSession> pagerContainer) {
        List<String> sessionIds = new ArrayList<>();

        List<OnlineExamSessionWithUserExamSession> resultUserExamSessions = pagerContainer.getItems();
        if (resultUserExamSessions == null || resultUserExamSessions.isEmpty()) {
            return Observable.just(null);
        }

        for (OnlineExamSessionWithUserExamSession resultUserExamSession : resultUserExamSessions) {
            PagerContainer<UserExamSession> userExamSessionPagerContainer = resultUserExamSession.getUserExamSessionList();
            if (userExamSessionPagerContainer == null || userExamSessionPagerContainer.getTotal() <= 0) {
                continue;
            }

            for (UserExamSession userExamSession : userExamSessionPagerContainer.getItems()) {
                sessionIds.add(userExamSession.getUserExamSessionId());
            }
        }

        return sessionIds.isEmpty() ? Observable.just(null) : mMarkService.getUserPaperMarks(sessionIds);

    }


    /**
     * 把UserPaperMark对象合并到UserExamSession中去
     *
     * @param userPaperMarks 批量获取的试卷评分
     * @return 合并后的分页数据
     */
    private Observable<PagerContainer<OnlineExamSessionWithUserExamSession>> mergeUserPaperMarkWithUserExamSession(List<UserPaperMark> userPaperMarks) {
        if (userPaperMarks == null || userPaperMarks.isEmpty()) {
            return Observable.just(null);
        }

        List<OnlineExamSessionWithUserExamSession> resultUserExamSessions = mPagerContainer.getItems();
        if (resultUserExamSessions == null || resultUserExamSessions.isEmpty()) {
            return Observable.just(null);
        }

        for (OnlineExamSessionWithUserExamSession resultUserExamSession : resultUserExamSessions) {
            if (resultUserExamSession.getUserExamSessionList() == null) {
                continue;
            }
            for (UserExamSession userExamSession : resultUserExamSession.getUserExamSessionList().getItems()) {
                for (UserPaperMark userPaperMark : userPaperMarks) {
                    if (userPaperMark.getSessionId() == null || !userPaperMark.getSessionId().equals(userExamSession.getUserExamSessionId())) {
                        continue;
                    }
                    userExamSession.setUserPaperMark(userPaperMark);
                    break;
                }
            }
        }

        // Returns the same container held in mPagerContainer, now with marks set.
        return Observable.just(mPagerContainer);
    }

    /**
     * Any page after the first counts as load-more; this decides both the empty handling and
     * whether rows are appended or replace the list.
     */
    private boolean isLoadingMore() {
        return mPageNo > 0;
    }

}
