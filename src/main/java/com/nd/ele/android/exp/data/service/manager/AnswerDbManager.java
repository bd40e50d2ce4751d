package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo_Table;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerBody_Table;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The signed-in user's answers and question marks of an exam session kept on the device (so an
 * answer not yet taken by the answer service survives leaving the exam).
 */
public class AnswerDbManager implements DataLayer.AnswerDbService {

    @Override
    public Observable<Boolean> saveUserAnswerBody(final UserAnswerBody info) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (info == null) {
                    return false;
                }
                info.save();
                return true;
            }
        });
    }

    @Override
    public Observable<List<UserAnswerBody>> getUserAnswerBodyList(final String sessionId) {
        return Observable.fromCallable(new Callable<List<UserAnswerBody>>() {
            @Override
            public List<UserAnswerBody> call() {
                return SQLite.select().from(UserAnswerBody.class)
                        .where(UserAnswerBody_Table.session_id.is(sessionId))
                        .and(UserAnswerBody_Table.user_id.is(UcManagerUtil.getUserId()))
                        .queryList();
            }
        });
    }

    @Override
    public Observable<Boolean> deleteUserAnswerBody(final String sessionId, final List<String> questionIds) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (questionIds == null || questionIds.isEmpty()) {
                    return true;
                }
                SQLite.delete().from(UserAnswerBody.class)
                        .where(UserAnswerBody_Table.session_id.is(sessionId))
                        .and(UserAnswerBody_Table.user_id.is(UcManagerUtil.getUserId()))
                        .and(UserAnswerBody_Table.question_id.in(questionIds.get(0),
                                questionIds.subList(1, questionIds.size()).toArray(new String[0])))
                        .execute();
                return true;
            }
        });
    }

    @Override
    public Observable<Boolean> saveUserMark(final AnswerMarkInfo answerMarkInfo) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (answerMarkInfo == null) {
                    return false;
                }
                answerMarkInfo.setUserId(UcManagerUtil.getUserId());
                SQLite.delete().from(AnswerMarkInfo.class)
                        .where(AnswerMarkInfo_Table.session_id.is(answerMarkInfo.getSessionId()))
                        .and(AnswerMarkInfo_Table.user_id.is(answerMarkInfo.getUserId()))
                        .and(AnswerMarkInfo_Table.question_id.is(answerMarkInfo.getQuestionId()))
                        .execute();
                answerMarkInfo.save();
                return true;
            }
        });
    }

    @Override
    public Observable<List<AnswerMarkInfo>> getUserMarkList(final String sessionId) {
        return Observable.fromCallable(new Callable<List<AnswerMarkInfo>>() {
            @Override
            public List<AnswerMarkInfo> call() {
                return SQLite.select().from(AnswerMarkInfo.class)
                        .where(AnswerMarkInfo_Table.session_id.is(sessionId))
                        .and(AnswerMarkInfo_Table.user_id.is(UcManagerUtil.getUserId()))
                        .queryList();
            }
        });
    }

    @Override
    public Observable<Boolean> deleteUserMark(final String questionId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SQLite.delete().from(AnswerMarkInfo.class)
                        .where(AnswerMarkInfo_Table.question_id.is(questionId))
                        .and(AnswerMarkInfo_Table.user_id.is(UcManagerUtil.getUserId()))
                        .execute();
                return true;
            }
        });
    }
}
