/*
 * Builds the response-container configuration for an online periodic exam from either an
 * OnlineExamDetail or a PeriodicResultAndQuestionMark, and also records the exam session in the
 * local attachment-upload store. Both public entry points normalise the save interval, work out
 * whether the result page shows the score, start the asynchronous attachment-session save when an
 * online exam is present, then hand everything to the private build method. The save runs on an IO
 * thread and is not awaited, so the builder is returned before the record is written. Most builder
 * settings applied in build are the same for every online exam; only a few come from the inputs.
 */
package com.nd.ele.android.exp.period.vp.online.util;

import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.data.manager.ExpAttachmentUploadSessionInfoDbManager;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.model.AttachmentUploadSessionInfo;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.util.UcManagerUtil;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OnlineExamConfig {

    /**
     * Fallback save-answer interval used when the session reports zero or a negative value; build
     * passes it straight to setSaveAnswerIntervalTime.
     */
    private static final int DEFAULT_SAVE_ANSWER_INTERVAL = 60;

    /**
     * Convenience overload that keeps the prepare page, so the AI-tip condition is false and the
     * score depends only on showScore and the static-result-page flag.
     */
    public static StandardResponseContainerConfig.Builder getStandardResponseBuilder(UserExamSession examSession,
                                                                                     OnlineExamDetail onlineExamDetail) {
        return getStandardResponseBuilder(examSession, onlineExamDetail, false);
    }

    /**
     * The score is shown only when the detail allows it and the session is not a static result
     * page, unless AI tips are enabled and the prepare page is skipped. Example: with a static
     * page, AI tips enabled and isSkipPreparePage false, isResultShowAi is false and showScore
     * becomes false; with isSkipPreparePage true it stays as the detail reports.
     */
    public static StandardResponseContainerConfig.Builder getStandardResponseBuilder(UserExamSession examSession,
                                                                                     OnlineExamDetail onlineExamDetail,
                                                                                     boolean isSkipPreparePage) {
        // Any value of zero or below is replaced with the default, so build always receives a
        // positive interval.
        int interval = examSession.getControlledReportInterval();
        if (interval <= 0) {
            interval = DEFAULT_SAVE_ANSWER_INTERVAL;
        }
        boolean singleResponse = onlineExamDetail.isSingleResponse();
        PeriodicExamSession periodicExamSession = onlineExamDetail.getPeriodicExamSession();
        boolean isResultShowAi = AIManager.getInstance()
                                          .isAiTipEnabled() && isSkipPreparePage;
        OnlineExam onlineExam = onlineExamDetail.getOnlineExam();
        // Without an online exam there is no id to key the upload record by, so the save is
        // skipped but the builder is still produced.
        if (onlineExam != null) {
            saveAttachmentSessionInfo(onlineExam.getId(), periodicExamSession, examSession.getUserExamSessionId());
        }
        // The description comes from getPeriodicExam here, unlike the other overload, which reads
        // it from the periodic exam session's exam.
        return build(singleResponse, periodicExamSession, examSession.getUserExamSessionId(), examSession.getUserPaperAnswerId(), onlineExamDetail.showScore() && !(examSession
                .isStaticResultPage() && !isResultShowAi), onlineExamDetail.getPeriodicExam()
                                                                           .getDescription(), onlineExamDetail.getExamName(), ResultShowModeUtil.get(onlineExamDetail), isSkipPreparePage, interval);
    }

    /**
     * Result-page entry point: the prepare page is always treated as skipped, so isResultShowAi
     * equals whether AI tips are enabled, and build receives true for isSkipPreparePage.
     */
    public static StandardResponseContainerConfig.Builder getStandardResponseBuilder(UserExamSession examSession,
                                                                                     PeriodicResultAndQuestionMark periodicResultAndQuestionMark) {
        int interval = examSession.getControlledReportInterval();
        if (interval <= 0) {
            interval = DEFAULT_SAVE_ANSWER_INTERVAL;
        }
        boolean isSkipPreparePage = true;
        boolean isResultShowAi = AIManager.getInstance()
                                          .isAiTipEnabled() && isSkipPreparePage;
        // Same rule as the other overload: a static result page hides the score unless AI tips are
        // on.
        boolean showScore = periodicResultAndQuestionMark.showScore() && !(examSession.isStaticResultPage() && !isResultShowAi);
        boolean singleResponse = periodicResultAndQuestionMark.isSingleResponse();
        PeriodicExamSession periodicExamSession = periodicResultAndQuestionMark.getPeriodicExamSession();
        OnlineExam onlineExam = periodicResultAndQuestionMark.getOnlineExam();
        if (onlineExam != null) {
            saveAttachmentSessionInfo(onlineExam.getId(), periodicExamSession, examSession.getUserExamSessionId());
        }
        // The description is read through getPeriodicExamSession().getExam(), so this path needs
        // both to be non-null.
        return build(singleResponse, periodicExamSession, examSession.getUserExamSessionId(), examSession
                .getUserPaperAnswerId(), showScore, periodicResultAndQuestionMark
                .getPeriodicExamSession()
                .getExam()
                .getDescription(), periodicResultAndQuestionMark.getExamName(), ResultShowModeUtil.get(periodicResultAndQuestionMark), true, interval);
    }

    /**
     * Assembles the builder. singleResponse drives three settings together: the submit button
     * type, the problem type and whether paging is enabled.
     */
    private static StandardResponseContainerConfig.Builder build(boolean singleResponse, PeriodicExamSession
            periodicExamSession, String examSessionId, String userPaperAnswerId, boolean showScore, String describe,
                                                                 String examName, int resultShowMode, boolean
                                                                         isSkipPreparePage, int saveAnswerIntervalTime) {
        // Single-response exams get button type 1, all others 0.
        int submitAnswerBtnType = singleResponse ? 1 : 0;
        // Stays null when there is no periodic exam session, and SubmitConfig then receives that
        // null.
        MarkStrategy markStrategy = null;
        if (periodicExamSession != null) {
            PeriodicExamSession.Exam exam = periodicExamSession.getExam();
            markStrategy = exam.getMarkStrategy();
        }
        SubmitConfig submitConfig = new SubmitConfig(submitAnswerBtnType, markStrategy);
        // Component route for the result page; examName is percent-encoded, so characters like '&'
        // or spaces inside it stay within the exam_name value.
        String resultCmp = "cmp://com.nd.sdp.component.elearning-exam-player/online_exam_score_result?show_score="
                + showScore + "&is_skip_prepare_page=" + isSkipPreparePage + "&exam_name=" + Uri.encode(examName);

        // The feedback button is enabled, and the same config object is then read to set
        // dismissAnswerCard, so the two settings cannot disagree.
        ExpFloatBtnConfig floatBtnConfig =
                new ExpFloatBtnConfig.Builder().setShowFeedback(true)
                                               .build();
        // Paging is turned off for single-response exams. The session id, answer id and periodic
        // exam id tie submissions to this attempt, and resultCmp is the route opened after
        // submission.
        return new StandardResponseContainerConfig.Builder().setProblemType(singleResponse ? 3 : 1)
                                                            .setIsOnlineExam(true)
                                                            .setSubmitConfig(submitConfig)
                                                            .setSessionId(examSessionId)
                                                            .setUserPaperAnswerId(userPaperAnswerId)
                                                            .setPeriodicExamId(periodicExamSession.getId())
                                                            .setTitleShowTimer(true)
                                                            .setOpenAnswerDispatcher(true)
                                                            .setResultCmp(resultCmp)
                                                            .setResponseDescribe(describe)
                                                            .setExamName(examName)
                                                            .setIsMarkCando(true)
                                                            .setFloatBtnConfig(floatBtnConfig)
                                                            .setDismissAnswerCard(floatBtnConfig.isDismissAnswerCard())
                                                            .setPagingEnable(!singleResponse)
                                                            .setResultShowMode(resultShowMode)
                                                            //在线考试可延迟上传
                                                            .setIsDelayUpload(true)
                                                            .setSaveAnswerIntervalTime(saveAnswerIntervalTime);
    }

    /**
     * Makes sure the locally stored upload record for this user, online exam and periodic exam
     * lists the given session id, creating the record if none exists.
     */
    private static void saveAttachmentSessionInfo(final String onlineExamId, final PeriodicExamSession
            periodicExamSession, final String sessionId) {
        // The lookup, change and save all run on the IO scheduler. The save is forced with
        // toBlocking().first() inside doOnNext, so it finishes on that thread before the emission
        // reaches the subscriber.
        ExpAttachmentUploadSessionInfoDbManager.getAttachmentUploadSessionInfo(UcManagerUtil.getUserId(),
                onlineExamId, periodicExamSession.getId())
                                               .doOnNext(new Action1<AttachmentUploadSessionInfo>() {
                                                   @Override
                                                   public void call(AttachmentUploadSessionInfo
                                                                            attachmentUploadSessionInfo) {
                                                       // A missing record is created with the user, the
                                                       // exam ids and the period's start and end times; an
                                                       // existing record keeps its stored times.
                                                       if (attachmentUploadSessionInfo == null) {
                                                           attachmentUploadSessionInfo = new
                                                                   AttachmentUploadSessionInfo();
                                                           attachmentUploadSessionInfo.setUserId(UcManagerUtil.getUserId());
                                                           attachmentUploadSessionInfo.setOnlineExamId(onlineExamId);
                                                           attachmentUploadSessionInfo.setPeriodicExamId
                                                                   (periodicExamSession.getId());
                                                           attachmentUploadSessionInfo.setStartTime(periodicExamSession
                                                                   .getStartTime());
                                                           attachmentUploadSessionInfo.setEndTime(periodicExamSession
                                                                   .getEndTime());
                                                       }

                                                       List<String> sessionIdList = attachmentUploadSessionInfo
                                                               .getSessionIds();

                                                       // A record may have no list yet, so a new one is
                                                       // started before the id is appended.
                                                       if (sessionIdList == null) {
                                                           sessionIdList = new ArrayList<>();
                                                       }

                                                       // Duplicate ids are not added, so opening the same
                                                       // session several times leaves one entry;
                                                       // setSessionIds is only called when the list
                                                       // changed.
                                                       if (!sessionIdList.contains(sessionId)) {
                                                           sessionIdList.add(sessionId);
                                                           attachmentUploadSessionInfo.setSessionIds(sessionIdList);
                                                       }

                                                       ExpAttachmentUploadSessionInfoDbManager
                                                               .saveAttachmentUploadSessionInfo
                                                                       (attachmentUploadSessionInfo)
                                                               .toBlocking()
                                                               .first();
                                                   }
                                               })
                                               .subscribeOn(Schedulers.io())
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .subscribe(new Action1<AttachmentUploadSessionInfo>() {
                                                              // Both the result and any error are discarded on the
                                                              // main thread, so a failed save never reaches the
                                                              // caller.
                                                              @Override
                                                              public void call(AttachmentUploadSessionInfo
                                                                                       attachmentUploadSessionInfo) {
                                                                // nothing
                                                              }
                                                          },
                                                          new Action1<Throwable>() {
                                                              @Override
                                                              public void call(Throwable throwable) {
                                                                // nothing
                                                              }
                                                          });
    }
}
