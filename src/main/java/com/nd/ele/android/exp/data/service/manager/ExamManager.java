/*
 * Handles user exam sessions for the data layer by delegating listing, fetching and creation to
 * the ExamApi from BaseManager. Both creation overloads first write a local log line, then call
 * the same API method, passing either the given paper strategy or an empty map as its second
 * argument.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import rx.Observable;

public class ExamManager extends BaseManager implements DataLayer.ExamService {
    public final static String TAG = "ExamManager";

    public ExamManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<PagerContainer<UserExamSession>> getUserExamSessionList(String filter, int offset, int limit, String order) {
        // The fixed "pager" value is added to every list request after filter, offset, limit and
        // order.
        return getExamApi().getUserExamSessionList(filter, offset, limit, order, "pager");
    }

    @Override
    public Observable<UserExamSession> getUserExamSession(String userExamSessionId, long userLatestAnswerTime) {
        return getExamApi().getUserExamSession(userExamSessionId, userLatestAnswerTime);
    }

    @Override
    public Observable<UserExamSession> createUserExamSession(String examId, ExamPaperStrategy examPaperStrategy) {
        // examPaperStrategy must be non-null here, because toString is called on it before the
        // request is made. Callers without a strategy use the one-argument overload instead.
        ExpLog.iLocal(TAG, "action=createSession; examPaperStrategy=" + examPaperStrategy.toString());
        return getExamApi().createUserExamSession(examId, examPaperStrategy);
    }

    @Override
    public Observable<UserExamSession> createUserExamSession(String examId) {
        ExpLog.iLocal(TAG, "action=createSession; examPaperStrategy=null");
        // Passes an empty raw HashMap where the other overload passes a strategy, so one ExamApi
        // method serves both cases.
        return getExamApi().createUserExamSession(examId, new HashMap());
    }
}
