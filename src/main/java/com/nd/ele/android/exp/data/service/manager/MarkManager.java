/*
 * Reads marking results for the data layer and delegates every call to the MarkApi held by
 * BaseManager. Each of the four methods maps to one API method that takes the same arguments: a
 * single question mark, a filtered paged search, the paper marks for several sessions at once, and
 * the mock lookup keyed by answer ids.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

public class MarkManager extends BaseManager implements DataLayer.MarkService {
    public MarkManager() {
  if (Boolean.FALSE) {
   System.out.println(ImAppFix.class);
  }
 }

    @Override
    public Observable<UserQuestionMark> getUserQuestionMark(String examSessionId, String questionId, long userLastAnswerTime) {
        return getMarkApi().getUserQuestionMark(examSessionId, questionId, userLastAnswerTime);
    }

    @Override
    public Observable<PagerContainer<UserQuestionMark>> getUserQuestionMarkSearch(String filter, int offset, int limit) {
        // Like the exam session list, this search always sends the literal "pager" after offset
        // and limit.
        return getMarkApi().getUserQuestionMarkSearch(filter, offset, limit, "pager");
    }

    @Override
    public Observable<List<UserPaperMark>> getUserPaperMarks(List<String> sessionsIds) {
        // The session id list is forwarded exactly as given; this method does not check it for
        // empty or duplicate ids.
        return getMarkApi().getUserPaperMarks(sessionsIds);
    }

    @Override
    public Observable<UserQuestionMark> getUserQuestionMarkForMock(String userPaperAnswerId, String userQuestionAnswerId) {
        return getMarkApi().getUserQuestionMarkForMock(userPaperAnswerId, userQuestionAnswerId);
    }
}
