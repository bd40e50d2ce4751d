/*
 * Adapts the periodic-exam gateway service to the API object returned by BaseManager's
 * getPeriodGatewayApi(). Every method returns that API's Observable directly, without transforming
 * results or errors. All arguments are forwarded in declared order with no added constants. One
 * method maps onto an API method with a different name. The class keeps no fields of its own.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.ResultExamUserExamSession;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.UserExamSessionAnswerKey;
import com.nd.ele.android.exp.data.model.period.UserQuestionAnswerKeyItem;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

/**
 * 周期考试中心
 */
public class PeriodGatewayManager extends BaseManager implements DataLayer.PeriodGatewayService {

    public PeriodGatewayManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<ActionRules> actionRules(String periodicExamId, String action) {
        return getPeriodGatewayApi().actionRules(periodicExamId, action);
    }

    @Override
    public Observable<PeriodicExamDetail> getPeriodicExamDetail(String periodicExamId) {
        // Only the exam id is forwarded, unlike the online-exam detail call, which adds a constant
        // flag.
        return getPeriodGatewayApi().getPeriodicExamDetail(periodicExamId);
    }

    @Override
    public Observable<ContinuePrepare> getContinuePrepare(String userExamSessionId) {
        return getPeriodGatewayApi().getContinuePrepare(userExamSessionId);
    }

    @Override
    public Observable<Prepare> getPrepare(String periodicExamSessionId) {
        return getPeriodGatewayApi().getPrepare(periodicExamSessionId);
    }

    @Override
    public Observable<PeriodicResultAndExam> getResultAndExam(String userExamSessionId, Long userLatestAnswerTime) {
        // The boxed Long answer time may be null and is passed through as is.
        return getPeriodGatewayApi().getResultAndExam(userExamSessionId, userLatestAnswerTime);
    }

    @Override
    public Observable<PeriodicResultAndQuestionMark> getResultAndQuestionMark(String userExamSessionId,
                                                                              Long userLatestAnswerTime, int size) {
        // size is passed straight to the API, and no bounds are applied here.
        return getPeriodGatewayApi().getResultAndQuestionMark(userExamSessionId, userLatestAnswerTime, size);
    }

    @Override
    public Observable<PagerContainer<UserExamSession>> getPeriodicExamSessionList(String periodicExamId, int page,
                                                                                  int size) {
        // This returns pages of UserExamSession, unlike the online-exam variant, which returns
        // ResultUserExamSession.
        return getPeriodGatewayApi().getPeriodicExamSessionList(periodicExamId, page, size);
    }

    @Override
    public Observable<UserExamSessionAnswerKey> getUserExamSessionAnswerKeys(String userExamSessionId) {
        return getPeriodGatewayApi().getUserExamSessionAnswerKeys(userExamSessionId);
    }

    @Override
    public Observable<List<UserQuestionAnswerKeyItem>> getUserExamSessionAnswerKeyItems(String userExamSessionId,
                                                                                        List<String> questionIds) {
        // This calls the API method getUserQuestionAnswerKeys, not a method of the same name as
        // this one. The questionIds list is forwarded as the same reference, so an empty or null
        // list reaches the API unchanged.
        return getPeriodGatewayApi().getUserQuestionAnswerKeys(userExamSessionId, questionIds);
    }

    @Override
    public Observable<PagerContainer<ResultExamUserExamSession>> getPeriodicExamUserSessionList(String periodicExamId,
                                                                                                boolean showDisableSession, int page, int size,
                                                                                                int examSessionPage, int examSessionSize) {
        // The six arguments are forwarded positionally. The outer page/size pair comes first and
        // examSessionPage/examSessionSize last, so their order at the call site matters.
        return getPeriodGatewayApi().getPeriodicExamUserSessionList(periodicExamId, showDisableSession, page,
                size, examSessionPage, examSessionSize);
    }

    @Override
    public Observable<ResultExamUserExamSession> getPeriodicExamUserSession(String periodicExamSessionId, int examSessionPage, int examSessionSize) {
        // Only the examSession paging pair applies, because the result is one
        // ResultExamUserExamSession.
        return getPeriodGatewayApi().getPeriodicExamUserSession(periodicExamSessionId, examSessionPage, examSessionSize);
    }
}
