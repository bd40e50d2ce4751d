/*
 * Restores a learner's exam progress from the answer service into the shared ExpCacheManager
 * singleton and the given ProblemContext. getUserPaperAnswer and startPaper cache the paper-level
 * record together with the submit time, end time and quiz position. getUserAnswerInfoList pages
 * through per-question answers and sends each one, by player type, to the QTI or IC updater. Each
 * updater fills in the content, attachments, "isCando" mark, submit state and a numeric result
 * code: 0 unanswered, 1 right, 2 wrong, and 16 or 17 for fully or partly answered work awaiting
 * grading. getFirstResponsePosition reads those answers, so it is only meaningful after the answer
 * list has loaded.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.data.model.UserAnswerAttachment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.utils.AttachmentUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.answer.AnswerSubmitState;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.UnknownQuizType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Stateless static helpers; all state they touch lives in ExpCacheManager or in the ProblemContext
 * passed by the caller.
 */
public class ExpAnswerObtainManager {

    //每页100条，网络请求可能返回100条以上的结果
    private static final int PAGE_SIZE = 100;
    /**
     * Log tag for both the local file log and the debug log calls below.
     */
    public static final String TAG = "ExpObtainAnswerManager";

    /**
     * 获取用户答案
     *
     * @return 更新完成后发出true的observable
     */
    public static Observable<Boolean> getUserPaperAnswer(final ExpCoreConfig config) {
        // The service emits the paper record; the map step caches it, optionally logs it, fires an
        // analytics event, and converts the emission to true.
        return ExpDataLayerHelper.INSTANCE
                .getAnswerService()
                .getUserPaperAnswer(config.getSessionId())
                .map(new Func1<UserPaperAnswer, Boolean>() {
                    @Override
                    public Boolean call(UserPaperAnswer userPaperAnswer) {
                        // Caches the record with quiz position 0; startPaper later replaces the
                        // position.
                        updateUserPaperAnswer(userPaperAnswer, 0);

                        int problemType = config.getProblemType();
                        // Only problem types 1, 3, 4 and 5 write the paper record to the local
                        // log.
                        if (problemType == 1
                                || problemType == 3
                                || problemType == 4
                                || problemType == 5) {
                            ExpLog.iLocal(TAG, ExpLocalLogManager.formatUserPaperAnswer("getUserPaperAnswer",
                                    userPaperAnswer));
                        }

                        // The continue flag is read when the response arrives, so it must already
                        // be set in the cache by then.
                        if (ExpCacheManager.getInstance().isContinue()) {
                            ExamPlayerAnalyticsUtil.continueAssessment(config.getSessionId());
                        } else {
                            ExamPlayerAnalyticsUtil.startAssessment(config.getSessionId());
                        }
                        return true;
                    }
                });
    }

    /**
     * 开始（继续）考试。请求考试记录数据。
     */
    public static Observable<Boolean> startPaper(final ExpCoreConfig config,
                                                 final int quizPosition) {
        Observable<Boolean> obsResult;
        // A remote start is made only when the cache reports the paper as not started and the
        // config asks for a remote timer. It relies on the answer id cached earlier by
        // getUserPaperAnswer.
        if (ExpCacheManager.getInstance().isUnStart() && config.isStartRemoteTimer()) {
            obsResult = ExpDataLayerHelper.INSTANCE
                    .getAnswerService()
                    .startPaper(ExpCacheManager.getInstance().getUserPaperAnswerId())
                    .map(new Func1<UserPaperAnswer, Boolean>() {
                        @Override
                        public Boolean call(UserPaperAnswer userPaperAnswer) {
                            ExpLog.iLocal(TAG, ExpLocalLogManager.formatUserPaperAnswer("startPaper",
                                    userPaperAnswer));

                            updateUserPaperAnswer(userPaperAnswer, quizPosition);
                            return true;
                        }
                    });

        } else {
            // On the local branch there is no network call; only the position in the existing
            // start info changes, and true is emitted immediately.
            ExpCacheManager.getInstance().setStartAnswerInfoQuizPosition(quizPosition);
            obsResult = Observable.just(true);
        }
        return obsResult;
    }

    /**
     * 获得用户答案信息列表。
     */
    public static Observable<Boolean> getUserAnswerInfoList(final ProblemContext problemContext,
                                                            final ExpCoreConfig config) {

        // Paging always begins at offset 0, page 0.
        return getPageUserAnswerInfoList(problemContext, config, 0, 0);
    }

    /**
     * Fetches one page of PAGE_SIZE answers, applies them, then recursively chains the next page;
     * the returned observable emits a single true, from the last page.
     */
    private static Observable<Boolean> getPageUserAnswerInfoList(final ProblemContext problemContext,
                                                                 final ExpCoreConfig config,
                                                                 final int startPosition,
                                                                 final int pageNo) {
        // Builds the query filter "session_id eq <session> and user_id eq <user>" and URI-encodes
        // it, so the spaces are escaped.
        String filter = "session_id" + " eq " + config.getSessionId() + " and " + "user_id"
                + " eq " + UcManagerUtil.getUserId();
        filter = Uri.encode(filter);
        Observable<Boolean> obsResult = ExpDataLayerHelper.INSTANCE
                .getAnswerService()
                .getUserAnswerInfoList(filter, startPosition, PAGE_SIZE)
                .doOnNext(new Action1<PagerContainer<UserAnswerInfo>>() {
                    // Answers are applied in doOnNext, before flatMap decides on the next page, so
                    // pages are written into the context in order.
                    @Override
                    public void call(PagerContainer<UserAnswerInfo> userAnswerInfoPagerContainer) {
                        if (userAnswerInfoPagerContainer != null) {
                            List<UserAnswerInfo> userAnswerInfoList = userAnswerInfoPagerContainer.getItems();
                            if (userAnswerInfoList != null && !userAnswerInfoList.isEmpty()) {
                                for (UserAnswerInfo info : userAnswerInfoList
                                        ) {
                                    updateUserAnswer(problemContext, info);
                                }
                            }
                        }
                    }
                })
                .flatMap(new Func1<PagerContainer<UserAnswerInfo>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(PagerContainer<UserAnswerInfo> userAnswerInfoPagerContainer) {
                        // Example: total 250 on page 0 gives offset 100 < 250, so page 1 is
                        // fetched at 100. Offset 200 < 250 fetches page 2 at 200. Offset 300 is
                        // not below 250, so it stops.
                        int offset = (pageNo + 1) * PAGE_SIZE;
                        // A null container ends paging as if this were the last page.
                        if (userAnswerInfoPagerContainer != null && userAnswerInfoPagerContainer.getTotal() > offset) {
                            return getPageUserAnswerInfoList(problemContext, config, offset, pageNo + 1);
                        }
                        return Observable.just(true);
                    }
                });
        return obsResult;
    }

    /**
     * A null record is ignored and the cache is left untouched.
     */
    private static void updateUserPaperAnswer(UserPaperAnswer userPaperAnswer, int quizPosition) {
        if (userPaperAnswer != null) {
            // The paper's end time is parsed as the submit time, and the answer time is used as
            // the end time.
            long submitTime = TimeUtils.formatLong(userPaperAnswer.getEndTime());
            long endTime = userPaperAnswer.getAnswerTime();
            // Only positive values are scaled by 1000 (for example, 3600 becomes 3600000); zero or
            // negative values pass through unchanged.
            if (endTime > 0) {
                endTime = endTime * 1000;
            }
            StartAnswerInfo startAnswerInfo = new StartAnswerInfo(submitTime, endTime, quizPosition);
            // The paper record and start info are replaced together, so readers of the cache see a
            // consistent pair.
            ExpCacheManager.getInstance().setUserPaperAnswer(userPaperAnswer);
            ExpCacheManager.getInstance().setStartAnswerInfo(startAnswerInfo);
        }
    }

    /**
     * 根据用户作答的答案，获取第一次需要定位的题目索引。
     * 1.获取第一题作答的索引下标。
     * 2.如果作答题的索引下标等于题总数，显示最后一题
     */
    public static int getFirstResponsePosition(ProblemContext problemContext) {
        //拖拽规则作答类型，每次都定位到第一题
        if (problemContext.isDragRuleResponseType()) {
            // Drag-rule responses always restart at index 0, whatever has been answered.
            return 0;
        }
        int position;
        // Stops at the first quiz with no answer or an answer not marked done. Example: with five
        // quizzes and the first three done, this returns 3.
        for (position = 0; position < problemContext.getQuizTotalCount(); position++) {
            Answer answer = problemContext.getUserAnswer(position);
            if (answer == null || !answer.isDone()) {
                break;
            }
        }
        // When every quiz is done, the position is clamped to the last quiz. With zero quizzes the
        // loop never runs and the result is -1.
        if (position >= problemContext.getQuizTotalCount()) {
            position = problemContext.getQuizTotalCount() - 1;
        }
        return position;
    }

    /**
     * Maps the question id to a quiz index through ExpPaperManager; this method does not check the
     * index before using it.
     */
    public static void updateUserAnswer(ProblemContext problemContext,
                                        UserAnswerInfo userAnswerInfo) {
        if (userAnswerInfo != null) {
            int position = ExpPaperManager.findQuizIndexById(userAnswerInfo.getQuestionId());
            updateUserAnswer(problemContext, userAnswerInfo, position);
        }
    }

    public static void updateUserAnswer(ProblemContext problemContext,
                                        UserAnswerInfo userAnswerInfo, int position) {
        if (userAnswerInfo != null) {
            QuizPlayerType type = ExpResourceManager.getQuizPlayerType(problemContext, position);
            // IC quizzes use the particle updater, QTI and UNKNOWN quizzes use the QTI updater,
            // and any other player type is left untouched.
            switch (type) {
                case IC:
                    updateParticleUserAnswer(problemContext, position, userAnswerInfo);
                    break;
                case UNKNOWN:
                case QTI:
                    updateQtiUserAnswer(problemContext, position, userAnswerInfo);
                    break;
            }
        }
    }

    private static void updateQtiUserAnswer(ProblemContext problemContext,
                                            int quizIndex,
                                            UserAnswerInfo userAnswerInfo) {
        if (userAnswerInfo != null) {
            // Reuses the existing answer at this index or creates one, so local expands on an
            // existing answer survive.
            Answer answer = problemContext.getUserAnswerIfNullCreate(quizIndex);

            // Answer content is rebuilt as JSON from the sub-answers.
            String content = ExpAnswerSubmitManager.restoreUserAnswerJson(userAnswerInfo.getSubs());
            answer.setContent(content);
            List<UserAnswerInfo.Attachment> attachments = userAnswerInfo.getAttachments();
            //将所有的附件信息保存。
            if (problemContext.isAnalyseType(quizIndex)) {
                if (attachments == null) {
                    attachments = new ArrayList<>();
                }
                List<UserAnswerInfo.Sub> subList = userAnswerInfo.getSubs();
                if (subList != null && !subList.isEmpty()) {
                    for (UserAnswerInfo.Sub sub : subList) {
                        List<UserAnswerInfo.Attachment> subAttList = sub.getAttachments();
                        if (subAttList != null) {
                            attachments.addAll(subAttList);
                        }
                    }
                }
            }
            // Stored under "attachments"; coverAttachments turns a null or empty list into null.
            answer.putSerialExpand("attachments", coverAttachments(attachments));

            Map data = null;
            // Unparseable or empty content leaves data null, so result scoring sees no
            // sub-answers.
            if (!TextUtils.isEmpty(content)) {
                try {
                    data = ObjectMapperUtils.getMapperInstance().readValue(content, Map.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The isCando mark must be stored before scoring, because updateQtiUserAnswerResult
            // reads it back from the answer.
            updateUserAnswerIsCando(answer, userAnswerInfo);
            //更新数据结果
            updateQtiUserAnswerResult(problemContext, answer, data, quizIndex);
            // Restored answers are marked as already submitted and carry the server's cost time
            // and version.
            answer.setSubmitState(AnswerSubmitState.SUCCESS_SUBMIT);
            answer.setCostSecond(userAnswerInfo.getCostSeconds());
            answer.setVersion(userAnswerInfo.getVersion());
            // Writes the updated answer back into the context at the same index.
            problemContext.updateAnswerByIndex(quizIndex, answer);
        }
    }


    /**
     * 将QTI的答案转化为主观题未批改的用户答案结果(子题可阅卷)。
     */
    public static void updateQtiUserAnswerResult(ProblemContext problemContext,
                                                 Answer answer,
                                                 Map data,
                                                 int position) {
        // Scores each Map-valued entry of the parsed content as one sub-answer, then combines
        // those scores into the whole answer's result.
        if (answer != null) {
            int result = 0;
            if (data != null && !data.isEmpty()) {
                int subPosition = 0;
                int rightCount = 0;
                int doneCount = 0;
                // The map's key order decides sub-answer order. Non-Map entries are skipped
                // without advancing subPosition, but they still count in data.size().
                for (Object key : data.keySet()) {
                    Object dataValue = data.get(key);
                    if (dataValue != null
                            && (dataValue instanceof Map)) {
                        int subResult = 0;

                        // A missing sub-answer is created with UnknownQuizType on every path and
                        // inserted at the current sub position.
                        Answer subAnswer = answer.getSubAnswer(subPosition);
                        if (subAnswer == null) {
                            ExpLog.d(TAG, "subUserAnswer is null.");
                            Quiz quiz = problemContext.getQuiz(position);
                            if (quiz != null) {
                                Quiz subQuiz = quiz.getSubQuestion(subPosition);
                                if (subQuiz != null) {
                                    subAnswer = new Answer(new UnknownQuizType());
                                }
                            }
                            if (subAnswer == null) {
                                subAnswer = new Answer(new UnknownQuizType());
                            }
                            answer.addSubAnswer(subPosition, subAnswer);
                        }

                        Map valueMap = (Map) dataValue;
                        // A "PASSED" state counts the sub-answer as both right and done, with
                        // result 1.
                        Object state = valueMap.get("state");
                        if (state != null
                                && state instanceof String
                                && "PASSED".equals(state)) {
                            rightCount++;
                            doneCount++;
                            subResult = 1;
                        } else {
                            // Otherwise the sub-answer counts as done when its value list has any
                            // non-null element that is not a blank string. Example: ["", "  "] is
                            // not done, while ["", "A"] and [3] are done.
                            Object values = valueMap.get("value");
                            //客观题及主观题都解析处理
                            boolean checkValid = values != null && (values instanceof ArrayList);
                            if (checkValid) {
                                ArrayList value = (ArrayList) values;
                                boolean hasDone = false;
                                for (Object o : value) {
                                    if (o != null) {
                                        boolean next = false;
                                        if (o instanceof String) {
                                            String inputStr = ((String) o).trim();
                                            if (TextUtils.isEmpty(inputStr)) {
                                                next = true;
                                            }
                                        }
                                        if (!next) {
                                            hasDone = true;
                                            break;
                                        }
                                    }
                                }
                                if (hasDone) {
                                    
                                    // A done sub-answer first gets 16. For problem type 3 it is
                                    // reformatted by its own question type: 1 if non-objective, 2
                                    // if objective, and 16 if type info is missing.
                                    doneCount++;
                                    subResult = 16;
                                    //类型3时按题型格式化结果
                                    if (problemContext.getProblemType() == 3) {
                                        QuestionTypeInfo quizExpand = null;
                                        Quiz quiz = problemContext.getQuiz(position);
                                        if (quiz != null) {
                                            Quiz subQuiz = quiz.getSubQuestion(subPosition);
                                            if (subQuiz != null) {
                                                quizExpand
                                                        = (QuestionTypeInfo) subQuiz
                                                        .getSerialExpand("EXPAND_QT_INFO");
                                            }
                                        }
                                        subResult = formatQtiAnalyseAnswerResult(quizExpand, subResult);
                                        if (subResult == 1) {
                                            rightCount++;
                                        }
                                    }
                                }
                            }
                        }
                        // The sub-question is looked up again here, independently of the earlier
                        // lookups.
                        Quiz quiz = problemContext.getQuiz(position);
                        Quiz subQuiz = null;
                        if (quiz != null) {
                            subQuiz = quiz.getSubQuestion(subPosition);
                        }

                        // When the quiz supports a cando mark and one is stored, it overrides the
                        // score. An undone sub-answer becomes done, true makes it right (counted
                        // once), and false makes it wrong, undoing an earlier right count. The
                        // single answer-level mark applies to every sub-answer.
                        if (ExpBizUtil.supportCandoMark(quiz)) {
                            Boolean isCando = isCando(answer);
                            if (isCando != null) {
                                if (subResult == 0) {
                                    doneCount++;
                                }
                                if (isCando) {
                                    if (subResult != 1) {
                                        rightCount++;
                                        subResult = 1;
                                    }
                                } else {
                                    if (subResult == 1) {
                                        rightCount--;
                                    }
                                    subResult = 2;
                                }
                                
                            }
                        }


                        //类型3下其余结果判定为阅卷中
                        if (problemContext.getProblemType() == 3
                                && (subResult != 0)
                                && (subResult != 17)
                                && (subResult != 4)) {
                            subResult = 16;
                        }
                        // Advances the sub index only for Map entries, keeping it aligned with the
                        // created sub-answers.
                        subAnswer.setResult(subResult);
                        subPosition++;
                    }
                }
                // Example with three entries: three right gives 1, none done gives 0, three done
                // gives 16, and one done gives 17.
                if (rightCount == data.size()) {
                    //答对所有
                    result = 1;
                } else if (doneCount <= 0) {
                    //未作答
                    result = 0;
                } else {
                    //发布阅卷
                    if (doneCount == data.size()) {
                        result = 16;
                    } else {
                        //部分阅卷中
                        result = 17;
                    }
                    // For problem type 3, a whole-answer 16 is reformatted by the parent question
                    // type; 17 passes through unchanged.
                    if (problemContext.getProblemType() == 3) {
                        QuestionTypeInfo quizExpand = null;
                        Quiz quiz = problemContext.getQuiz(position);
                        if (quiz != null) {
                            quizExpand = (QuestionTypeInfo)
                                    quiz.getSerialExpand("EXPAND_QT_INFO");
                        }
                        result = formatQtiAnalyseAnswerResult(quizExpand, result);
                    }
                }
            }
            // Any stored attachment forces 16, overriding the score computed above, including a
            // null-data result of 0.
            List<UserAnswerAttachment> serialList = getUserAnswerAttachmentList(answer);
            if (serialList != null && !serialList.isEmpty()) {
                result = 16;
            }
            //类型3下其余结果判定为阅卷中
            if (problemContext.getProblemType() == 3
                    && (result != 0)
                    && (result != 17)
                    && (result != 4)) {
                result = 16;
            }
            answer.setResult(result);
        }
    }

    private static void updateParticleUserAnswer(ProblemContext problemContext,
                                                 int quizIndex,
                                                 UserAnswerInfo userAnswerInfo) {
        if (userAnswerInfo != null) {
            // Only the first sub-answer is used; an empty or null list leaves the context
            // unchanged.
            List<UserAnswerInfo.Sub> subs = userAnswerInfo.getSubs();
            if (subs != null && !subs.isEmpty()) {
                UserAnswerInfo.Sub sub = subs.get(0);
                if (sub != null) {
                    Map data = null;
                    try {
                        // A parse failure leaves data null, which formats to 0.
                        data = ObjectMapperUtils.getMapperInstance().readValue(sub.getAnswer(), Map.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Answer answer = problemContext.getUserAnswerIfNullCreate(quizIndex);
                    updateUserAnswerIsCando(answer, userAnswerInfo);
                    answer.setContent(sub.getAnswer());
                    // The result set here is replaced on the next line by the cando-based result,
                    // so the final value is 16, 1 or 2.
                    answer.setResult(formatParticleUserAnswerResult(data));
                    updateUserAnswerResult(answer);
                    answer.setSubmitState(AnswerSubmitState.SUCCESS_SUBMIT);
                    answer.setVersion(userAnswerInfo.getVersion());
                    problemContext.updateAnswerByIndex(quizIndex, answer);
                }
            }
        }
    }

    /**
     * Copies the first sub-answer's mark onto the answer. With no sub-answers it stores null,
     * clearing any earlier mark.
     */
    private static void updateUserAnswerIsCando(@NonNull Answer answer, @NonNull UserAnswerInfo userAnswerInfo){
        List<UserAnswerInfo.Sub> subs = userAnswerInfo.getSubs();
        Boolean isCando=null;
        if(subs != null && !subs.isEmpty()){
            isCando=subs.get(0).isMarkCando();
        }
        answer.putSerialExpand("isCando",isCando);
    }

    /**
     * Only a pending 16 is changed, using the objective flag. Other results, or a null type info,
     * return unchanged.
     */
    private static int formatQtiAnalyseAnswerResult(QuestionTypeInfo questionTypeInfo, int result) {
        if (questionTypeInfo != null
                && result == 16) {
            //非客观题结果为正确，客观题结果为错误
            if (!questionTypeInfo.isObjective()) {
                result = 1;
            } else {
                result = 2;
            }
        }
        return result;
    }

    /**
     * Returns 16 unless the map's answerState equals "NO_ANSWER". A null or non-Map value gives 0,
     * and a Map without the key gives 16.
     */
    public static int formatParticleUserAnswerResult(Object data) {
        boolean hasAnswer = false;
        if (data != null && (data instanceof Map)) {
            String key = "answerState";
            String noAnswerValue = "NO_ANSWER";
            Object checkValue = ((Map) data).get(key);
            if (!noAnswerValue.equals(checkValue)) {
                hasAnswer = true;
            }
        }
        return hasAnswer ? 16 : 0;
    }

    /**
     * With no mark stored the answer stays at pending 16; true gives 1 and false gives 2.
     */
    public static void updateUserAnswerResult(@NonNull Answer answer){
        int result=16;
        Boolean isCando=isCando(answer);
        if(isCando != null){
            if(isCando){
                result=1;
            }else{
                result=2;
            }
        }
        answer.setResult(result);
    }

    /**
     * Converts server attachments to the local model, translating status through AttachmentUtil
     * with the attachment id. A null or empty input returns null, not an empty list.
     */
    private static ArrayList<UserAnswerAttachment> coverAttachments(List<UserAnswerInfo.Attachment> attachments) {
        ArrayList<UserAnswerAttachment> result = null;
        if (attachments != null && !attachments.isEmpty()) {
            result = new ArrayList<>(attachments.size());
            UserAnswerAttachment item = null;
            for (UserAnswerInfo.Attachment attachment : attachments
                    ) {
                item = new UserAnswerAttachment(attachment.getId(),
                        attachment.getUrl(),
                        attachment.getType(),
                        attachment.getName(),
                        AttachmentUtil.attachmentStatus2TaskInfoStatus(attachment.getStatus(),
                                attachment.getId()),
                        attachment.getPercent(),
                        attachment.getVerifyCode());
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Returns the stored ArrayList itself, or null if it is absent or of another type.
     */
    public static ArrayList<UserAnswerAttachment> getUserAnswerAttachmentList(Answer answer){
        ArrayList<UserAnswerAttachment> result=null;
        if(answer != null) {
            Serializable serializable=answer.getSerialExpand("attachments");
            if (serializable!=null && serializable instanceof ArrayList) {
                result=(ArrayList)serializable;
            }
        }
        return result;
    }


    /**
     * Tri-state: null means no mark is stored or the stored value is not a Boolean.
     */
    public static Boolean isCando(Answer answer) {
        Boolean result = null;
        if (answer != null) {
            Serializable doubleSerializable = answer.getSerialExpand("isCando");
            if (doubleSerializable != null && doubleSerializable instanceof Boolean) {
                result = (Boolean) doubleSerializable;
            }
        }
        return result;
    }

    /**
     * Stores the mark and sets the result to 1 or 2. A null mark clears the stored value but
     * leaves the existing result unchanged, and the answer is still written back.
     */
    public static void updateUserAnswerCando(ProblemContext problemContext, int quizIndex, Boolean isCando) {
        Answer answer = problemContext.getUserAnswerIfNullCreate(quizIndex);
        answer.putSerialExpand("isCando", isCando);
        if (isCando != null) {
            if (isCando) {
                answer.setResult(1);
            } else {
                answer.setResult(2);
            }
        }
        problemContext.updateAnswerByIndex(quizIndex, answer);
    }

}
