/*
 * Loads question content for the questions in a problem context and turns it into the player's
 * Quiz objects, and also fetches wrong-question records into ExpCacheManager. Question ids and
 * their order come from ExpPaperManager, content comes from the resource service in
 * ExpDataLayerHelper, and each loaded Question goes through updateQuestion, which converts it with
 * transformQuestionToQuiz and writes it into the context at the index ExpPaperManager reports for
 * its id. The question-type info stored on each Quiz under "EXPAND_QT_INFO" is what
 * getQuizPlayerType and getInteractionQuizTitle read back later.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.model.CourseWareObject;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.model.ResourceParam;
import com.nd.ele.android.exp.data.model.SubQuestionType;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.UnknownQuizType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 资源管理器
 */
public class ExpResourceManager {

    public static final int QUIZ_PAGE_SIZE = 20;
    public static final String TAG = "ExpResourceManager";

    /**
     * 获取所有解答及其单题统计的题目资源
     *
     * @param context 题本上下文
     */
    public static Observable<Boolean> getResponseAllQuizzes(final ProblemContext context) {
        // Starts at position 0 and page 0 with getAllQuiz true, so pages are fetched one after
        // another until ExpPaperManager returns no questions.
        return getResponseQuizzes(context, 0, 0, QUIZ_PAGE_SIZE, true);
    }

    /**
     * 获取错题集信息，并填充ExpCacheManager中的错题信息
     */
    public static Observable<Boolean> getWrongQuestions(final ProblemContext context) {
        // Asks for ids from index 0 up to the total quiz count in a single request.
        List<String> qids = ExpPaperManager.getQuizIds(0, context.getQuizTotalCount());
        return ExpDataLayerHelper.INSTANCE.getWqGatewayService()
                .getWrongQuestionInfo(UcManagerUtil.getUserIdLong(), qids)
                .doOnNext(new Action1<List<WrongQuestionInfo>>() {
                    @Override
                    public void call(List<WrongQuestionInfo> wrongQuestionInfoList) {
                        // Every index first gets a null entry, then the first record whose
                        // question id matches replaces it. So after this runs, each index has an
                        // entry, and questions with no record are stored as null.
                        for (int i = 0; i < context.getQuizTotalCount(); i++) {
                            String qid = ExpPaperManager.findQuizIdByIndex(i);

                            // 没有错题集信息的题目，需要提前填充null对象
                            ExpCacheManager.getInstance().putWrongQuestionInfo(i, null);

                            if (wrongQuestionInfoList == null || wrongQuestionInfoList.isEmpty()) {
                                continue;
                            }

                            for (WrongQuestionInfo wqInfo : wrongQuestionInfoList) {
                                WrongQuestion wrongQuestion = wqInfo.getWrongQuestion();
                                if (wrongQuestion != null && qid.equals(wrongQuestion.getQuestionId())) {
                                    ExpCacheManager.getInstance().putWrongQuestionInfo(i, wqInfo);
                                    break;
                                }
                            }
                        }
                    }
                })
                .flatMap(new Func1<List<WrongQuestionInfo>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<WrongQuestionInfo> wrongQuestionInfos) {
                        // Emits true whatever the list held; the result of this call is the cache
                        // filled in above.
                        return Observable.just(true);
                    }
                });
    }

    /**
     * Loads one page and, when getAllQuiz is set, chains the next page after it. The next start is
     * (pageNo + 1) * pageSize, taken from pageNo and not from startPosition. With pageSize 20 the
     * pages start at 0, 20, 40 and so on, and the chain ends at the first empty page with true.
     * With getAllQuiz false, the result is whether this page returned any questions.
     */
    private static Observable<Boolean> getResponseQuizzes(final ProblemContext context, int startPosition, final int pageNo, final int pageSize, final boolean getAllQuiz) {
        final List<PaperQuestion> quizs = ExpPaperManager.getQuizs(startPosition, pageSize);

        if (quizs == null || quizs.isEmpty()) {
            return Observable.just(true);
        }

        return getQuestionList(context, quizs)
                .doOnNext(new Action1<List<Question>>() {
                    @Override
                    public void call(List<Question> questionList) {
                        if (questionList != null) {
                            for (Question question : questionList) {
                                // Questions are written into the context before the next page is
                                // requested, so each page shows up in the context as soon as it
                                // loads.
                                updateQuestion(context, question);
                            }
                        }

                    }
                })
                .flatMap(new Func1<List<Question>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<Question> quizResourceList) {
                        return getAllQuiz ? getResponseQuizzes(context, (pageNo + 1) * pageSize, pageNo + 1, pageSize, true)
                                : Observable.just(quizResourceList != null && !quizResourceList.isEmpty());
                    }
                });
    }

    private static Observable<List<Question>> getQuestionList(ProblemContext context, List<PaperQuestion> quizs) {
        Observable<List<Question>> observable;
        if (quizs != null && !quizs.isEmpty()) {

            List<ResourceParam> params = new ArrayList<>(quizs.size());
            for (PaperQuestion quiz : quizs) {
                ResourceParam param = new ResourceParam(quiz.getId());
                // 需要传的容器id
                param.setContainerId(quiz.getContainerId());
                params.add(param);
            }

            // These four problem type codes load questions through getQuestionActionList; all
            // other types use getQuestionStemList.
            if (context.getProblemType() == 3
                    || context.getProblemType() == 17
                    || context.getProblemType() == 16
                    || context.getProblemType() == 18) {
                observable = ExpDataLayerHelper.INSTANCE.getResourceService().getQuestionActionList(params);
            } else {
                observable = ExpDataLayerHelper.INSTANCE.getResourceService().getQuestionStemList(params);
            }

        } else {
            // Only reached with an empty or null list; callers already return before this, so it
            // emits a null list.
            observable = Observable.just(null);
        }
        return observable;
    }

    /**
     * Loads up to QUIZ_PAGE_SIZE questions chosen by ExpPaperManager, starting two positions
     * before quizCurSeq. For example, quizCurSeq 5 asks from position 3. This always uses
     * getQuestionStemList whatever the problem type, and emits true once the questions are written
     * into the context, or right away when there is nothing to load.
     */
    public static Observable<Boolean> getResponseUnreadyQuizzes(final ProblemContext context, int quizCurSeq) {
        final List<PaperQuestion> quizs = ExpPaperManager.getQuizsByUnreadyQuiz(context, quizCurSeq - 2, ExpResourceManager.QUIZ_PAGE_SIZE);

        Observable<Boolean> observable;
        if (quizs != null && !quizs.isEmpty()) {
            List<ResourceParam> params = new ArrayList<>(quizs.size());
            for (PaperQuestion quiz : quizs) {
                ResourceParam param = new ResourceParam(quiz.getId());
                // 需要传的容器id
                param.setContainerId(quiz.getContainerId());
                params.add(param);
            }
            observable = ExpDataLayerHelper.INSTANCE.getResourceService().getQuestionStemList(params)
                    .doOnNext(new Action1<List<Question>>() {
                        @Override
                        public void call(List<Question> questionList) {
                            if (questionList != null) {
                                for (Question question : questionList) {
                                    updateQuestion(context, question);
                                }
                            }
                        }
                    })
                    .map(new Func1<List<Question>, Boolean>() {
                        @Override
                        public Boolean call(List<Question> questions) {
                            return true;
                        }
                    });
        } else {
            observable = Observable.just(true);
        }

        return observable;
    }

    /**
     * 更新题本中题目内容
     *
     * @param context 场次上下文
     */
    public static void updateQuestion(ProblemContext context, Question question) {
        if (question == null) {
            return;
        }

        Quiz uiQuiz = transformQuestionToQuiz(question);

        if (uiQuiz != null) {
            // The position comes from ExpPaperManager's id lookup, not from the order of the
            // loaded list.
            int index = ExpPaperManager.findQuizIndexById(question.getId());
            // Only problem type 3 sets the show-result flag, and it is true only when the user's
            // answer at that index exists and is done.
            if (context.getProblemType() == 3) {
                // 已作答完成的题目显示结果
                Answer answer = context.getUserAnswer(index);
                boolean showResult = answer != null && answer.isDone();
                uiQuiz.setShowResult(showResult);
            }
            context.updateQuizByIndex(index, uiQuiz);
        }

    }

    /**
     * Returns null only for a null question. A Quiz is always built otherwise, even if the content
     * fails to serialize, and its content is then null. Each sub type becomes a child Quiz that
     * carries its own type info and the SubQuestionType itself, added in the list's order after
     * ExpCoreUtil.sortSubTypes runs on it.
     */
    public static Quiz transformQuestionToQuiz(Question question) {
        Quiz uiQuiz;
        if (question == null) {
            uiQuiz = null;
        } else {
            String courseWareObjectStr = null;
            try {
                // The content object is stored as a JSON string; getInteractionQuizTitle parses it
                // back as a CourseWareObject.
                courseWareObjectStr = ObjectMapperUtils.getMapperInstance().writeValueAsString(question.getContent());
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }

            uiQuiz = new Quiz(question.getId(), new UnknownQuizType());
            uiQuiz.setContent(courseWareObjectStr);
            uiQuiz.putSerialExpand("EXPAND_QT_INFO", question.getQtInfo());
            uiQuiz.putSerialExpand("EXPAND_PAPER_QUESTION_TYPE", question.getPaperQuestionType());

            List<SubQuestionType> subTypesList = question.getSubTypes();
            if (subTypesList != null && !subTypesList.isEmpty()) {
                ExpCoreUtil.sortSubTypes(subTypesList);
                for (SubQuestionType subs : subTypesList) {
                    Quiz subQuiz = new Quiz(new UnknownQuizType());
                    subQuiz.putSerialExpand("EXPAND_QT_INFO", subs.getQtInfo());
                    subQuiz.putSerialExpand("EXPAND_SUB_TYPE", subs);
                    uiQuiz.addSubQuiz(subQuiz);
                }
            }
        }
        return uiQuiz;
    }

    /**
     * Reads the type info stored by transformQuestionToQuiz. A missing quiz, missing type info, or
     * any player mode other than exactly "qti" or "ic" (the match is case-sensitive) gives
     * UNKNOWN.
     */
    public static QuizPlayerType getQuizPlayerType(ProblemContext problemContext, int index) {
        Quiz quiz = problemContext.getQuiz(index);
        if (quiz == null) {
            return QuizPlayerType.UNKNOWN;
        }

        QuestionTypeInfo type = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
        if (type == null) {
            return QuizPlayerType.UNKNOWN;
        }
        String playerMode = type.getPlayerMode();
        // A null player mode is returned as unknown first, because switching on a String calls hashCode on it.
        if (playerMode == null) {
            return QuizPlayerType.UNKNOWN;
        }
        switch (playerMode) {
            case "qti":
                return QuizPlayerType.QTI;
            case "ic":
                return QuizPlayerType.IC;
            default:
                break;
        }
        return QuizPlayerType.UNKNOWN;
    }

    /**
     * Builds text of the form "(type name) title (score text)". Each part is left out when its
     * source is missing; for example, content that cannot be parsed still keeps the type prefix
     * and the score. The score part depends only on the index, so it is added even when no quiz is
     * found.
     */
    public static String getInteractionQuizTitle(ProblemContext problemContext, int index) {
        // 标题由题型名称和课件标题组成
        StringBuilder contentSb = new StringBuilder();
        Quiz quiz = problemContext.getQuiz(index);
        if (quiz != null) {
            QuestionTypeInfo type = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
            if (type != null) {
                contentSb.append("(" + type.getName() + ") ");
            }
            try {
                CourseWareObject courseWareObject = ObjectMapperUtils.getMapperInstance().readValue(quiz.getContent(), CourseWareObject.class);
                if (courseWareObject != null && courseWareObject.getTitle() != null) {
                    contentSb.append(courseWareObject.getTitle());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 若存在分数，就显示
        List<Float> scoreNum = ExpPaperManager.findScoresByIndex(index);
        // Only the first score in the list is shown, formatted by NumberUtil.decimalFormatScore
        // with argument 1 and placed into the score-unit string resource.
        if (scoreNum != null && !scoreNum.isEmpty()) {
            String quizScore = AppContextUtil.getString(R.string.ele_exp_core_score_unit,
                    NumberUtil.decimalFormatScore(scoreNum.get(0), 1));
            if (quizScore != null) {
                contentSb.append(" (" + quizScore + ")");
            }
        }

        return contentSb.toString();
    }

}
