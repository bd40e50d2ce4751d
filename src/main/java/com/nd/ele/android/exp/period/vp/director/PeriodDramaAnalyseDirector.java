/*
 * Loads everything an answer-analysis view needs for one exam session into the shared
 * ProblemContext before any quiz is shown. onStart fetches the session's answer keys once. That
 * response sets up the paper's quiz ids and answer card, applies the question, answer and mark
 * items it already contains, and builds the analysis paper. The code then pages through the
 * remaining quiz ids in batches and applies each batch's items the same way. When no quiz ids are
 * left, it turns the configured location question into the quiz index to open. Because all data is
 * loaded up front, onPrepareQuiz has nothing left to fetch.
 */
package com.nd.ele.android.exp.period.vp.director;

import android.os.Bundle;

import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpMarkManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.period.UserExamSessionAnswerKey;
import com.nd.ele.android.exp.data.model.period.UserQuestionAnswerKeyItem;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.inject.component.AppComponent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class PeriodDramaAnalyseDirector extends BaseDramaDirector {

    /**
     * Number of quiz ids sent in each paged gateway request, and also the stride used to compute
     * the next page's start position.
     */
    public static final int QUIZ_PAGE_SIZE = 20;
    /**
     * Filled by the dependency injector in the constructor, and read by onStart. It is
     * package-private so the generated members injector can assign it directly.
     */
    @Inject
    DataLayer mDataLayer;

    public PeriodDramaAnalyseDirector(ExpCoreConfig expCoreConfig, Bundle config) {
        super(expCoreConfig, config);
        // Injection runs right after the base constructor, so mDataLayer is set before any later
        // call to onStart.
        AppComponent.Instance.get().inject(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Observable<Integer> onStart(final ProblemContext context, ExpCoreConfig mExpCoreConfig) {
        // The Boolean from the loading chain is ignored; it only signals that every page has been
        // applied. The location question id is first resolved to a position in the paper, then
        // mapped to a quiz index by the context.
        return getUserExamSessionAnswerKeys(mDataLayer, context, mExpCoreConfig)
                .map(new Func1<Boolean, Integer>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Integer call(Boolean aBoolean) {
                        int locationPosition = ExpPaperManager.findLocationPosition(PeriodDramaAnalyseDirector.this.mExpCoreConfig.getLocationQuestionId());
                        return context.getQuizIndexByPosition(locationPosition);
                    }
                });
    }

    @Override
    protected Observable<Boolean> onPrepareQuiz(ProblemContext mProblemContext, ExpCoreConfig mExpCoreConfig, int quizIndex) {
        // Emits true at once because onStart has already put every question, answer and mark into
        // the context.
        return Observable.just(true);
    }

    /**
     * Runs the first request, applies its contents, and then hands off to the paged loader. The
     * number of items already received becomes the first start position.
     */
    private static Observable<Boolean> getUserExamSessionAnswerKeys(final DataLayer dataLayer,
                                                                    final ProblemContext context,
                                                                    final ExpCoreConfig coreConfig) {
        return dataLayer.getPeriodGatewayService().getUserExamSessionAnswerKeys(coreConfig.getSessionId())
                .doOnNext(new Action1<UserExamSessionAnswerKey>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(UserExamSessionAnswerKey userExamSessionAnswerKey) {
                        // A null response or a null paper skips all initialisation. The flatMap
                        // below still runs, with a start position of 0.
                        if (userExamSessionAnswerKey != null) {
                            Paper paper = userExamSessionAnswerKey.getPaper();
                            if (paper != null) {
                                //初始化试卷信息
                                ExpPaperManager.initQuizIdAndAnswerCardInfo(context, paper.getParts());
                                //更新用户试答信息
                                updateUserQuestionAnswerKeyItem(context, userExamSessionAnswerKey.getUserQuestionAnswerKeys());
                                //生成试题分析试卷结构体
                                ExpPaperManager.initErrorAnalysePaper(context);
                            }
                        }
                    }
                })
                .flatMap(new Func1<UserExamSessionAnswerKey, Observable<Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    // If the first response carried 5 items, paging starts at position 5. With no
                    // list, or a null response, paging starts at 0.
                    @Override
                    public Observable<Boolean> call(UserExamSessionAnswerKey userExamSessionAnswerKey) {
                        int startPosition = 0;
                        if (userExamSessionAnswerKey != null) {
                            List<UserQuestionAnswerKeyItem> userQuestionAnswerKeyItemList =
                                    userExamSessionAnswerKey.getUserQuestionAnswerKeys();
                            if (userQuestionAnswerKeyItemList != null) {
                                startPosition = userQuestionAnswerKeyItemList.size();
                            }
                        }
                        return getUserExamSessionAnswerKeyItems(dataLayer, context, coreConfig.getSessionId(), startPosition);
                    }
                });
    }

    /**
     * Each item whose question is non-null updates the question, then the user's answer, then the
     * mark, in that order. An item with a null question is skipped whole, so its answer and mark
     * are not applied either. A null or empty list changes nothing.
     */
    private static void updateUserQuestionAnswerKeyItem(ProblemContext context, List<UserQuestionAnswerKeyItem> userQuestionAnswerKeyItemList) {
        if (userQuestionAnswerKeyItemList != null && !userQuestionAnswerKeyItemList.isEmpty()) {
            for (UserQuestionAnswerKeyItem userQuestionAnswerKeyItem : userQuestionAnswerKeyItemList) {
                Question question = userQuestionAnswerKeyItem.getQuestion();
                if (question != null) {
                    //更新试题信息
                    ExpResourceManager.updateQuestion(context, question);
                    //更新用户作答信息
                    ExpAnswerObtainManager.updateUserAnswer(context, userQuestionAnswerKeyItem.getUserQuestionAnswer());
                    //更新用户试答答案信息
                    ExpMarkManager.updateUserQuestionMark(context, userQuestionAnswerKeyItem.getUserQuestionMark());
                }
            }
        }
    }

    /**
     * 递归获取用户试题解答信息
     */
    private static Observable<Boolean> getUserExamSessionAnswerKeyItems(final DataLayer dataLayer,
                                                                        final ProblemContext context,
                                                                        final String sessionId,
                                                                        final int startPosition) {
        // Starts the paged load at page 0 with the default page size.
        return getUserExamSessionAnswerKeyItems(dataLayer, context, sessionId, startPosition, 0, QUIZ_PAGE_SIZE);
    }

    /**
     * Recursive step. It fetches the items for one page of quiz ids, applies them to the context,
     * then calls itself for the next page. It emits true only from the call that finds no quiz ids
     * left.
     */
    private static Observable<Boolean> getUserExamSessionAnswerKeyItems(final DataLayer dataLayer,
                                                                        final ProblemContext context,
                                                                        final String sessionId,
                                                                        final int startPosition,
                                                                        final int pageNo,
                                                                        final int pageSize) {
        // A null or empty id list is the only exit from the recursion; otherwise another request
        // is made.
        List<String> quizIds = ExpPaperManager.getQuizIds(startPosition, pageSize);
        if (quizIds == null || quizIds.isEmpty()) {
            return Observable.just(true);
        }
        return dataLayer.getPeriodGatewayService()
                .getUserExamSessionAnswerKeyItems(sessionId, quizIds)
                .doOnNext(new Action1<List<UserQuestionAnswerKeyItem>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(List<UserQuestionAnswerKeyItem> userQuestionAnswerKeyItems) {
                        // A null page body is not applied, but the recursion still moves on to the
                        // next page.
                        if (userQuestionAnswerKeyItems != null) {
                            updateUserQuestionAnswerKeyItem(context, userQuestionAnswerKeyItems);
                        }
                    }
                })
                .flatMap(new Func1<List<UserQuestionAnswerKeyItem>, Observable<Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Boolean> call(List<UserQuestionAnswerKeyItem> userQuestionAnswerKeyItems) {
                        // The next start is computed from the page number alone and ignores this
                        // call's startPosition. Page 0 with size 20 gives 20; page 1 gives 40.
                        int startPosition = (pageNo + 1) * pageSize;
                        return getUserExamSessionAnswerKeyItems(dataLayer, context, sessionId, startPosition, pageNo + 1, pageSize);
                    }
                });
    }
}
