/*
 * Moves user answers and review marks between the local answer database and the in-memory
 * ProblemContext for one exam session. updateAnswerMarkInfo and updateAnswerFromDb return
 * Observables whose doOnNext steps write the session's stored marks or answer bodies into the
 * context, looked up by quiz index. saveAnswerToDb goes the other way: it rebuilds a body from the
 * context answer and saves it on the io scheduler. Answers are routed by QuizPlayerType: IC goes
 * to the particle path, and QTI or UNKNOWN goes to the QTI path. The QTI path joins the sub
 * answers into one JSON object and derives result codes for each sub and for the parent. A
 * self-mark stored under the "isCando" answer expand can override those results.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.UserAnswerAttachment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.utils.AttachmentUtil;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.ele.android.exp.data.model.AnswerMarkInfo;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Holds only static methods and no state of its own; all data goes through the db service from
 * ExpDataLayerHelper.INSTANCE and the ProblemContext the caller passes in.
 */
public class ExpAnswerDbManager {

    /**
     * 从db更新标记信息
     */
    public static Observable<Boolean> updateAnswerMarkInfo(final ProblemContext iContext, final ExpCoreConfig config) {

        // The context is changed inside doOnNext, so it happens only when the list is emitted to a
        // subscriber. The map then turns each list into true, so subscribers get a completion
        // signal rather than data.
        return ExpDataLayerHelper.INSTANCE.getAnswerDbService()
            .getUserMarkList(config.getSessionId())
            .doOnNext(new Action1<List<AnswerMarkInfo>>() {
                @Override
                public void call(List<AnswerMarkInfo> answerMarkInfoList) {
                    // A null or empty list leaves the context untouched, but the map below still
                    // emits true.
                    if (answerMarkInfoList == null || answerMarkInfoList.isEmpty()) {
                        return;
                    }

                    for (AnswerMarkInfo answerMarkInfo : answerMarkInfoList) {
                        // Only entries that are marked are applied, so an unmarked row in the db
                        // does not clear a mark already held in the context.
                        if (answerMarkInfo.isMark()) {
                            int quizIndex = ExpPaperManager.findQuizIndexById(answerMarkInfo.getQuestionId());
                            // Creates the answer slot when the quiz has not been answered yet, so
                            // a mark can be stored on an empty answer.
                            Answer userAnswer = iContext.getUserAnswerIfNullCreate(quizIndex);

                            userAnswer.setSaveLocal(false);
                            userAnswer.setMark(answerMarkInfo.isMark());
                            // 更新
                            iContext.updateAnswerByIndex(quizIndex, userAnswer);
                        }
                    }

                }
            })
            .map(new Func1<List<AnswerMarkInfo>, Boolean>() {
                @Override
                public Boolean call(List<AnswerMarkInfo> answerMarkInfos) {
                    return true;
                }
            });

    }

    /**
     * 保存答案到db
     */
    public static void saveAnswerToDb(ProblemContext iContext, int quizIndex, String sessionId){
        Answer userAnswer = iContext.getUserAnswerByIndex(quizIndex);
        QuizPlayerType quizPlayerType = ExpResourceManager.getQuizPlayerType(iContext, quizIndex);
        UserAnswerBody userAnswerBody = null;

        // The IC and QTI bodies are built by different restore methods in ExpAnswerSubmitManager;
        // QTI and UNKNOWN share one path, matching the split in updateUserAnswer.
        switch (quizPlayerType) {
            case IC:
                userAnswerBody = ExpAnswerSubmitManager.restoreInteractAnswerBody(userAnswer, quizIndex);
                break;
            case QTI:
            case UNKNOWN:
                userAnswerBody = ExpAnswerSubmitManager.restoreQtiAnswerBody(userAnswer, quizIndex);
                break;
            default:
                break;
        }


        userAnswerBody.setSessionId(sessionId);
        userAnswerBody.setUserId(UcManagerUtil.getUserId());
        // The stored version is one above the in-memory version, and updateAnswerFromDb uses this
        // number to decide what to load. Example: if the context answer is at version 3, the body
        // is saved as version 4. A later load where the context answer is still at 3 applies it,
        // because 4 > 3.
        int version = userAnswer.getVersion() + 1;
        userAnswerBody.setVersion(version);
        // The body is recorded as saved locally but not yet submitted.
        userAnswerBody.setSubmitted(false);

        // The save runs on the io scheduler, and both callbacks are empty, so the caller gets
        // neither the result nor any error.
        ExpDataLayerHelper.INSTANCE.getAnswerDbService()
                .saveUserAnswerBody(userAnswerBody)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }

    /**
     * 从db更新答案
     */
    public static Observable<Boolean> updateAnswerFromDb(final ProblemContext iContext, final ExpCoreConfig config) {

        // As in updateAnswerMarkInfo, the context changes happen in doOnNext, and subscribers only
        // receive true for each emitted list.
        return ExpDataLayerHelper.INSTANCE.getAnswerDbService()
            .getUserAnswerBodyList(config.getSessionId())
            .doOnNext(new Action1<List<UserAnswerBody>>() {
                @Override
                public void call(List<UserAnswerBody> userAnswerBodyList) {
                    if (userAnswerBodyList == null || userAnswerBodyList.isEmpty()) {
                        return;
                    }

                    for (UserAnswerBody answerBody : userAnswerBodyList) {
                        int quizIndex = ExpPaperManager.findQuizIndexById(answerBody.getQuestionId());
                        Answer userAnswer = iContext.getUserAnswerIfNullCreate(quizIndex);

                        // Only a body with a strictly higher version replaces the context answer.
                        // When the stored version is equal or lower, the in-memory answer is kept.
                        if (answerBody.getVersion() > userAnswer.getVersion()) {
                            updateUserAnswer(iContext, answerBody);
                        }
                    }

                }
            })
            .map(new Func1<List<UserAnswerBody>, Boolean>() {
                @Override
                public Boolean call(List<UserAnswerBody> userAnswerBody) {
                    return true;
                }
            });

    }

    /**
     * 更新用户答案
     */
    public static void updateUserAnswer(ProblemContext problemContext, UserAnswerBody userAnswerBody) {

        if (null == userAnswerBody) {
            return;
        }

        // The quiz index is looked up again from the question id, so callers only need to pass the
        // body.
        int quizIndex = ExpPaperManager.findQuizIndexById(userAnswerBody.getQuestionId()  );
        QuizPlayerType quizPlayerType = ExpResourceManager.getQuizPlayerType(problemContext, quizIndex);

        // Player types other than IC, QTI and UNKNOWN leave the answer unchanged.
        switch (quizPlayerType) {
            case IC:
                updateParticleUserAnswer(problemContext, quizIndex, userAnswerBody);
                break;
            case QTI:
            case UNKNOWN:
                updateQtiUserAnswer(problemContext, quizIndex, userAnswerBody);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private static void updateParticleUserAnswer(ProblemContext problemContext, int position, UserAnswerBody userAnswerBody) {
        if (null == userAnswerBody) {
            return;
        }
        // A particle answer is read only from the first sub; any further subs are ignored.
        List<UserAnswerBody.Sub> subs = userAnswerBody.getSubs();
        if (subs == null || subs.isEmpty()) {
            return;
        }
        UserAnswerBody.Sub sub = subs.get(0);
        if (sub == null) {
            return;
        }

        Map userAnswerMap = null;
        // If parsing fails, the error is only printed. The raw string is still stored as the
        // content, and a null map is passed on to the result formatter.
        try {
            userAnswerMap = ObjectMapperUtils.getMapperInstance().readValue(sub.getAnswer(), Map.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Answer userAnswer = problemContext.getUserAnswerIfNullCreate(position);

        // isCando has to be written before updateUserAnswerResult reads it two lines below.
        updateUserAnswerIsCando(userAnswer, userAnswerBody);

        userAnswer.setContent(sub.getAnswer());
        userAnswer.setResult(ExpAnswerObtainManager.formatParticleUserAnswerResult(userAnswerMap));
        // This replaces the result set on the line above with 16, or with 1 or 2 when a self-mark
        // exists. The order of these calls therefore decides the final result.
        updateUserAnswerResult(userAnswer);
        // Answers restored from the db are put into the waiting-to-submit state.
        userAnswer.setSubmitState(AnswerSubmitState.WAIT_SUBMIT);
        // 更新
        problemContext.updateAnswerByIndex(position, userAnswer);
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    private static void updateQtiUserAnswer(ProblemContext iContext, int position, UserAnswerBody userAnswerBody) {
        if (null == userAnswerBody) {
            return;
        }

        Answer userAnswer = iContext.getUserAnswerIfNullCreate(position);

        // All sub answers are joined into one JSON object; this text becomes the answer content
        // and is parsed below to compute results.
        String userAnswerJson = restoreUserAnswerJson(userAnswerBody.getSubs());
        userAnswer.setContent(userAnswerJson);

        List<UserAnswerBody.Attachment> attachmentList =  userAnswerBody.getAttachments();
        // 分析题需要将父题的附件和小题的附件合并
        if(iContext.isAnalyseType(position)) {
            if(attachmentList == null) {
                attachmentList = new ArrayList<>();
            }
            List<UserAnswerBody.Sub> subs = userAnswerBody.getSubs();
            if(subs != null && !subs.isEmpty()) {
                for (UserAnswerBody.Sub sub : subs) {
                    List<UserAnswerBody.Attachment> attachments = sub.getAttachments();
                    attachmentList.addAll(attachments);
                }
            }

        }
        // coverAttachments gives null for an empty list. This value is stored before the result is
        // computed, and updateQtiUserAnswerResult looks up the answer's attachments near its end.
        userAnswer.putSerialExpand("attachments",coverAttachments(attachmentList));

        Map userAnswerMap = null;
        // An empty or null JSON leaves the map null. The result then becomes 0, unless attachments
        // force 16.
        if (!TextUtils.isEmpty(userAnswerJson)) {
            try {
                userAnswerMap =  ObjectMapperUtils.getMapperInstance().readValue(userAnswerJson, Map.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // isCando is stored first because updateQtiUserAnswerResult reads it for the self-mark
        // override.
        updateUserAnswerIsCando(userAnswer, userAnswerBody);
        updateQtiUserAnswerResult(iContext, userAnswer, userAnswerMap , position);
        userAnswer.setSubmitState(AnswerSubmitState.WAIT_SUBMIT);
        // The time spent is taken from the stored body as well, so a restored answer keeps its
        // earlier duration.
        userAnswer.setCostSecond(userAnswerBody.getCostSeconds());

        // 更新
        iContext.updateAnswerByIndex(position, userAnswer);

    }

    /**
     * 根据本地答案信息，恢复作答信息的json,方便针对单个题目的统一处理
     */
    public static String restoreUserAnswerJson(List<UserAnswerBody.Sub> subs) {
        // Each sub's answer is expected to be a JSON object string; its outer braces are cut off
        // and the inner parts are joined with commas. Example: "{\"a\":1}" and "{\"b\":2}" give
        // "{\"a\":1,\"b\":2}". If every sub or its answer is null, the result is "{}". A null or
        // empty list returns null.
        if (subs == null || subs.isEmpty()) {
            return null;
        }

        StringBuilder userAnswerJson = new StringBuilder();
        userAnswerJson.append("{");

        for (int i = 0; i < subs.size(); i++) {
            UserAnswerBody.Sub sub = subs.get(i);
            if (sub == null) {
                continue;
            }
            String subJson = sub.getAnswer();
            if (subJson == null) {
                continue;
            }
            // The comma is keyed on whether something was already written after the opening brace.
            if (userAnswerJson.length() > 1) {
                userAnswerJson.append(",");
            }
            // substring assumes the answer is at least two characters long, holding both braces.
            userAnswerJson.append(subJson.substring(1,subJson.length() - 1));
        }

        userAnswerJson.append("}");

        return userAnswerJson.toString();
    }

    /**
     * 根据判断结果，更新userAnswer对象
     * 结果值：0 未答，1 正确，2 错误，16 待批，17 部分作答
     */
    public static void updateQtiUserAnswerResult(ProblemContext problemContext, Answer userAnswer, Map qtiAnswerMap, int position) {
        if (userAnswer == null) {
            return;
        }
        // Stays 0 (not answered) when the map is null or empty, unless an attachment later sets it
        // to 16.
        int userAnswerResult = 0;
        if (qtiAnswerMap == null || qtiAnswerMap.isEmpty()) {
            //空答案，默认未答
        } else {
            // 全对，待批，错题
            int subDoneCount = 0;
            int subRightCount = 0;
            // Sub 作答信息
            int subPosition = 0;
            // subPosition counts only entries whose value is a Map, so sub answers are indexed by
            // the order in which the map is iterated, not by key names.
            Iterator subKeyIterator = qtiAnswerMap.keySet().iterator();
            Object subKey = null;
            Object qtiAnswerObj = null;
            while (subKeyIterator.hasNext()) {
                subKey = subKeyIterator.next();
                qtiAnswerObj = qtiAnswerMap.get(subKey);
                // 边界
                if (!(qtiAnswerObj == null
                        || !(qtiAnswerObj instanceof Map))) {
                    // 默认 未答
                    int subUserAnswerResult = 0;
                    // A missing sub answer is created and added at this position. Both branches
                    // create the same UnknownQuizType answer, whether or not the quiz has a
                    // matching sub question.
                    Answer subUserAnswer = userAnswer.getSubAnswer(subPosition);
                    if (subUserAnswer == null) {
                        Quiz quiz = problemContext.getQuiz(position);
                        if (null != quiz) {
                            Quiz subQuiz = quiz.getSubQuestion(subPosition);
                            if (null != subQuiz) {
                                subUserAnswer = new Answer(new UnknownQuizType());
                            }
                        }
                        if (subUserAnswer == null) {
                            subUserAnswer = new Answer(new UnknownQuizType());
                        }
                        userAnswer.addSubAnswer(subPosition, subUserAnswer);
                    }

                    Map answerMap = (Map) qtiAnswerObj;
                    Object stateObj = answerMap.get("state");
                    // Any state other than the exact string "PASSED" is treated as not correct,
                    // and the value list is then checked to see whether the sub was attempted.
                    if (stateObj == null
                            || !(stateObj instanceof String)
                            || !"PASSED".equals(stateObj)) {
                        // 结果不正确
                        Object valueObjs = answerMap.get("value");
                        if (!(valueObjs == null
                                || !(valueObjs instanceof ArrayList))) {
                            ArrayList values = (ArrayList) valueObjs;
                            // 是否有随意一个 value，判断为有做过
                            for (Object value : values) {
                                // The first non-null, non-blank value counts the sub as done with
                                // result 16, and the break stops the loop. Values that are not
                                // strings count even when they are empty.
                                if (value == null) {
                                    continue;
                                }

                                // value是String类型处理
                                if (value instanceof String) {
                                    String valueStr = ((String) value).trim();
                                    if (TextUtils.isEmpty(valueStr)) {
                                        continue;
                                    }
                                }

                                subDoneCount++;
                                // 待批
                                subUserAnswerResult = 16;

                                // 分析题仅显示对错
                                if (problemContext.getProblemType() == 3) {
                                    Quiz quiz = problemContext.getQuiz(position);
                                    QuestionTypeInfo questionTypeInfo = null;
                                    if (null != quiz) {
                                        Quiz subQuiz = quiz.getSubQuestion(subPosition);
                                        // This reads the type info from the sub question when it
                                        // exists.
                                        if (null != subQuiz) {
                                            questionTypeInfo = (QuestionTypeInfo) subQuiz.getSerialExpand("EXPAND_QT_INFO");
                                        }
                                    }
                                    subUserAnswerResult = formatQtiAnalyseAnswerResult(questionTypeInfo, subUserAnswerResult);

                                    if (subUserAnswerResult == 1) {
                                        subRightCount ++;
                                    }
                                }

                                break;
                            }
                        }

                    } else {
                        // 结果正确
                        subRightCount++;
                        subDoneCount++;
                        subUserAnswerResult = 1;
                    }

                    // 是否支持由判错改为判对的功能
                    Quiz quiz = problemContext.getQuiz(position);

                    if (null != quiz) {
                        Quiz subQuiz = quiz.getSubQuestion(subPosition);
                    }
                    // The self-mark is read from the parent answer, so the same override applies
                    // to every sub. Example: a sub at 16 with isCando true becomes 1 and raises
                    // subRightCount. A sub at 1 with isCando false becomes 2 and lowers it. A sub
                    // at 0 is first counted as done.
                    if (ExpBizUtil.supportCandoMark(quiz)) {

                        Boolean isCando = isCando(userAnswer);
                        // 用户判对或者判错了
                        if (isCando != null) {
                            if (subUserAnswerResult == 0) {
                                subDoneCount++;
                            }
                            if (isCando) {// 已判对
                                if (subUserAnswerResult != 1) {
                                    subUserAnswerResult = 1;
                                    subRightCount++;
                                }
                            } else {// 已判错
                                if (subUserAnswerResult == 1) {
                                    subRightCount--;
                                }

                                subUserAnswerResult = 2;
                            }
                        }
                    }
                    subUserAnswer.setResult(subUserAnswerResult);
                    // Only Map entries advance the position, so it stays in step with the sub
                    // answers created above.
                    subPosition++;
                }
            }

            // 设置父题答案状态
            if (subRightCount == qtiAnswerMap.size()) {
                userAnswerResult = 1;
            } else {
                if (subDoneCount <= 0) {
                    userAnswerResult = 0;
                } else if (subDoneCount == qtiAnswerMap.size()) {
                    userAnswerResult = 16;
                } else {
                    userAnswerResult = 17;
                }
                // 分析题仅显示对错
                if (problemContext.getProblemType() == 3) {
                    Quiz quiz = problemContext.getQuiz(position);
                    QuestionTypeInfo questionTypeInfo = null;
                    if (null != quiz) {
                        questionTypeInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
                    }
                    userAnswerResult = formatQtiAnalyseAnswerResult(questionTypeInfo,userAnswerResult);
                }
            }
        }

        List<UserAnswerAttachment> userAnswerAttachments = ExpAnswerObtainManager.getUserAnswerAttachmentList(userAnswer);
        // Any attachment forces the parent to 16, overriding an all-right result or a self-mark.
        if(userAnswerAttachments != null && !userAnswerAttachments.isEmpty()) {
            userAnswerResult = 16;
        }

        userAnswer.setResult(userAnswerResult);
    }

    /**
     * 分析题目仅区分：主观题、客观题
     */
    private static int formatQtiAnalyseAnswerResult(QuestionTypeInfo questionTypeInfo, int userAnswerResult) {
        // Only a pending 16 with type info present is changed: a non-objective question gives 1
        // and an objective one gives 2. Every other code is returned as it came in.
        int result = userAnswerResult;
        if (questionTypeInfo != null && result == 16) {
            if (!questionTypeInfo.isObjective()) {
                result = 1;
            } else {
                result = 2;
            }
        }
        return result;
    }

    public static void updateUserAnswerResult(@NonNull Answer userAnswer) {
        // 已自批，则直接用自批的结果
        int result = 16;
        Boolean isCando = isCando(userAnswer);

        // 用户判对或者判错了
        if (isCando != null) {
            if (isCando) {// 已判对
                result = 1;
            } else {// 已判错
                result = 2;
            }
        }

        userAnswer.setResult(result);
    }

    /**
     * Works as three states: true or false when a self-mark is stored under "isCando", and null
     * when the expand is missing or not a Boolean.
     */
    public static Boolean isCando(Answer userAnswer) {
        if (userAnswer == null) {
            return null;
        }

        Serializable expand = userAnswer.getSerialExpand("isCando");

        if (expand instanceof Boolean) {
            return (Boolean) expand;
        }

        return null;
    }

    private static void updateUserAnswerIsCando(@NonNull Answer answer, @NonNull UserAnswerBody userAnswerBody) {
        // The flag comes only from the first sub, even when the body has several subs. With no
        // subs, null is put.
        List<UserAnswerBody.Sub> subs = userAnswerBody.getSubs();
        Boolean isMarkCando  = null;
        if(subs != null && !subs.isEmpty()) {
            isMarkCando = subs.get(0).isMarkCando();
        }
        answer.putSerialExpand("isCando",isMarkCando);
    }

    /**
     * Returns null, not an empty list, when there are no attachments. Each attachment's status is
     * converted together with its id by AttachmentUtil.
     */
    private static ArrayList<UserAnswerAttachment> coverAttachments(List<UserAnswerBody.Attachment> attachments) {
        ArrayList<UserAnswerAttachment> answerAttachments = null;
        if(attachments == null || attachments.isEmpty()) {
            return answerAttachments;
        }

        answerAttachments = new ArrayList<>(attachments.size());

        for (UserAnswerBody.Attachment attachment: attachments) {
            UserAnswerAttachment userAnswerAttachment = new UserAnswerAttachment(
                    attachment.getId(),
                    attachment.getUrl(),
                    attachment.getType(),
                    attachment.getName(),
                    AttachmentUtil.attachmentStatus2TaskInfoStatus(attachment.getStatus(), attachment.getId()),
                    attachment.getPercent(),
                    attachment.getVerifyCode()
            );

            answerAttachments.add(userAnswerAttachment);
        }

        return answerAttachments;
    }
}
