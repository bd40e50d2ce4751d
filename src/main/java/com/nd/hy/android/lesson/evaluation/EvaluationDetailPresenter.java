/*
 * Presenter for an evaluation detail screen: it loads an evaluation, then the learner's study
 * activity for it, and drives the view from both results. Each network call runs on the io
 * scheduler and delivers to the Android main thread. getEvaluation stores the rule type, rule
 * value and exam id; the study activity response stores the session id and paper id.
 * createUserExamSession and clickAnalyseBtn read those fields, so they only carry real ids after
 * both loads have succeeded. Every subscription goes into one CompositeSubscription, which
 * unSubscribe clears.
 */
package com.nd.hy.android.lesson.evaluation;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.ai.PracticeTimeManager;
import com.nd.hy.android.lesson.core.utils.ELessonGoPageUtil;
import com.nd.hy.android.lesson.core.utils.ObjectMapperWrapperUtils;
import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.Evaluation;
import com.nd.hy.android.lesson.data.model.PluginConfigExerciseTime;
import com.nd.hy.android.lesson.data.model.UserExamSession;
import com.nd.hy.android.lesson.data.store.BusinessCourseStudyActivityStore;
import com.nd.hy.android.lesson.data.store.EvaluationStore;
import com.nd.hy.android.lesson.data.store.UserExamSessionStore;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the ids and rules gathered from the two loads as mutable fields, so later user actions
 * depend on the order in which the responses arrived.
 */
class EvaluationDetailPresenter implements EvaluationDetailContract.Presenter {

    private static final long SUBMIT_SUCCESS_DELAY_TIME_MS = 2000;//答题成功停留时间，单位ms

    /**
     * Receives all indicator, content and navigation calls; every call to it is made from
     * main-thread callbacks.
     */
    private final EvaluationDetailContract.View mView;

    /**
     * Supplies the course, resource, lesson and knowledge ids for the store lookups, plus the QA
     * flag and QA parameter appended to both page URLs.
     */
    private final EvaluationDetailConfig mEvaluationDetailConfig;

    /**
     * Set by getEvaluation and read when the study activity result is shown and when the answer
     * page is opened.
     */
    private String mRuleType;

    private Evaluation.RuleValue mRuleValue;

    private String mExamId;

    /**
     * Current session id from the latest study activity response; clickAnalyseBtn puts it into the
     * analysis URL.
     */
    private String mSessionId;

    /**
     * Only updated when the activity response carries extra data, so an earlier value stays if a
     * later response has none.
     */
    private String mPaperId;

    /**
     * Collects every in-flight request so unSubscribe can cancel them together.
     */
    private CompositeSubscription mSubscriptions;

    EvaluationDetailPresenter(EvaluationDetailContract.View view, EvaluationDetailConfig evaluationDetailConfig) {
        mView = view;
        mEvaluationDetailConfig = evaluationDetailConfig;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // The loading indicator turned on here is turned off by the first study activity response,
        // or replaced by the error indicator if either load fails.
        mView.setLoadingIndicator(true);
        getEvaluation();
    }

    /**
     * 获取测评
     */
    private void getEvaluation() {
        // The store is keyed by four ids from the config, so each lesson or knowledge point gets
        // its own evaluation.
        EvaluationStore evaluationStore = EvaluationStore.get(mEvaluationDetailConfig.getBusinessCourseId(),
                mEvaluationDetailConfig.getResourceId(),
                mEvaluationDetailConfig.getLessonId(),
                mEvaluationDetailConfig.getKnowledgeId());
        Subscription subscription = evaluationStore.network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Evaluation>() {
                    @Override
                    public void call(Evaluation evaluation) {
                        // The rule fields are stored before getStudyActivityInfo is called because
                        // its callback passes mRuleType and mRuleValue to the result views. A null
                        // evaluation triggers no view update.
                        if (evaluation != null) {
                            mRuleType = evaluation.getRuleType();
                            mRuleValue = evaluation.getRuleValue();
                            mExamId = evaluation.getExamId();
                            mView.showTitleView(evaluation.getTitle());
                            updateExamInfoView(evaluation.getRuleType(), evaluation.getRuleValue());
                            // true marks the first request, so the main loading indicator is the
                            // one hidden; no previous answer time exists yet.
                            getStudyActivityInfo(true, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.showErrorIndicator(throwable.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }


    /**
     * 获取行为学点
     *
     * @param firstRequest 是否首次请求
     * @param latestAnswerTime 上一次的答题时间
     */
    @Override
    public void getStudyActivityInfo(final boolean firstRequest, Long latestAnswerTime) {
        // Stays empty when no user is logged in, and that empty id is still passed to the store.
        String userId = "";
        if (UCManager.getInstance().getCurrentUser() != null) {
            userId = String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
        }
        final BusinessCourseStudyActivityStore activityStore = BusinessCourseStudyActivityStore.get(mEvaluationDetailConfig.getBusinessCourseId(),
                mEvaluationDetailConfig.getResourceId(), mEvaluationDetailConfig.getResourceType(),
                mEvaluationDetailConfig.getLessonId(),
                latestAnswerTime, userId);
        final Subscription subscription = activityStore.network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BusinessCourseStudyActivityVo>() {
                    @Override
                    public void call(BusinessCourseStudyActivityVo activityVo) {
                        // On a first load the full-screen indicator is hidden; on a refresh after
                        // answering, only the response indicator is.
                        if (firstRequest) {
                            mView.setLoadingIndicator(false);
                        } else {
                            mView.setResponseLoadingIndicator(false);
                        }
                        // A null response falls back to status 0 and null extra data, so the three
                        // views are still updated.
                        int status = 0;
                        BusinessCourseStudyActivityVo.ExtraData extraData = null;
                        if (activityVo != null) {
                            status = activityVo.getStatus();
                            extraData = activityVo.getExtraData();
                            mSessionId = activityVo.getCurrentSessionId();
                            if (extraData != null) {
                                mPaperId = extraData.getPaperId();
                            }
                        }
                        mView.showResultStatusView(status);
                        mView.showResultView(status, mRuleType, mRuleValue, extraData);
                        mView.showResponseAndAnalyseView(status, mRuleType, extraData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failed first load replaces the screen with an error, while a failed
                        // refresh keeps the existing content and only shows a toast.
                        if (firstRequest) {
                            mView.showErrorIndicator(throwable.getMessage());
                        } else {
                            mView.setResponseLoadingIndicator(false);
                            mView.showToast(throwable.getMessage());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 创建测评答题
     */
    @Override
    public void createUserExamSession() {
        // Only the error callback hides this indicator; a successful session moves on to the
        // answer page instead.
        mView.setResponseLoadingIndicator(true);
        // Uses the exam id from the evaluation and the paper id from the activity extra data; both
        // are null if those loads did not fill them.
        final UserExamSessionStore userExamSessionStore = UserExamSessionStore.get(mExamId, mPaperId);
        final Subscription subscription = userExamSessionStore.network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        if (userExamSession != null) {
                            startResponse(mRuleType, userExamSession.getUserExamSessionId());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.setResponseLoadingIndicator(false);
                        mView.showToast(throwable.getMessage());
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 点击分析按钮，跳转到分析页，查看结果
     */
    @Override
    public void clickAnalyseBtn() {
        // Positional placeholders: session id, QA flag, then the URI-encoded JSON of the QA
        // parameter.
        String url = "cmp://com.nd.sdp.component.elearning-exam-player/evaluation_analyse?" +
                "session_id=%1$s&is_show_qa=%2$s&qa_param=%3$s";
        ELessonGoPageUtil.goPage(mView.getContext(), String.format(url,
                mSessionId, String.valueOf(mEvaluationDetailConfig.isShowQa()),
                ProtocolUtils.UriEncode(ObjectMapperWrapperUtils.writeValueAsString(mEvaluationDetailConfig.getQaParam()))));
    }

    /**
     * Builds the answer page URL for a new exam session and opens it.
     */
    private void startResponse(String ruleType, String sessionId) {
        String type = "0";//MEMORY:0;CONTINUOUS:1;QUICK:2
        // Maps the rule type to the player's numeric type; any other value keeps "0", so "QUICK"
        // becomes "2" and an unknown type behaves like MEMORY.
        switch (ruleType) {
            case "MEMORY":
                type = "0";
                break;
            case "CONTINUOUS":
                type = "1";
                break;
            case "QUICK":
                type = "2";
                break;
            default:
                break;
        }
        // Set before navigating, so the view is told to refresh when it becomes visible again.
        mView.setRefreshOnResume(true);
        String url = "cmp://com.nd.sdp.component.elearning-exam-player/evaluation?" +
                "session_id=%1$s&type=%2$s&delay_time=%3$s&is_show_qa=%4$s&qa_param=%5$s&submit_event=%6$s";
        // With session "s1" and a QUICK rule, the fixed part reads
        // session_id=s1&type=2&delay_time=2000, followed by the QA flag, the encoded QA parameter
        // and the submit event name.
        url = String.format(url, sessionId, type, String.valueOf(SUBMIT_SUCCESS_DELAY_TIME_MS),
                String.valueOf(mEvaluationDetailConfig.isShowQa()),
                ProtocolUtils.UriEncode(ObjectMapperWrapperUtils.writeValueAsString(mEvaluationDetailConfig.getQaParam())),
                "com.nd.ele.lesson.ai.not.complete_submit");
        // Time-warning parameters are added only when a practice time setting exists. If
        // serialization fails, the warn event is still present but the condition is left out.
        PluginConfigExerciseTime data = PracticeTimeManager.getInstance().getData();
        if (data != null) {
            url += "&time_warn_event=com.nd.ele.lesson.ai.practice_time_warn";
            try {
                url += "&time_warn_condition=" + ObjectMapperUtils.getMapperInstance().writeValueAsString(data);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
        // The sticky event is posted after navigation starts, so a subscriber that registers later
        // still receives the catalog refresh.
        ELessonGoPageUtil.goPage(mView.getContext(), url);
        //刷新目录数据
        EventBus.postEventSticky("course_refresh_platform_catalog");
    }

    /**
     * 【pull】更新试卷信息View
     *
     * @param ruleType    考试规则
     * @param ruleValue   考试数据
     */
    private void updateExamInfoView(String ruleType, Evaluation.RuleValue ruleValue) {
        // A null rule value leaves the paper info view untouched.
        if (ruleValue != null) {
            String questionCount = null;
            String qualified = null;
            String answerCount = null;
            String answerTime = null;
            // Each rule type fills only some of the four texts; the rest stay null, so CONTINUOUS
            // passes no question count and no answer count.
            switch (ruleType) {
                case "MEMORY"://记忆周期
                    questionCount = ruleValue.getQuestionCount() + AppContextUtil.getString(R.string.ele_lesson_eva_question_count_unit);
                    qualified = AppContextUtil.getString(R.string.ele_lesson_eva_accuracy) + ruleValue.getQualifiedRate() + "%";
                    // MEMORY always shows an answer count formatted with the fixed value 3.
                    answerCount = AppContextUtil.getString(R.string.ele_lesson_eva_answer_count_unit, 3);
                    answerTime = AppContextUtil.getString(R.string.ele_lesson_eva_answer_time_only);
                    break;
                case "CONTINUOUS"://连续对
                    qualified = AppContextUtil.getString(R.string.ele_lesson_eva_series_result, ruleValue.getContinuousRightCount());
                    answerTime = AppContextUtil.getString(R.string.ele_lesson_eva_answer_time_only);
                    break;
                case "QUICK"://自由攻克
                    questionCount = ruleValue.getQuestionCount() + AppContextUtil.getString(R.string.ele_lesson_eva_question_count_unit);
                    // QUICK shows the first non-zero criterion in this order: rate, right count,
                    // score. For example, rate 0 and right count 8 shows the right-count text; if
                    // all three are 0, qualified stays null.
                    if (ruleValue.getQualifiedRate() != 0) {
                        qualified = AppContextUtil.getString(R.string.ele_lesson_eva_accuracy) + ruleValue.getQualifiedRate() + "%";
                    } else if (ruleValue.getRightCount() != 0) {
                        qualified = AppContextUtil.getString(R.string.ele_lesson_eva_right_count, ruleValue.getRightCount());
                    } else if (ruleValue.getQualifiedScore() != 0) {
                        qualified = ruleValue.getQualifiedScore() + AppContextUtil.getString(R.string.ele_lesson_eva_score_unit);
                    }
                    // The duration is formatted into the minute-unit string.
                    answerTime = AppContextUtil.getString(R.string.ele_lesson_eva_mimute_unit, ruleValue.getDuration());
                    break;
            }
            // All four values go to the view together, including any that are still null.
            mView.showPaperInfoView(questionCount, qualified, answerCount, answerTime);
        }
    }


    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes every held subscription but keeps the composite usable, so start
            // can run again after this call.
            mSubscriptions.clear();
        }
    }
}
