/*
 * Adapts the online-exam gateway service to its REST API by handing each call to the object
 * returned by BaseManager's getOnlineExamGatewayApi(). Each method returns that API's RxJava
 * Observable unchanged, with no mapping, caching or error handling added here. Most methods
 * forward their arguments in declared order. getOnlineExamDetail,
 * getQuestionMarkAndAnalysisStrategy and getAnalysisStrategy also supply constant arguments that
 * callers cannot choose. The class declares no fields, so any shared state lives behind the API
 * getter.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.OnlineExamUserSubscribeVo;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionWithUserExamSession;
import com.nd.ele.android.exp.data.model.period.OnlineAnalysisStrategy;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.OnlineResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionInfo;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

/**
 * 在线考试
 */
public class OnlineExamGatewayManager extends BaseManager implements DataLayer.OnlineExamGatewayService {

    public OnlineExamGatewayManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<ActionRules> actionRules(String onlineExamId, String action) {
        // The action string is passed through without any check, so the API receives exactly what
        // the caller supplies.
        return getOnlineExamGatewayApi().actionRules(onlineExamId, action);
    }

    @Override
    public Observable<OnlineExamDetail> getOnlineExamDetail(String onlineExamId) {
        // The second API argument is always true here, and this interface gives callers no way to
        // send false.
        return getOnlineExamGatewayApi().getOnlineExamDetail(onlineExamId, true);
    }

    @Override
    public Observable<ContinuePrepare> getContinuePrepare(String userExamSessionId) {
        return getOnlineExamGatewayApi().getContinuePrepare(userExamSessionId);
    }

    @Override
    public Observable<Prepare> getPrepare(String periodicExamSessionId) {
        return getOnlineExamGatewayApi().getPrepare(periodicExamSessionId);
    }

    @Override
    public Observable<PeriodicResultAndExam> getResultAndExam(String userExamSessionId, Long userLatestAnswerTime) {

        // userLatestAnswerTime is a boxed Long, so callers may supply null, and it is forwarded
        // unchanged.
        return getOnlineExamGatewayApi().getResultAndExam(userExamSessionId, userLatestAnswerTime);
    }

    @Override
    public Observable<PeriodicResultAndQuestionMark> getResultAndQuestionMark(String userExamSessionId,
                                                                              Long userLatestAnswerTime, int size) {
        // size is forwarded as given; any limit on its range is left to the API side.
        return getOnlineExamGatewayApi().getResultAndQuestionMark(userExamSessionId, userLatestAnswerTime, size);
    }

    @Override
    public Observable<PeriodicResultAndQuestionMark> getOnlineResultAndQuestionMark(String userExamSessionId,
                                                                                    Long userLatestAnswerTime, int size) {
        // This calls a separate API method, getOnlineResultAndQuestionMark, with the same three
        // arguments as getResultAndQuestionMark. It returns the same PeriodicResultAndQuestionMark
        // type, so the two differ only in which API method is called.
        return getOnlineExamGatewayApi().getOnlineResultAndQuestionMark(userExamSessionId, userLatestAnswerTime, size);
    }

    @Override
    public Observable<OnlineResultAndQuestionMark> getQuestionMarkAndAnalysisStrategy(String userExamSessionId, int size) {
        // The second API argument is always null and the third always true, with the caller's size
        // placed last. This method has no answer-time parameter, unlike
        // getOnlineResultAndQuestionMark.
        return getOnlineExamGatewayApi().getQuestionMarkAndAnalysisStrategy(userExamSessionId,
                null, true, size);
    }

    @Override
    public Observable<OnlineAnalysisStrategy> getAnalysisStrategy(String userExamSessionId) {
        // This uses the same null and true constants as getQuestionMarkAndAnalysisStrategy but
        // also sets the last argument to 1. For example, any userExamSessionId is sent as (id,
        // null, true, 1).
        return getOnlineExamGatewayApi().getAnalysisStrategy(userExamSessionId, null, true, 1);
    }

    @Override
    public Observable<List<PeriodicExamSessionInfo>> getPeriodicExamSessionInfos(String onlineExamId) {
        return getOnlineExamGatewayApi().getPeriodicExamSessionInfos(onlineExamId);
    }

    @Override
    public Observable<PagerContainer<ResultUserExamSession>> getPeriodicExamSessionList(String onlineExamId,
                                                                                        int page, int size) {
        // page and size are forwarded without validation, so zero or negative values reach the API
        // as they are.
        return getOnlineExamGatewayApi().getPeriodicExamSessionList(onlineExamId, page, size);
    }

    @Override
    public Observable<OnlineExamUserSubscribeVo> subscribeExamReminder(String onlineExamId,
                                                                       String subscribeType, boolean enabled) {
        return getOnlineExamGatewayApi().subscribeExamReminder(onlineExamId, subscribeType, enabled);
    }

    @Override
    public Observable<PagerContainer<OnlineExamSessionWithUserExamSession>> getOnlineExamUserSessionList(
            String onlineExamId, boolean showDisableSession, int page, int size,
            int examSessionPage, int examSessionSize) {
        // Both page and size pairs go to the API by position in declared order. Swapping page/size
        // with examSessionPage/examSessionSize at a call site would compile but request the wrong
        // pages.
        return getOnlineExamGatewayApi().getOnlineExamUserSessionList(onlineExamId, showDisableSession,
                page, size, examSessionPage, examSessionSize);
    }

    @Override
    public Observable<OnlineExamSessionWithUserExamSession> getOnlineExamUserSession(String onlineExamSessionId,
                                                                                     int examSessionPage, int examSessionSize) {
        // Only the inner paging pair is taken here, because the result is a single
        // OnlineExamSessionWithUserExamSession rather than a PagerContainer.
        return getOnlineExamGatewayApi().getOnlineExamUserSession(onlineExamSessionId,
                examSessionPage, examSessionSize);
    }
}
