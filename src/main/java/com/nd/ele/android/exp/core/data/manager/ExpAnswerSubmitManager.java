/*
 * Builds the request bodies for a user's exam answers from the ProblemContext, sends them to the
 * answer service, and then records which answers the server accepted. submitAnswerInPosition and
 * submitAnswerInAll collect pending Answer objects and turn each one into a UserAnswerBody. QTI
 * answers are split into per-key subs with their attachments, interactive answers become one raw
 * sub, and both carry the isCando flag. The list then goes to submitAnswer. That method marks the
 * returned questions as submitted and releases the submit state in ExpStateController on a null
 * result, on success and on error. restoreUserAnswerJson goes the other way and merges the
 * server's subs back into one JSON object.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.utils.MacUtils;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.UserAnswerAttachment;
import com.nd.ele.android.exp.core.data.state.ExpStateController;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.utils.AttachmentUtil;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.language.SerialSparseArray;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.answer.AnswerSubmitState;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 作答内容提交管理类
 */
public class ExpAnswerSubmitManager {

    /**
     * Log tag for the per-question success lines written in submitAnswer.
     */
    public static final String TAG = "ExpSubmitAnswerManager";

    public ExpAnswerSubmitManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 提交指定位置item 作答内容与附件
     *
     * @param position   要提交作答数据的指定位置index
     */
    public static Observable<UserAnswerInfo> submitAnswerInPosition(final ProblemContext context, final ExpCoreConfig coreConfig, final int position) {
        // The helper always returns a new list, so only the empty case matters here: it is empty
        // when the answer at this position yields no body.
        List<UserAnswerBody> userUserAnswerBodys = getSubmitAnswerBodyInPositionIfNullCreate(context, position);
        if (userUserAnswerBodys != null && !userUserAnswerBodys.isEmpty()) {
            // The service replies with a list, but for a single position only the first entry is
            // kept. A null or empty reply maps to null.
            return submitAnswer(context, coreConfig, userUserAnswerBodys)
                    .map(new Func1<List<UserAnswerInfo>, UserAnswerInfo>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public UserAnswerInfo call(List<UserAnswerInfo> userAnswerInfos) {
                            UserAnswerInfo userAnswerInfo = null;
                            if (userAnswerInfos != null && !userAnswerInfos.isEmpty()) {
                                userAnswerInfo = userAnswerInfos.get(0);
                            }
                            return userAnswerInfo;
                        }
                    });
        } else {
            // Emits one null item rather than completing empty, so subscribers receive
            // onNext(null) when there is nothing to send.
            return Observable.just(null);
        }
    }

    /**
     * Unlike getNeedSubmittedAnswerInfoList, this path creates the answer if none exists at the
     * position. It always builds the body with restoreQtiAnswerBody, whatever the question's
     * player type.
     */
    private static List<UserAnswerBody> getSubmitAnswerBodyInPositionIfNullCreate(final ProblemContext context, final int position) {
        List<UserAnswerBody> userUserAnswerBodys = new ArrayList<>();
        Answer userAnswer = context.getUserAnswerIfNullCreate(position);
        // The answer is set to WAIT_SUBMIT before the check so that isUserAnswerNeedSubmit treats
        // it as pending, and the position is sent again even if an earlier submit went through.
        userAnswer.setSubmitState(AnswerSubmitState.WAIT_SUBMIT);
        if (isUserAnswerNeedSubmit(userAnswer)) {
            UserAnswerBody userAnswerBody = restoreQtiAnswerBody(userAnswer, position);
            if (userAnswerBody != null) {
                userUserAnswerBodys.add(userAnswerBody);
            }
        }
        return userUserAnswerBodys;
    }

    /**
     * Submit all the answers that are still waiting to be submitted or being submitted,
     * together with their attachments.
     */
    public static Observable<List<UserAnswerInfo>> submitAnswerInAll(final ProblemContext context, final ExpCoreConfig coreConfig) {
        // The collector returns null only when the context has no answer array. Both null and an
        // empty list lead to the single null emission below.
        List<UserAnswerBody> userUserAnswerBodys = getNeedSubmittedAnswerInfoList(context);
        if (userUserAnswerBodys != null && !userUserAnswerBodys.isEmpty()) {
            return submitAnswer(context, coreConfig, userUserAnswerBodys);
        } else {
            return Observable.just(null);
        }
    }

    /**
     * get all Answer List for which the status is not successful
     */
    public static List<UserAnswerBody> getNeedSubmittedAnswerInfoList(final ProblemContext context) {
        List<UserAnswerBody> userUserAnswerBodys = new ArrayList<>();
        SerialSparseArray<Answer> answerSerialSparseArray = context.getUserAnswers();
        if (answerSerialSparseArray == null) {
            return null;
        }
        // Loops over storage indexes but reads keyAt, so position is the stored question position.
        // For example, keys 0, 3 and 7 give positions 0, 3 and 7, not 0, 1 and 2.
        for (int i = 0; i < answerSerialSparseArray.size(); i++) {
            int position = answerSerialSparseArray.keyAt(i);
            Answer userAnswer = context.getUserAnswerByIndex(position);
            if (userAnswer != null && isUserAnswerNeedSubmit(userAnswer)) {
                QuizPlayerType quizPlayerType = ExpResourceManager.getQuizPlayerType(context, position);
                UserAnswerBody userAnswerBody = null;
                // QTI and UNKNOWN questions are split into per-key subs with attachments, and IC
                // answers are sent as one raw sub. Any other type produces no body and is skipped.
                switch (quizPlayerType) {
                    case QTI:
                    case UNKNOWN:
                        userAnswerBody = restoreQtiAnswerBody(userAnswer, position);
                        break;
                    case IC:
                        userAnswerBody = restoreInteractAnswerBody(userAnswer, position);
                        break;
                }
                if (userAnswerBody != null) {
                    userUserAnswerBodys.add(userAnswerBody);
                }
            }
        }
        return userUserAnswerBodys;
    }

    /**
     * 还原用户答案
     */
    public static UserAnswerBody restoreQtiAnswerBody(@NonNull Answer userAnswer, int position) {
        UserAnswerBody userAnswerBody = new UserAnswerBody();
        userAnswerBody.setQuestionId(ExpPaperManager.findQuizIdByIndex(position));
        userAnswerBody.setCostSeconds((int) userAnswer.getCostSecond());
        // 题目附件
        List<UserAnswerAttachment> userAnswerAttachments = (List<UserAnswerAttachment>) userAnswer.getSerialExpand("attachments");
        List<UserAnswerBody.Attachment> attachments = null;
        if (userAnswerAttachments != null && !userAnswerAttachments.isEmpty()) {
            attachments = new ArrayList<>();
            String attachmentId;
            String attachmentType;
            for (UserAnswerAttachment answerAttachment : userAnswerAttachments) {
                attachmentId = answerAttachment.getAttachmentId();
                attachmentType = answerAttachment.getAttachmentType();
                // Attachments lacking an id or a type are dropped. Name, url, status, percent and
                // verify code are copied as they are and may be empty.
                if (!TextUtils.isEmpty(attachmentId) && !TextUtils.isEmpty(attachmentType)) {
                    UserAnswerBody.Attachment attachment = new UserAnswerBody.Attachment();
                    attachment.setId(attachmentId);
                    attachment.setType(attachmentType);
                    attachment.setName(answerAttachment.getAttachmentName());
                    attachment.setUrl(answerAttachment.getAttachmentUrl());
                    attachment.setStatus(AttachmentUtil.taskInfoStatus2AttachmentStatus(answerAttachment.getStatus()));
                    attachment.setPercent(answerAttachment.getPercent());
                    attachment.setVerifyCode(answerAttachment.getVerifyCode());
                    attachments.add(attachment);
                }
            }
        }
        // Attachments are set only when at least one survived the filter, so the body never
        // carries an empty attachment list.
        if (attachments != null && !attachments.isEmpty()) {
            userAnswerBody.setAttachments(attachments);
        }
        // 题目作答内容
        String userAnswerJson = userAnswer.syncGetContentAndSetSubmittingState();
        List<UserAnswerBody.Sub> answers = restoreUserAnswerBodySubs(userAnswerJson);
        userAnswerBody.setSubs(answers);

        // Must run after setSubs. It either stamps the flag on the subs just set or creates a lone
        // sub when they are null or empty.
        restoreAnswerIsCando(userAnswerBody, userAnswer);

        return userAnswerBody;
    }

    /**
     * Interactive content is neither parsed nor split: the whole content JSON becomes a single
     * sub. No attachments or cost seconds are set.
     */
    public static UserAnswerBody restoreInteractAnswerBody(@NonNull Answer userAnswer, int position) {
        UserAnswerBody userAnswerBody = new UserAnswerBody();
        userAnswerBody.setQuestionId(ExpPaperManager.findQuizIdByIndex(position));
        String userAnswerJson = userAnswer.syncGetContentAndSetSubmittingState();
        List<UserAnswerBody.Sub> answers = new ArrayList<>();
        answers.add(new UserAnswerBody.Sub(userAnswerJson));
        userAnswerBody.setSubs(answers);

        restoreAnswerIsCando(userAnswerBody, userAnswer);

        return userAnswerBody;
    }

    private static void restoreAnswerIsCando(@NonNull UserAnswerBody userAnswerBody, @NonNull Answer answer) {
        List<UserAnswerBody.Sub> subs = userAnswerBody.getSubs();

        // Only a stored Boolean counts. A missing flag, or a value of another type, leaves the
        // subs unchanged.
        Boolean isMarkCando = null;
        Serializable isCandoValue = answer.getSerialExpand("isCando");
        if (isCandoValue instanceof Boolean) {
            isMarkCando = (Boolean) isCandoValue;
        }

        if (isMarkCando != null) {
            // With no content subs, for example after the content JSON failed to parse, a sub
            // holding only the flag is created so the flag still reaches the server.
            if (subs == null || subs.isEmpty()) {
                subs = new ArrayList<>();
                UserAnswerBody.Sub sub = new UserAnswerBody.Sub();
                sub.setIsMarkCando(isMarkCando);
                subs.add(sub);
                userAnswerBody.setSubs(subs);
            } else {
                for (UserAnswerBody.Sub sub : subs) {
                    sub.setIsMarkCando(isMarkCando);
                }
            }
        }
    }

    private static boolean isUserAnswerNeedSubmit(Answer userAnswer) {
        // Both waiting and submitting answers qualify, so an answer left in the submitting state
        // is included in the next batch.
        return userAnswer != null && (userAnswer.isWaitSubmit() || userAnswer.isSubmitting());
    }

    /**
     * 还原用户答案用于提交给后台保存
     */
    private static List<UserAnswerBody.Sub> restoreUserAnswerBodySubs(String userAnswerJson) {
        // A parse failure is printed and leaves the map null. The method then returns null and the
        // body carries no subs.
        Map userAnswerMap = null;
        try {
            userAnswerMap = ObjectMapperUtils.getMapperInstance().readValue(userAnswerJson, Map.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (userAnswerMap == null) {
            return null;
        }
        List<UserAnswerBody.Sub> subs = new ArrayList<>();
        // A map with zero or one key is sent unchanged as one sub. Larger maps are split into one
        // sub per key, so {"a":1,"b":[2]} becomes {"a":1} and {"b":[2]}.
        if (userAnswerMap.size() <= 1) {
            UserAnswerBody.Sub sub = new UserAnswerBody.Sub(userAnswerJson);
            subs.add(sub);
        } else {
            for (Object key : userAnswerMap.keySet()) {
                Object subAnswerObj = userAnswerMap.get(key);
                String subAnswerValueJson = null;
                try {
                    subAnswerValueJson = ObjectMapperUtils.getMapperInstance().writeValueAsString(subAnswerObj);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A value that fails to serialise is skipped, so the result may hold fewer subs
                // than the map has keys.
                if (subAnswerValueJson != null) {
                    String subAnswerJson = "{\"" + key + "\":" + subAnswerValueJson + "}";
                    UserAnswerBody.Sub sub = new UserAnswerBody.Sub(subAnswerJson);
                    subs.add(sub);
                }
            }
        }
        return subs;
    }

    /**
     * 提交答案与附件服务端接口封装
     *
     * @param userUserAnswerBodys 用户答案
     */
    public static Observable<List<UserAnswerInfo>> submitAnswer(final ProblemContext context, final ExpCoreConfig coreConfig,
                                                                List<UserAnswerBody> userUserAnswerBodys) {
        if (userUserAnswerBodys == null || userUserAnswerBodys.isEmpty()) {
            return Observable.just(null);
        }
        // The paper answer id from ExpCacheManager is required. Without it nothing is sent and a
        // single null is emitted.
        final String userPaperAnswerId = ExpCacheManager.getInstance().getUserPaperAnswerId();
        if (TextUtils.isEmpty(userPaperAnswerId)) {
            return Observable.just(null);
        }

        // MacUtils derives the validation value from the paper answer id, and it is sent with the
        // answers.
        final String validation = MacUtils.getUserAnswerMacBody(userPaperAnswerId);
        return ExpDataLayerHelper.INSTANCE.getAnswerService().putUserAnswers(userPaperAnswerId, validation, userUserAnswerBodys)
                .doOnNext(new Action1<List<UserAnswerInfo>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(List<UserAnswerInfo> userAnswerInfos) {
                        if (userAnswerInfos == null) {
                            // finishSubmit runs on every outcome of the request (a null response,
                            // success and error), so the answer controller's submit state is
                            // released each time.
                            ExpStateController.getInstance().getAnswerController().finishSubmit();
                            ExpLog.e("ExpSubmitAnswerManager#submitAnswer()", "userAnswerInfos is null.");
                            return;
                        }
                        String questionId;
                        int qtiPosition;
                        for (UserAnswerInfo userAnswerInfo : userAnswerInfos) {
                            questionId = userAnswerInfo.getQuestionId();
                            // Each reply is matched back to its position by question id, the
                            // inverse of the findQuizIdByIndex lookup used when the bodies were
                            // built.
                            qtiPosition = ExpPaperManager.findQuizIndexById(questionId);
                            Answer userAnswer = context.getUserAnswerByIndex(qtiPosition);
                            // A returned question whose position has no answer in the context is
                            // skipped without error.
                            if (userAnswer != null) {
                                userAnswer.syncSetSubmitSuccess();
                                ExpLog.iLocal(TAG, "action=submitSuccess; userPaperAnswerId=" + ExpCacheManager.getInstance().getUserPaperAnswerId() + "; position=" + qtiPosition + "; questionId="
                                        + questionId + "; current qtiAnswer=" + userAnswer.getContentStr() + "; submitState=" + userAnswer.getSubmitState());
                            }
                        }
                        ExpStateController.getInstance().getAnswerController().finishSubmit();
                        ExpLog.d("ExpSubmitAnswerManager#submitAnswer()", "success");
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        // The error still passes downstream after finishSubmit, and no answer is
                        // marked successful.
                        ExpStateController.getInstance().getAnswerController().finishSubmit();
                    }
                });
    }

    /**
     * Restore the user's saved answer
     */
    public static String restoreUserAnswerJson(List<UserAnswerInfo.Sub> subs) {
        // Null or empty input gives null, not "{}".
        if (subs == null || subs.isEmpty()) {
            return null;
        }
        StringBuilder userAnswerJson = new StringBuilder();
        userAnswerJson.append("{");
        UserAnswerInfo.Sub sub;
        String subJson;
        for (int i = 0; i < subs.size(); i++) {
            sub = subs.get(i);
            if (sub == null) {
                continue;
            }
            subJson = sub.getAnswer();
            if (subJson != null) {
                // The comma depends on what has already been appended, so a skipped first sub
                // leaves no leading comma.
                if (userAnswerJson.length() > 1) {
                    userAnswerJson.append(",");
                }
                // Each sub answer is treated as a JSON object: its outer braces are dropped and
                // the members joined. For example, {"a":1} and {"b":2} give {"a":1,"b":2}, which
                // reverses the split in restoreUserAnswerBodySubs.
                userAnswerJson.append(subJson.substring(1, subJson.length() - 1));
            }
        }
        userAnswerJson.append("}");
        return userAnswerJson.toString();
    }
}
