/*
 * Implements the wrong-question gateway service by forwarding each call to the API object from the
 * inherited getWqGatewayApi(), and returns that object's RxJava Observable unchanged. Four methods
 * (course chapters, material chapters, wrong-question statistics and knowledge) first replace a
 * null or empty user id with the signed-in user's id from UcManagerUtil. The other methods pass
 * their arguments through exactly as given. The class keeps no state of its own, so its methods
 * can be called in any order.
 */
package com.nd.ele.android.exp.data.service.manager;

import android.text.TextUtils;

import com.nd.ele.android.exp.data.model.Result;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.wq.Chapter;
import com.nd.ele.android.exp.data.model.wq.Knowledge;
import com.nd.ele.android.exp.data.model.wq.PagerResultWrongQuestion;
import com.nd.ele.android.exp.data.model.wq.QuestionQueryParam;
import com.nd.ele.android.exp.data.model.wq.QuestionTags;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForSimilarParam;
import com.nd.ele.android.exp.data.model.wq.UserExamSessionForWrongRedoParam;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionContent;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

public class WqGatewayManager extends BaseManager implements DataLayer.WqGatewayService {

    public WqGatewayManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<Chapter> getCourseChapters(String courseId, String component, String uid) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
        // current user's id. A caller that passes another user's id queries that user instead.
        uid = TextUtils.isEmpty(uid) ? UcManagerUtil.getUserId() : uid;
        return getWqGatewayApi().getCourseChapters(courseId, component, uid);
    }

    @Override
    public Observable<Chapter> getMaterialChapters(String materialId, String component, String uid) {
        uid = TextUtils.isEmpty(uid) ? UcManagerUtil.getUserId() : uid;
        return getWqGatewayApi().getMaterialChapters(materialId, component, uid);
    }

    @Override
    public Observable<PagerResultWrongQuestion> getWrongQuestions(QuestionQueryParam queryParam) {
        // No user-id fallback is applied here, unlike the chapter, statistics and knowledge
        // methods, so the query object reaches the API exactly as the caller built it.
        return getWqGatewayApi().getWrongQuestions(queryParam);
    }

    @Override
    public Observable<QuestionTags> getWrongQuestionsStat(String component, String userId, String[] tagTypes) {
        // This uses the same fallback as the chapter methods: a null or empty userId becomes the
        // signed-in user's id before the tag types are sent.
        userId = TextUtils.isEmpty(userId) ? UcManagerUtil.getUserId() : userId;
        return getWqGatewayApi().getWrongQuestionsStat(component, userId, tagTypes);
    }

    @Override
    public Observable<UserExamSession> getWronRedoExamSession(UserExamSessionForWrongRedoParam param) {
        return getWqGatewayApi().getWronRedoExamSession(param);
    }

    @Override
    public Observable<UserExamSession> getSimilarExamSession(UserExamSessionForSimilarParam param) {
        return getWqGatewayApi().getSimilarExamSession(param);
    }

    @Override
    public Observable<WrongQuestionContent> getWrongQuestionContent(String wrongQuestionId, String component) {
        return getWqGatewayApi().getWrongQuestionContent(wrongQuestionId, component);
    }

    @Override
    public Observable<Knowledge> getKnowledge(String courseId, String component, String uid) {
        uid = TextUtils.isEmpty(uid) ? UcManagerUtil.getUserId() : uid;
        return getWqGatewayApi().getKnowledge(courseId, component, uid);
    }

    @Override
    public Observable<List<WrongQuestionInfo>> getWrongQuestionInfo(long userId, List<String> questionIds) {
        // userId is a primitive long and gets no fallback. Callers who want the signed-in user
        // must pass UcManagerUtil.getUserIdLong() themselves.
        return getWqGatewayApi().getWrongQuestionInfo(userId, questionIds);
    }

    @Override
    public Observable<Result> getUserAnswerResult(String userExamSessionId, long userLatestAnswerTime) {
        return getWqGatewayApi().getUserAnswerResult(userExamSessionId, userLatestAnswerTime);
    }
}
