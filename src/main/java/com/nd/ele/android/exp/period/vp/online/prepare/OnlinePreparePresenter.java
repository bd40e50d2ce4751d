/*
 * Drives the online exam preparation page: it takes the exam detail passed in through the config,
 * or fetches it from the gateway, then refreshes the view, sets up server time and configures the
 * response, enroll, share, FAQ and wrong-question controls. In the background it preloads
 * "prepare" data for a new session, or "continue prepare" data for a resumed one. A click on the
 * response button then creates or reuses a user exam session and launches the response activity.
 * mPrepareStatus, mContinuePrepareStatus and the two "direct" flags settle the race between that
 * preload and the user's click. The AI tips, the attachment upload list and the pass or reminder
 * flags run as separate Rx chains, and most of their subscriptions are kept in mSubscriptions so
 * that unSubscribe can cancel them. The detail must be loaded before any click, share or exam-id
 * method is used, because those methods read mOnlineExamDetail.
 */
package com.nd.ele.android.exp.period.vp.online.prepare;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.data.director.DramaResponsePrepareDirector;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpAttachmentUploadSessionInfoDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpLocalLogManager;
import com.nd.ele.android.exp.core.data.model.PeriodicUploadTaskInfo;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.core.utils.ExpCoreUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.AttachmentUploadDeadlineVo;
import com.nd.ele.android.exp.data.model.AttachmentUploadSessionInfo;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.ExamLastTimeTipInfo;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.OnlineExamUserSubscribeVo;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.OnlineResultAndQuestionMark;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionUser;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.data.util.ExamPlayerDependencyUtil;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.period.common.helper.GoPageHelper;
import com.nd.ele.android.exp.period.common.model.OnlineExamStatusWrapper;
import com.nd.ele.android.exp.period.common.type.PrepareStatus;
import com.nd.ele.android.exp.period.common.util.OnlineExamStatusUtil;
import com.nd.ele.android.exp.period.vp.online.result.ResultAnswerCardInfo;
import com.nd.ele.android.exp.period.vp.online.util.OnlineExamConfig;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.timer.core.GetTimeable;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 考试准备Presenter
 */
class OnlinePreparePresenter implements OnlinePrepareContract.Presenter {

    /**
     * Tag passed to ExpLog for both local and error logging in this presenter.
     */
    public static final String TAG = "OnlinePreparePresenter";

    /**
     * Remote gateway used for the exam detail, prepare and continue-prepare data, session history,
     * the reminder subscription and the question-mark strategy.
     */
    private final DataLayer.OnlineExamGatewayService mOnlineExamGatewayService;

    /**
     * Supplies the user paper answer used to adjust status 3, and the server time used by the
     * ServerTimeUtils callback and by cacheServerTime.
     */
    private final DataLayer.AnswerService mAnswerService;
    private final DataLayer.ExamService mExamService;
    /**
     * Local store read for the "already shown" flags of the last-time and passed AI tips, and
     * written by saveExamPassedInfo.
     */
    private final DataLayer.AiDbService mAiDbService;
    /**
     * Local cache of Prepare objects keyed by exam session id, read and written by prepareExam and
     * cleared by clearPrepareCache after the response screen launches.
     */
    private final DataLayer.OnlineExamDbService mOnlineExamDbService;
    private final OnlinePrepareContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final OnlinePrepareConfig mPrepareConfig;
    /**
     * Exam id taken once from the config; it keys the remote requests, the tip flags, the enroll
     * pages and the upload-session lookup.
     */
    private final String mOnlineExamId;
    /**
     * Current exam detail; it starts as the config's copy (possibly null), is replaced on each
     * handled fetch, and is changed in place by changeToNextExam, the status-3 check and the
     * reminder callback.
     */
    private OnlineExamDetail mOnlineExamDetail;
    private CompositeSubscription mSubscriptions;
    /**
     * When true, a successful continue-prepare load goes straight to goPrepareResponse;
     * continueResponse sets it if the user clicks while the load is still STARTING.
     */
    private boolean mContinuePrepareDirect;
    /**
     * Same role as mContinuePrepareDirect, but for the normal prepare load; its value is read only
     * when that load finishes, so a click set during STARTING is honoured.
     */
    private boolean mPrepareDirect;
    /**
     * Last Prepare loaded by prepareExam; createSession and the launch use this field rather than
     * their own argument when deciding to show the prepare drama.
     */
    private Prepare mPrepare;
    private ContinuePrepare mContinuePrepare;
    /**
     * Moves UN_START -> STARTING -> SUCCESS or ERROR, or is set to NEEDLESS for single-response
     * exams; normalResponse branches on it.
     */
    private PrepareStatus mPrepareStatus = PrepareStatus.UN_START;
    /**
     * Same lifecycle as mPrepareStatus for the continue-prepare load; continueResponse branches on
     * it.
     */
    private PrepareStatus mContinuePrepareStatus = PrepareStatus.UN_START;
    /**
     * Grouped pending uploads from the last non-empty getUploadTaskInfo result; it stays null
     * until then and is handed unchanged to the upload list screen.
     */
    ArrayList<PeriodicUploadTaskInfo> mAttachmentUploadTaskInfos;
    /**
     * Last enroll info given to refreshEnrollInfo; handleOnlineExamDetail reapplies it after each
     * detail load, so it is null on the first pass.
     */
    private MapScriptable mEnrollInfo;//选课信息

    /**
     * Takes every dependency ready-made and reads the exam id and optional preloaded detail from
     * the config; no request starts until start or getOnlineExamDetail is called.
     */
    OnlinePreparePresenter(DataLayer.OnlineExamGatewayService onlineExamGatewayService,
                           DataLayer.AnswerService answerService,
                           DataLayer.ExamService examService,
                           DataLayer.AiDbService aiDbService,
                           DataLayer.OnlineExamDbService onlineExamDbService,
                           OnlinePrepareContract.View view,
                           BaseSchedulerProvider schedulerProvider,
                           OnlinePrepareConfig prepareConfig) {
        this.mOnlineExamGatewayService = onlineExamGatewayService;
        this.mAnswerService = answerService;
        this.mExamService = examService;
        this.mAiDbService = aiDbService;
        this.mOnlineExamDbService = onlineExamDbService;
        this.mView = view;
        this.mSchedulerProvider = schedulerProvider;
        this.mPrepareConfig = prepareConfig;
        this.mOnlineExamId = prepareConfig.getOnlineExamId();
        this.mOnlineExamDetail = prepareConfig.getOnlineExamDetail();

        // One composite per presenter; unSubscribe clears it but leaves it usable, so later calls
        // can still add to it.
        this.mSubscriptions = new CompositeSubscription();
    }

    /**
     * Shows the loading indicator and processes the detail from the config right away when there
     * is one; when the config had no detail, this method leaves the indicator on and
     * getOnlineExamDetail is the path that fetches it.
     */
    @Override
    public void start() {
        ExpLog.iLocal(TAG, "action=start");
        mView.setLoadingIndicator(true);

        // 目标期考详情 —— 来自跳转传入
        if (mOnlineExamDetail != null) {
            handleOnlineExamDetail(mOnlineExamDetail);
            collectDataEnterPage(mOnlineExamDetail);
        }
    }

    /**
     * clear() on an RxJava CompositeSubscription unsubscribes the pending requests but, unlike
     * unsubscribe(), lets new ones be added afterwards.
     */
    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * Sends the "enter homepage" analytics event with the user status and exam id; start calls it
     * only for a detail passed in, not for a fetched one.
     */
    private void collectDataEnterPage(OnlineExamDetail onlineExamDetail) {
        // 统计：进入整场考试主页
        if (onlineExamDetail != null) {
            ExamPlayerAnalyticsUtil.enterHomepage(onlineExamDetail.getPeriodicExamUserStatus(), getExamId());
        }
    }

    /**
     * 接口获取整场考试的详情
     */
    @Override
    public void getOnlineExamDetail() {
        // The button is re-enabled only when handleOnlineExamDetail reaches setResponseStatue or
        // the status-6 branch; on error it stays disabled.
        mView.setResponseBtnEnable(false);
        Subscription subscription = mOnlineExamGatewayService
                .getOnlineExamDetail(mOnlineExamId)
                .flatMap(new Func1<OnlineExamDetail, Observable<OnlineExamDetail>>() {
                    @Override
                    public Observable<OnlineExamDetail> call(OnlineExamDetail onlineExamDetail) {
                        // Before the detail reaches the UI thread, a user status of 3 is
                        // cross-checked against the stored paper answer. If that answer has status
                        // 0 the detail is rewritten to status 2, so the rest of the page treats it
                        // as status 2 and not status 3.
                        if (onlineExamDetail != null
                                && onlineExamDetail.getPeriodicExamUserStatus() == 3) {
                            UserExamSession userExamSession = onlineExamDetail.getUserExamSession();
                            if (userExamSession != null) {
                                // A blocking call is acceptable here because the chain is
                                // subscribed on the io scheduler; if it throws, the error reaches
                                // showErrorIndicator and the detail is dropped.
                                UserPaperAnswer userPaperAnswer = mAnswerService
                                        .getUserPaperAnswer(userExamSession.getUserExamSessionId()).toBlocking().first();
                                if (userPaperAnswer != null && userPaperAnswer.getStatus() == 0) {
                                    onlineExamDetail.setPeriodicExamUserStatus(2);
                                }
                            }
                        }
                        return Observable.just(onlineExamDetail);
                    }
                }).subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<OnlineExamDetail>() {
                    @Override
                    public void call(OnlineExamDetail onlineExamDetail) {
                        handleOnlineExamDetail(onlineExamDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure, whether fetching the detail or checking the answer,
                        // replaces the page with the error indicator.
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 处理期考详情的接口返回
     */
    private void handleOnlineExamDetail(OnlineExamDetail onlineExamDetail) {
        // A null detail shows the error view and leaves the loading indicator and all other state
        // as they were.
        if (onlineExamDetail == null)  {
            showGetDataErrorView();
            return;
        }
        mView.setLoadingIndicator(false);
        // 保存期考数据
        mOnlineExamDetail = onlineExamDetail;
        // 统计：浏览
        ExamPlayerAnalyticsUtil.view(mOnlineExamId);
        // 重置ServerTime
        ServerTimeUtils.init(mView.getActivity(), TimeUtils.formatLong(onlineExamDetail.getServerTime()), new GetTimeable() {

            @Override
            public long queryTime() {
                return mAnswerService.getServerTime();
            }
        });
        // 更新的基本视图
        mView.refreshView(onlineExamDetail);
        // 生成准备信息
        if (mPrepareConfig.isOnline()) {
            // 是单次作答
            if (onlineExamDetail.isSingleResponse()) {
                mPrepareStatus = PrepareStatus.NEEDLESS;
                mContinuePrepareStatus = PrepareStatus.NEEDLESS;
            } else {
                // These branches pick the session to preload for. A normal exam preloads its
                // current session; a not-yet-started exam whose next session is within the
                // 15-minute window preloads that next session; a continue state preloads
                // continue-prepare data. Each call uses goDirect false, so the load only fills the
                // cache. When isOnline is false, none of this runs and both statuses keep their
                // old values.
                if (mOnlineExamDetail.isNormal()) {
                    // 状态正常，优先使用本地较新的prepare，否则向后台请求并存到本地
                    cacheServerTime();
                    prepareExam(mOnlineExamDetail.getPeriodicExamSession().getId(), false);
                } else if (mOnlineExamDetail.isBeforeExam() && isExamStartWithin15Min()) {
                    // 距离下场准备开始时间15分钟内，拉取Prepare
                    cacheServerTime();
                    if (mOnlineExamDetail.getNextPeriodicExamSession() != null) {
                        prepareExam(mOnlineExamDetail.getNextPeriodicExamSession().getId(), false);
                    }
                } else if (mOnlineExamDetail.isContinue()) {
                    // 继续作答
                    continuePrepareExam(mOnlineExamDetail.getUserExamSession().getUserExamSessionId(), false);
                }
            }
        }

        // The wrong-question button appears only for online exams whose detail allows it.
        mView.showWrongQuestionBtn(mPrepareConfig.isOnline() && mOnlineExamDetail.isShowWrongQuestion());

        // /////////////////////////////////////////
        // 设置答疑按钮可见性
        // /////////////////////////////////////////
        mView.showFaqBtn(ExpCoreUtil.isFaqEnabled(mOnlineExamDetail.getModuleSettings(),
                mOnlineExamDetail.getBizViewConfig()));

        // 获取上传任务信息
        getUploadTaskInfo(true);

        // Status 6 gets a fixed, disabled "finished" label and skips the enroll and
        // response-button setup, including refreshEnrollInfo.
        if (mOnlineExamDetail.getPeriodicExamUserStatus() == 6) {
            mView.setResponseBtnContent(mView.getActivity().getString(com.nd.app.factory.goodquestion.R.string.ele_exp_ped_finished), null, false);
        } else {
            // Either installs the enroll button or shows the response button with its state; the
            // stored enroll info is then reapplied to the pay and enroll views.
            checkEnrollStatue(onlineExamDetail);
            refreshEnrollInfo(mEnrollInfo);
        }
        //分享入口处理
        handleShareSetting(mOnlineExamDetail.getModuleSettings());
        // AI提示
        lastTimeWarning(mOnlineExamDetail);
        passedTip(mOnlineExamDetail);
        showAiTip(mOnlineExamDetail);
    }

    /**
     * Shows the share button only when the first setting of type 64 is open and the share
     * dependency is available.
     */
    private void handleShareSetting(List<NewModuleSetting> moduleSettings) {
        if (isTypeStatusOpen(moduleSettings, 64) && ExamPlayerDependencyUtil.hasEleShareDependency()) {
            mView.showShareBtn();
        }
    }

    /**
     * Returns the open state of the first setting with the given type and ignores later
     * duplicates; a null list or no match gives false. Example: settings [type 64 closed, type 64
     * open] with type 64 gives false.
     */
    private boolean isTypeStatusOpen(List<NewModuleSetting> items, int type) {
        if (items != null) {
            for (NewModuleSetting item : items) {
                if (item.getType() == type) {
                    return item.isStatusOpen();
                }
            }
        }
        return false;
    }

    /**
     * When AI tips are enabled, fetches the session history once with arguments 0 and 1. All three
     * tip checks then read only its total and first item. Fetch errors are ignored, so no tip is
     * posted.
     */
    private void showAiTip(final OnlineExamDetail onlineExamDetail) {
        if (AIManager.getInstance().isAiTipEnabled() && onlineExamDetail != null) {
            Subscription subscription = mOnlineExamGatewayService.getPeriodicExamSessionList(mOnlineExamId, 0, 1)
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<PagerContainer<ResultUserExamSession>>() {
                        @Override
                        public void call(PagerContainer<ResultUserExamSession> history) {
                            showFirstAnswerTip(onlineExamDetail, history);
                            showGoOnAnsweringTip(onlineExamDetail, history);
                            showWaitForMarkTip(onlineExamDetail, history);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Event 16 is posted only when there is no history (null or total 0), the user status is 2, 3
     * or 4, no enroll is needed and the exam still has a chance count above 0.
     */
    private void showFirstAnswerTip(OnlineExamDetail onlineExamDetail, PagerContainer<ResultUserExamSession> history) {
        // 首次作答的条件
        // 没有历史记录就是首次作答
        if (history == null || history.getTotal() == 0) {
            PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
            if (periodicExam != null) {
                boolean inExamStatus = onlineExamDetail.getPeriodicExamUserStatus() == 4
                        || onlineExamDetail.getPeriodicExamUserStatus() == 2
                        || onlineExamDetail.getPeriodicExamUserStatus() == 3;
                boolean hasChance = !onlineExamDetail.isNeedEnroll()
                        && inExamStatus
                        && periodicExam.getChance() > 0;
                if (hasChance) {
                    AIManager.getInstance().postEvent(16);
                }
            }
        }
    }

    /**
     * Event 17 needs at least one history record, a passed flag that is null or false, and a first
     * history item with status 2.
     */
    private void showGoOnAnsweringTip(OnlineExamDetail onlineExamDetail, PagerContainer<ResultUserExamSession> history) {
        if (onlineExamDetail == null) {
            return;
        }
        if (history == null) {
            return;
        }
        if (history.getTotal() >= 1 &&
                (onlineExamDetail.getPassed() == null || !onlineExamDetail.getPassed())) {
            List<ResultUserExamSession> item = history.getItems();
            if (item != null && !item.isEmpty()) {
                ResultUserExamSession resultUserExamSession = item.get(0);
                if (resultUserExamSession != null && resultUserExamSession.getStatus() == 2) {
                    AIManager.getInstance().postEvent(17);
                }
            }
        }
    }

    /**
     * Event 18 fires when the first history item has status 1, whatever the passed flag says; the
     * view's hash code is sent so the event can be tied to this page.
     */
    private void showWaitForMarkTip(OnlineExamDetail onlineExamDetail, PagerContainer<ResultUserExamSession> history) {
        if (onlineExamDetail == null) {
            return;
        }
        if (history == null) {
            return;
        }
        if (history.getTotal() >= 1) {
            List<ResultUserExamSession> item = history.getItems();
            if (item != null && !item.isEmpty()) {
                ResultUserExamSession resultUserExamSession = item.get(0);
                if (resultUserExamSession != null && resultUserExamSession.getStatus() == 1) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("hash_code", String.valueOf(mView.hashCode()));
                    AIManager.getInstance().postEvent(18, params);
                }
            }
        }
    }

    /**
     * Runs getServerTime on the io scheduler and discards the value; any effect comes from
     * getServerTime itself. The subscription is not added to mSubscriptions, so unSubscribe does
     * not cancel it.
     */
    private void cacheServerTime() {
        Observable.defer(new Func0<Observable<Long>>() {
            @Override
            public Observable<Long> call() {
                return Observable.just(mAnswerService.getServerTime());
            }
        }).subscribeOn(mSchedulerProvider.io()).observeOn(mSchedulerProvider.ui()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long serverTime) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    /**
     * Posts the remaining-time tip, event 14, for a user who has not passed and can still answer.
     * That means: no enroll needed, user status 2, 3 or 4, neither the exam-level nor the
     * session-user passed flag true, and chance above 0. The remaining time is computed from the
     * detail's server time and not from ServerTimeUtils.
     */
    private void lastTimeWarning(OnlineExamDetail onlineExamDetail) {
        if (onlineExamDetail == null) {
            return;
        }
        final PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
        if (periodicExam == null) {
            return;
        }
        PeriodicExamSessionUser periodicExamSessionUser = onlineExamDetail.getPeriodicExamSessionUser();
        boolean inExamStatus = onlineExamDetail.getPeriodicExamUserStatus() == 4
                || onlineExamDetail.getPeriodicExamUserStatus() == 2
                || onlineExamDetail.getPeriodicExamUserStatus() == 3;
        boolean hasChance = !onlineExamDetail.isNeedEnroll()
                && inExamStatus
                && (onlineExamDetail.getPassed() == null || !onlineExamDetail.getPassed())
                && (periodicExamSessionUser == null || periodicExamSessionUser.isPassed() == null || !periodicExamSessionUser.isPassed())
                && periodicExam.getChance() > 0;
        if (!hasChance) {
            return;
        }
        final long endTime = TimeUtils.formatLong(periodicExam.getEndTime());
        final long currentTime = TimeUtils.formatLong(onlineExamDetail.getServerTime());
        // Only an exam that has not ended qualifies. Example: end time 10:30 and server time 10:00
        // give 1,800,000 ms, which is sent as "time".
        if (endTime - currentTime > 0) {
            Subscription subscription = mAiDbService.getExamLastTimeTipInfo(periodicExam.getId(), UcManagerUtil.getUserId())
                    .subscribeOn(mSchedulerProvider.io()).observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<ExamLastTimeTipInfo>() {
                        @Override
                        public void call(ExamLastTimeTipInfo info) {
                            // The tip fires when no record exists or it is not marked shown; this
                            // method never marks it shown itself.
                            if (info == null || !info.isShowed()) {
                                HashMap<String, Object> param = new HashMap<>();
                                param.put("user_id", UcManagerUtil.getUserId());
                                param.put("periodic_exam_id", periodicExam.getId());
                                param.put("time", Long.valueOf(endTime - currentTime));
                                AIManager.getInstance().postEvent(14, param);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ErrorHandlerUtil.showErrorToast(throwable);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Posts the passed tip, event 15, only when the exam-level passed flag is true and the
     * evaluation happened within the last five minutes on the detail's clock.
     */
    private void passedTip(OnlineExamDetail onlineExamDetail) {
        if (onlineExamDetail == null) {
            return;
        }
        PeriodicExamSessionUser periodicExamSessionUser = onlineExamDetail.getPeriodicExamSessionUser();
        if (periodicExamSessionUser == null) {
            return;
        }
        if (onlineExamDetail.getPassed() != null && onlineExamDetail.getPassed()) {
            final long currentTime = TimeUtils.formatLong(onlineExamDetail.getServerTime());
            long evaluateTime = TimeUtils.formatLong(periodicExamSessionUser.getEvaluateTime());
            // The window is open at both ends. Example: a difference of 120,000 ms qualifies; 0 ms
            // or 300,000 ms does not.
            if (currentTime - evaluateTime < 5 * 60 * 1000
                    && currentTime - evaluateTime > 0) {
                Subscription subscription = mAiDbService.getPassedTipInfo(mOnlineExamId, UcManagerUtil.getUserId())
                        .subscribeOn(mSchedulerProvider.io()).observeOn(mSchedulerProvider.ui())
                        .subscribe(new Action1<ExamPassedTipInfo>() {
                            @Override
                            public void call(ExamPassedTipInfo passedTipInfo) {
                                if (passedTipInfo == null || !passedTipInfo.isShowed()) {
                                    // The event carries a fresh info keyed by exam id and user id,
                                    // matching the keys that getPassedTipInfo reads and that
                                    // saveExamPassedInfo checks.
                                    ExamPassedTipInfo examPassedTipInfo = new ExamPassedTipInfo();
                                    examPassedTipInfo.setId(mOnlineExamId);
                                    examPassedTipInfo.setUserId(UcManagerUtil.getUserId());
                                    Map params = new HashMap();
                                    params.put("hash_code", mView.hashCode());
                                    params.put("value", examPassedTipInfo);
                                    AIManager.getInstance().postEvent(15, params);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ExpLog.e(TAG, "show passed tip : " + throwable);
                            }
                        });
                mSubscriptions.add(subscription);
            }
        }
    }

    /**
     * Marks a passed-tip record as shown and stores it, but only when its id matches this
     * presenter's exam, so records for other exams are ignored. The save is not added to
     * mSubscriptions, so unSubscribe does not cancel it.
     */
    @Override
    public void saveExamPassedInfo(ExamPassedTipInfo examPassedTipInfo) {
        if (examPassedTipInfo != null && mOnlineExamId.equals(examPassedTipInfo.getId())) {
            examPassedTipInfo.setShowed(true);
            mAiDbService.savePassedTipInfo(examPassedTipInfo)
                    .subscribeOn(mSchedulerProvider.io()).observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean result) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ExpLog.e(TAG, "save passed tip : " + throwable);
                        }
                    });
        }
    }

    /**
     * 切换到下一场考试
     */
    @Override
    public void changeToNextExam() {
        mOnlineExamDetail.setPeriodicExamUserStatus(2);
        mOnlineExamDetail.setPeriodicExamSession(mOnlineExamDetail.getNextPeriodicExamSession());
        mOnlineExamDetail.setUserExamSession(mOnlineExamDetail.getNextUserExamSession());
        // 设置作答按钮
        setResponseStatue(mOnlineExamDetail);
        mView.showFieldTime(mOnlineExamDetail);
    }

    /**
     * 退出页面前按需显示AI提示，否则直接退出本页
     */
    @Override
    public void showAiBackTip() {
        if (mOnlineExamDetail == null || mOnlineExamDetail.getPassed() != null && mOnlineExamDetail.getPassed()) {
            mView.finishPage();
            return;
        }
        // Only user status 2, 3 or 4 can lead to a tip. A session-user best score at or above the
        // exam total finishes instead; for example 100 against 100 finishes, and 60 against 100
        // goes on to the history check.
        boolean submittedStatus = mOnlineExamDetail.getPeriodicExamUserStatus() == 2
                || mOnlineExamDetail.getPeriodicExamUserStatus() == 3
                || mOnlineExamDetail.getPeriodicExamUserStatus() == 4;
        if (submittedStatus) {
            PeriodicExamSessionUser periodicExamSessionUser = mOnlineExamDetail.getPeriodicExamSessionUser();
            PeriodicExam periodicExam = mOnlineExamDetail.getPeriodicExam();
            if (periodicExam != null
                    && periodicExamSessionUser != null
                    && periodicExamSessionUser.getHighestScore() >= periodicExam.getTotalScore()) {
                mView.finishPage();
                return;
            }
            Subscription subscription = mOnlineExamGatewayService.getPeriodicExamSessionList(mOnlineExamId, 0, 1)
                    .subscribeOn(mSchedulerProvider.io()).observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<PagerContainer<ResultUserExamSession>>() {
                        @Override
                        public void call(PagerContainer<ResultUserExamSession> history) {
                            // A null history, an empty history or a first item with status 2 posts
                            // event 19 and keeps the page open; any other first item, or a fetch
                            // error, finishes the page.
                            if (history == null) {
                                Map<String, String> params = new HashMap<>();
                                params.put("online_exam_id", mOnlineExamDetail.getExamId());
                                AIManager.getInstance().postEvent(19, params);
                                return;
                            }
                            List<ResultUserExamSession> items = history.getItems();
                            if (items == null || items.isEmpty() || items.get(0).getStatus() == 2) {
                                Map<String, String> params = new HashMap<>();
                                params.put("online_exam_id", mOnlineExamDetail.getExamId());
                                AIManager.getInstance().postEvent(19, params);
                                return;
                            }
                            mView.finishPage();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mView.finishPage();
                        }
                    });
            mSubscriptions.add(subscription);
        } else {
            mView.finishPage();
        }
    }

    /**
     * Hands the last grouped upload list to the upload screen; it is null before the first
     * non-empty load.
     */
    @Override
    public void onClickUploadList() {
        mView.goToUploadListActivity(mAttachmentUploadTaskInfos);
    }

    /**
     * Reloads the upload list, without refreshing deadlines, when the changed task's session is
     * one already shown. An empty id, an unknown task or a list that has not been loaded yet is
     * ignored. The first match triggers a single reload and returns.
     */
    @Override
    public void onUploadStateChanged(String dentryId) {
        if (!TextUtils.isEmpty(dentryId)) {
            UploadTaskInfo uploadTaskInfo = AttachmentUploadTaskDataManager.getInstance()
                    .getUploadTaskInfo(dentryId);
            if (uploadTaskInfo == null) {
                return;
            }
            if (mAttachmentUploadTaskInfos != null && !mAttachmentUploadTaskInfos.isEmpty()) {
                for (PeriodicUploadTaskInfo periodicUploadTaskInfo : mAttachmentUploadTaskInfos) {
                    List<String> sessionIdList = periodicUploadTaskInfo.getSessionIdList();
                    if (sessionIdList != null && !sessionIdList.isEmpty()) {
                        for (String sessionId : sessionIdList) {
                            if (uploadTaskInfo.getSessionId().equals(sessionId)) {
                                getUploadTaskInfo(false);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 期考开始时间是否在15分钟以内
     */
    private boolean isExamStartWithin15Min() {
        boolean result = false;
        if (mOnlineExamDetail.isBeforeExam()) {
            long serverTimeMillis = ServerTimeUtils.getServerTimeMillis();
            if (mOnlineExamDetail.getNextPeriodicExamSession() != null) {
                String startTime = mOnlineExamDetail.getNextPeriodicExamSession().getStartTime();
                if (TimeUtils.formatLong(startTime) - serverTimeMillis < 15 * 60 * 1000) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public void subscribeExamReminder(final boolean examRemind) {
        // Sends the requested reminder state under the "exam_remind" key. On success, the state
        // the server returns is stored in the detail. On failure, the view is reset to the stored
        // state so its toggle shows the old value.
        Subscription subscription = mOnlineExamGatewayService.subscribeExamReminder(mOnlineExamId, "exam_remind", examRemind)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<OnlineExamUserSubscribeVo>() {
                    @Override
                    public void call(OnlineExamUserSubscribeVo onlineExamUserSubscribeVo) {
                        ExpLog.e(TAG, "exam_remind:" + onlineExamUserSubscribeVo.isEnable());
                        if (mOnlineExamDetail != null) {
                            mOnlineExamDetail.setEnableSubscribeExamRemind(onlineExamUserSubscribeVo.isEnable());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showToast(throwable.getMessage());
                        if (mOnlineExamDetail != null) {
                            mView.showExamRemindStatus(mOnlineExamDetail.isEnableSubscribeExamRemind());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Loads the Prepare for a session, first from the local cache and otherwise from the gateway.
     * An empty session id returns at once and leaves mPrepareStatus unchanged. goDirect decides
     * whether completion leads straight into createSession.
     */
    private void prepareExam(final String examSessionId, boolean goDirect) {
        if (TextUtils.isEmpty(examSessionId)) {
            return;
        }
        mPrepareDirect = goDirect;
        mPrepareStatus = PrepareStatus.STARTING;
        Subscription subscription = mOnlineExamDbService.getPrepare(examSessionId)
                .flatMap(new Func1<Prepare, Observable<Prepare>>() {
                    @Override
                    public Observable<Prepare> call(Prepare prepare) {
                        // Cache age is measured with the device clock, not server time. Example: a
                        // prepare updated 10 minutes ago (600,000 ms) is reused, while one from 20
                        // minutes ago is fetched again.
                        if (prepare != null && System.currentTimeMillis() - prepare.getUpdateTime() < 15 * 60 * 1000) {
                            return Observable.just(prepare);
                        }
                        return mOnlineExamGatewayService.getPrepare(examSessionId);
                    }
                }).flatMap(new Func1<Prepare, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Prepare prepare) {
                        mPrepare = prepare;
                        prepare.setExamSessionId(examSessionId);
                        // A prepare with a positive update time is treated as already stored and
                        // is not saved again; otherwise it is saved and the save result is passed
                        // on. The success handler ignores the boolean either way.
                        return prepare.getUpdateTime() > 0 ? Observable.just(true)
                                : mOnlineExamDbService.savePrepare(prepare);
                    }
                }).subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if (mPrepare == null) {
                            mPrepareStatus = PrepareStatus.ERROR;
                            ExpLog.e(TAG, "prepare is null!");
                        } else {
                            mPrepareStatus = PrepareStatus.SUCCESS;
                            // mPrepareDirect is read only now, so a click that arrived while the
                            // load was STARTING continues into session creation here.
                            if (mPrepareDirect) {
                                createSession(mPrepare);
                            }
                            ExpLog.iLocal(TAG, ExpLocalLogManager.formatPaper("prepare", mPrepare.getPaper()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a load the user is waiting on reports the error and restores the
                        // button; either way ERROR makes the next click create a session without a
                        // prepare.
                        if (mPrepareDirect) {
                            mView.showToast(throwable.getMessage());
                            mView.showResponseLoading(false);
                            setResponseStatue(mOnlineExamDetail);
                        }
                        mPrepareStatus = PrepareStatus.ERROR;
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Same flow as prepareExam, but with no local cache: the continue-prepare data always comes
     * from the gateway, and a direct completion resumes the detail's current user session.
     */
    private void continuePrepareExam(String userExamSessionId, boolean goDirect) {
        mContinuePrepareDirect = goDirect;
        mContinuePrepareStatus = PrepareStatus.STARTING;
        Subscription subscription = mOnlineExamGatewayService.getContinuePrepare(userExamSessionId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ContinuePrepare>() {
                    @Override
                    public void call(ContinuePrepare continuePrepare) {
                        if (continuePrepare == null) {
                            mContinuePrepareStatus = PrepareStatus.ERROR;
                            ExpLog.e(TAG, "continuePrepare is null!");
                        } else {
                            mContinuePrepare = continuePrepare;
                            mContinuePrepareStatus = PrepareStatus.SUCCESS;
                            if (mContinuePrepareDirect) {
                                goPrepareResponse(mOnlineExamDetail.getUserExamSession(), null, continuePrepare);
                            }
                            ExpLog.iLocal(TAG, ExpLocalLogManager.formatPaper("continuePrepare", continuePrepare.getPaper()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mContinuePrepareDirect) {
                            mView.showToast(throwable.getMessage());
                            mView.showResponseLoading(false);
                            setResponseStatue(mOnlineExamDetail);
                        }
                        mContinuePrepareStatus = PrepareStatus.ERROR;
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * A user who still has to enroll is sent to the enroll page; otherwise the view is told first
     * and then the response flow starts.
     */
    @Override
    public void clickResponseBtn() {
        // 未选课处理
        if (isNeedEnroll()) {
            clickEnrollBtn();
        } else {
            mView.goResponse();
            handleResponseClick();//开始作答
        }
    }

    /**
     * Starts both consume timers; goStandardResponse ends one and goPrepareResponse ends the
     * other. A detail that is neither normal nor continue does nothing beyond this.
     */
    private void handleResponseClick() {
        ConsumeUtils.iStart("online_standard_response");
        ConsumeUtils.iStart("online_prepare_response");
        ExamPlayerAnalyticsUtil.startExam(getExamId());
        if (mOnlineExamDetail.isNormal()) {
            normalResponse();
        } else if (mOnlineExamDetail.isContinue()) {
            continueResponse(mOnlineExamDetail.getUserExamSession());
        }
    }

    /**
     * Acts on the preload state. STARTING waits for the load and has it continue directly; SUCCESS
     * uses the loaded prepare; ERROR and NEEDLESS create a session without one. UN_START starts a
     * direct load when a current session exists and otherwise creates a session at once.
     */
    private void normalResponse() {
        mView.showResponseLoading(true);

        switch (mPrepareStatus) {
            case STARTING:
                // 准备中，完成后直接进入作答
                mPrepareDirect = true;
                break;
            case SUCCESS:
                createSession(mPrepare);
                break;
            case ERROR:
            case NEEDLESS:
                createSession(null);
                break;
            default:
                if (mOnlineExamDetail.getPeriodicExamSession() != null) {
                    prepareExam(mOnlineExamDetail.getPeriodicExamSession().getId(), true);
                } else {
                    createSession(null);
                }
                break;
        }
    }

    /**
     * A missing user session only shows a status error toast. Otherwise this mirrors
     * normalResponse: ERROR and NEEDLESS fall back to the standard response, and UN_START starts a
     * direct continue-prepare load.
     */
    private void continueResponse(UserExamSession userExamSession) {
        if (userExamSession == null) {
            mView.showToast(AppContextUtil.getString(com.nd.app.factory.goodquestion.R.string.ele_exp_ped_statue_error));
            return;
        }
        mView.showResponseLoading(true);
        switch (mContinuePrepareStatus) {
            case STARTING:
                // 准备中，完成后直接进入作答
                mContinuePrepareDirect = true;
                break;
            case SUCCESS:
                goPrepareResponse(userExamSession, null, mContinuePrepare);
                break;
            case ERROR:
            case NEEDLESS:
                goStandardResponse(userExamSession);
                break;
            default:
                continuePrepareExam(userExamSession.getUserExamSessionId(), true);
                break;
        }
    }

    /**
     * An existing user session with status 0 is reused rather than a new one created. Both that
     * path and the callback below choose the launch by mPrepareStatus and mPrepare, not by the
     * prepare argument; the argument only shapes the creation request.
     */
    private void createSession(final Prepare prepare) {
        if (mOnlineExamDetail != null) {
            UserExamSession userExamSession = mOnlineExamDetail.getUserExamSession();
            if (userExamSession != null && userExamSession.getStatus() == 0) {
                if (mPrepareStatus == PrepareStatus.SUCCESS) {
                    goPrepareResponse(userExamSession, mPrepare, null);
                } else {
                    goStandardResponse(userExamSession);
                }
                return;
            }
        }

        String examId = getExamId();
        // With no exam id yet, the detail is fetched again and the user has to click again.
        if (examId == null) {
            refreshExamDetail();
            return;
        }

        Observable<UserExamSession> observableSession;
        // 有准备信息时按其试卷创建场次
        if (prepare != null) {
            // A prepare without a paper still takes this branch, and the strategy is built with a
            // null paper id.
            String paperId = null;
            Paper paper = prepare.getPaper();
            if (paper != null) {
                paperId = prepare.getPaper().getId();
            }
            ExamPaperStrategy examPaperStrategy = new ExamPaperStrategy(0, paperId);
            observableSession = mExamService.createUserExamSession(examId, examPaperStrategy);
        } else {
            observableSession = mExamService.createUserExamSession(examId);
        }
        Subscription subscription = observableSession
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        // A null session or an error shows a toast and reloads the detail; the
                        // reload re-runs handleOnlineExamDetail, which also restores the button
                        // and may start a new preload.
                        if (userExamSession == null) {
                            mView.showToast(AppContextUtil.getString(com.nd.app.factory.goodquestion.R.string.ele_exp_ped_statue_error));
                            refreshExamDetail();
                        } else {
                            if (mPrepareStatus == PrepareStatus.SUCCESS) {
                                goPrepareResponse(userExamSession, mPrepare, null);
                            } else {
                                goStandardResponse(userExamSession);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showToast(throwable.getMessage());
                        refreshExamDetail();
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 刷新考试详情
     */
    private void refreshExamDetail() {
        mView.setRefreshing(true);
        getOnlineExamDetail();
    }

    /**
     * Ends the standard timer, launches the standard response container built from the session and
     * detail, then hides the loading state and recomputes the button for when the user comes back.
     */
    private void goStandardResponse(UserExamSession userExamSession) {
        ConsumeUtils.iEnd("online_standard_response");

        StandardResponseContainerConfig.Builder builder = OnlineExamConfig.getStandardResponseBuilder(userExamSession, mOnlineExamDetail);
        StandardResponseContainerActivity.launch(mView.getActivity(), builder.build());
        mView.showResponseLoading(false);
        setResponseStatue(mOnlineExamDetail);
    }

    /**
     * Launches the response container with the prepare drama director. Exactly one of prepare and
     * continuePrepare is passed, depending on the caller.
     */
    private void goPrepareResponse(UserExamSession userExamSession, Prepare prepare, ContinuePrepare continuePrepare) {
        ConsumeUtils.iEnd("online_prepare_response");

        StandardResponseContainerConfig.Builder builder = OnlineExamConfig.getStandardResponseBuilder(userExamSession, mOnlineExamDetail);
        StandardResponseContainerActivity.launch(mView.getActivity(), builder.setDramaDirectorClass(DramaResponsePrepareDirector.class)
                .setPrepare(prepare)
                .setContinuePrepare(continuePrepare)
                .build());
        // Only a normal prepare has a local cache entry; it is deleted using the session id
        // stamped in prepareExam, so the next entry fetches a fresh prepare.
        if (prepare != null) {
            clearPrepareCache(prepare.getExamSessionId());
        }
        mView.showResponseLoading(false);
        setResponseStatue(mOnlineExamDetail);
    }

    // 进入作答后删除本地缓存的准备信息
    private void clearPrepareCache(String examSessionId) {
        Subscription subscription = mOnlineExamDbService.deletePrepare(examSessionId)
                .subscribeOn(mSchedulerProvider.io()).observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        // 删除缓存 不做任何操作
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // do nothing
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * 根据考试状态配置作答按钮
     */
    @Override
    public void setResponseStatue(OnlineExamDetail onlineExamDetail) {
        Context context = mView.getActivity();
        if (!mPrepareConfig.isOnline()) {
            mView.setResponseBtnContent(context.getString(com.nd.app.factory.goodquestion.R.string.ele_exp_ped_offline_exam), false);
            return;
        }
        if (onlineExamDetail != null) {
            long serverTimeMs = ServerTimeUtils.getServerTimeMillis();
            // For status 1 the start time comes from the booked user session, else the periodic
            // exam, else stays 0. A countdown starts only when the start is less than a day away
            // and still in the future. Example: start 10:00 and server 09:00 give a 3,600,000 ms
            // countdown. A start time of 0 gives a negative difference and falls through to the
            // label.
            if (onlineExamDetail.getPeriodicExamUserStatus() == 1) {
                PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
                UserExamSession examSession = onlineExamDetail.getNextUserExamSession();
                long startTime = 0;
                if (isPreSession(onlineExamDetail)) {
                    startTime = TimeUtils.formatLong(examSession.getControlledStartTime());
                } else if (periodicExam != null) {
                    startTime = TimeUtils.formatLong(periodicExam.getStartTime());
                }
                // 如果开始时间在一天内
                if (startTime - serverTimeMs < 24L * 60 * 60 * 1000) {
                    long countDown = startTime - serverTimeMs;
                    if (countDown > 0) {
                        mView.startNextExamCountDown(countDown);
                        return;
                    }
                }
            }
            // For status 5, a countdown starts only when the next start is on the same yyyy-MM-dd
            // day as the server time and still ahead. Otherwise, as with status 1, the method
            // falls through to the status label.
            if (onlineExamDetail.getPeriodicExamUserStatus() == 5) {
                PeriodicExamSession nextPeriodicExam = onlineExamDetail.getNextPeriodicExamSession();
                UserExamSession examSession = onlineExamDetail.getNextUserExamSession();
                PeriodicExam periodicExam = onlineExamDetail.getPeriodicExam();
                String startTime = null;
                // 预约场次使用用户场次的开始时间
                if (isPreSession(onlineExamDetail)) {
                    startTime = examSession.getControlledStartTime();
                } else if (nextPeriodicExam != null) {
                    startTime = nextPeriodicExam.getStartTime();
                } else if (periodicExam != null) {
                    startTime = periodicExam.getNextSessionStartTime();
                }
                String formatDate = TimeUtils.dateToString(new Date(serverTimeMs), "yyyy-MM-dd");
                String startDate = TimeUtils.dateToYMDString(startTime);
                // 如果是当天的计算距离开始考试的时间
                if (formatDate.equals(startDate)) {
                    long time = TimeUtils.formatLong(startTime) - serverTimeMs;
                    if (time > 0) {
                        mView.startNextExamCountDown(time);
                        return;
                    }
                }
            }
            if (onlineExamDetail.getPeriodicExamUserStatus() == 3) {
                mView.setResponseBtnContent(AppContextUtil.getString(com.nd.app.factory.goodquestion.R.string.ele_exp_ped_continue), null, true);
                UserExamSession userExamSession = onlineExamDetail.getUserExamSession();
                if (userExamSession != null) {
                    // The remaining time is the controlled end minus server time and may be
                    // negative; the view gets the raw value.
                    long rawSurplusAnswerTimeMs = TimeUtils.formatLong(userExamSession.getControlledEndTime()) - serverTimeMs;
                    mView.startContinueTimeCount(rawSurplusAnswerTimeMs);
                }
            } else {
                // All other cases, including statuses 1 and 5 without a countdown, take their
                // text, tip and enabled flag from OnlineExamStatusUtil.
                OnlineExamStatusWrapper wrapper = OnlineExamStatusUtil.get(onlineExamDetail);
                mView.setResponseBtnContent(wrapper.getContent(), wrapper.getTip(), wrapper.isEnableResponse());
            }
        }
    }

    /**
     * True for a not-yet-started exam whose next user session has status 0 and a non-empty
     * controlled start time; that start time then replaces the periodic start in
     * setResponseStatue.
     */
    private boolean isPreSession(OnlineExamDetail onlineExamDetail) {
        return onlineExamDetail != null
                && onlineExamDetail.isBeforeExam()
                && onlineExamDetail.getNextUserExamSession() != null
                && onlineExamDetail.getNextUserExamSession().getStatus() == 0
                && !TextUtils.isEmpty(onlineExamDetail.getNextUserExamSession().getControlledStartTime());
    }

    /**
     * Shows the analyse entry only for a scored session whose result allows analysis, and
     * otherwise dismisses it. The answer card is built only when the result, its paper and its
     * parts are present. Errors are ignored and leave the current entry and card unchanged.
     */
    @Override
    public void getQuestionMarkAndAnalysisStrategy(final String sessionId, final boolean isScored) {
        Subscription subscription = mOnlineExamGatewayService
                .getQuestionMarkAndAnalysisStrategy(sessionId, 11)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<OnlineResultAndQuestionMark>() {
                    @Override
                    public void call(OnlineResultAndQuestionMark resultAndQuestionMark) {
                        // 设置解析入口 的 显示
                        if (isScored && resultAndQuestionMark != null && resultAndQuestionMark.isCanAnalysis()) {
                            mView.showAnalyseBtn(sessionId);
                        } else {
                            mView.dismissAnalyseBtn();
                        }
                        if (resultAndQuestionMark == null) {
                            return;
                        }
                        if (resultAndQuestionMark.getPaper() == null) {
                            return;
                        }
                        List<Paper.Part> paperParts = resultAndQuestionMark.getPaper().getParts();
                        if (paperParts != null) {
                            List<ResultAnswerCardInfo> resultAnswerCardInfos = ResultAnswerCardInfo.generalAnswerCardInfos(paperParts, resultAndQuestionMark.getUserQuestionMarks());
                            // 答题卡数据
                            mView.showAnswerCard(resultAnswerCardInfos, resultAndQuestionMark.isCanAnalysis());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // do nothing
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Carries one upload-list result from the io chain to the UI thread: the number of unfinished
     * tasks and the grouped infos that contain them.
     */
    private static class Result {
        private int count;
        private List<PeriodicUploadTaskInfo> list;

        public Result(int count, List<PeriodicUploadTaskInfo> list) {
            this.count = count;
            this.list = list;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<PeriodicUploadTaskInfo> getList() {
            return list;
        }

        public void setList(List<PeriodicUploadTaskInfo> list) {
            this.list = list;
        }
    }

    /**
     * Null until a detail is loaded; createSession treats null as a reason to reload the detail.
     */
    @Override
    public String getExamId() {
        return mOnlineExamDetail == null ? null : mOnlineExamDetail.getExamId();
    }

    @Override
    public String getExamName() {
        return mOnlineExamDetail == null ? null : mOnlineExamDetail.getExamName();
    }

    /**
     * Reads the pass model of the current session's exam and returns 0 when the detail, session or
     * exam is missing.
     */
    @Override
    public int getPassModel() {
        int passModel = 0;
        if (mOnlineExamDetail != null) {
            PeriodicExamSession periodicExamSession = mOnlineExamDetail.getPeriodicExamSession();
            if (periodicExamSession != null) {
                PeriodicExamSession.Exam exam = periodicExamSession.getExam();
                if (exam != null) {
                    passModel = exam.getPassModel();
                }
            }
        }
        return passModel;
    }

    /**
     * 根据需要和类型展示对应选课处理的View
     */
    private void checkEnrollStatue(OnlineExamDetail examDetail) {
        if (isNeedEnroll()) {//需要选课
            int enrollModelType = getEnrollModelType();
            Fragment fragment = getEnrollFragment(enrollModelType);
            mView.setEnrollBtn(fragment);
        } else {
            //正常流程
            mView.showResponseBtnFragment();
            setResponseStatue(examDetail);
        }
    }

    /**
     * 当前考试是否需要处理选课
     */
    private boolean isNeedEnroll() {
        return mOnlineExamDetail != null && mOnlineExamDetail.isNeedEnroll();
    }

    /**
     * 接口数据获取失败，展示的错误界面
     */
    private void showGetDataErrorView() {
        mView.showErrorIndicator(new ExpBizException());
    }

    /**
     * 获取选课方式，固定为0
     */
    private int getEnrollModelType() {
        return 0;
    }

    /**
     * View选课按钮点击
     */
    private void clickEnrollBtn() {
        mView.setIsRefreshByResume(true);
        GoPageHelper.goPageToEnroll(mView.getActivity(), mOnlineExamId, String.valueOf(getEnrollModelType()));
    }

    /**
     * 获取选课按钮Fragment
     */
    private Fragment getEnrollFragment(int enrollModelType) {
        // The fragment is built from the exam id and the activity's hash code.
        return EnrollUtils.getEnrollNewWholeBtn(mView.getActivity(), mOnlineExamId, mView.getActivity().hashCode());
    }

    @Override
    public void refreEnrollBtn() {
        EnrollUtils.refreshEnrollBtn(mView.getActivity(), mOnlineExamId, mView.getActivity().hashCode());
    }

    /**
     * Stores the info for later detail reloads. When enroll is needed, the pay views are first
     * hidden and shown again only if the info carries a true show-pay flag; setPriceType therefore
     * always receives false in that branch. The enroll view stays visible. When no enroll is
     * needed, every pay view, the enroll view and the cart are hidden.
     */
    @Override
    public void refreshEnrollInfo(MapScriptable enrollInfo) {
        mEnrollInfo = enrollInfo;
        if (isNeedEnroll()) {
            mView.showPriceInfoView(false);
            mView.showDiscountInfoView(false);
            mView.showVipInfoView(false);
            mView.showPayinfoDivider(false);
            if (enrollInfo != null && enrollInfo.containsKey("KEY_ELENROLL_IS_SHOW_PAY_INFO")) {
                boolean isShowPayInfo = (Boolean) enrollInfo.get("KEY_ELENROLL_IS_SHOW_PAY_INFO");
                if (isShowPayInfo) {
                    mView.showPriceInfoView(true);
                    mView.setPriceType(!isShowPayInfo);
                    mView.showDiscountInfoView(true);
                    mView.showVipInfoView(true);
                    mView.showPayinfoDivider(true);
                }

            }
            mView.showEnrollInfoView(true);
        } else {
            mView.showPriceInfoView(false);
            mView.showDiscountInfoView(false);
            mView.showVipInfoView(false);
            mView.showEnrollInfoView(false);
            mView.showPayinfoDivider(false);
            mView.showCart(false);
        }
    }

    /**
     * Builds the pending-upload summary from local upload-session records for this user and exam.
     * With needRefreshDeadline, it first refreshes each session's report countdown from the
     * server. Errors anywhere in the chain are swallowed and leave the shown list as it was.
     */
    @Override
    public void getUploadTaskInfo(final boolean needRefreshDeadline) {
        Subscription subscription = ExpAttachmentUploadSessionInfoDbManager.getAttachmentUploadSessionInfo(UcManagerUtil.getUserId(), mOnlineExamId)
                .doOnNext(new Action1<List<AttachmentUploadSessionInfo>>() {
                    @Override
                    public void call(List<AttachmentUploadSessionInfo> attachmentUploadSessionInfos) {
                        if (needRefreshDeadline) {
                            List<String> sessionIdList = new ArrayList<String>();
                            if (attachmentUploadSessionInfos != null && !attachmentUploadSessionInfos.isEmpty()) {
                                for (AttachmentUploadSessionInfo attachmentUploadSessionInfo : attachmentUploadSessionInfos) {
                                    List<String> sessionIds = attachmentUploadSessionInfo.getSessionIds();
                                    if (sessionIds != null && !sessionIds.isEmpty()) {
                                        sessionIdList.addAll(sessionIds);
                                    }
                                }
                            }
                            // One blocking request fetches deadlines for all session ids. Each
                            // countdown is the deadline minus the server's current time; for
                            // example a deadline of 1,000,000 and a current time of 400,000 give
                            // 600,000.
                            if (sessionIdList != null && !sessionIdList.isEmpty()) {
                                AttachmentUploadDeadlineVo attachmentUploadDeadlineVo = ExpDataLayerHelper.INSTANCE.getAnswerService()
                                        .getDeadline(sessionIdList).toBlocking().first();
                                Map<String, Long> deadLinesMap = attachmentUploadDeadlineVo.getDeadlines();
                                for (String sessionId : sessionIdList) {
                                    if (deadLinesMap.containsKey(sessionId)) {
                                        // 更新截止日期
                                        AttachmentUploadTaskDataManager.getInstance().updateReportCountDown(sessionId,
                                                (deadLinesMap.get(sessionId) - attachmentUploadDeadlineVo.getCurrentTime()));
                                    }
                                }
                            }
                        }
                    }
                })
                .flatMap(new Func1<List<AttachmentUploadSessionInfo>, Observable<Result>>() {
                    @Override
                    public Observable<Result> call(List<AttachmentUploadSessionInfo> attachmentUploadSessionInfos) {
                        Observable<Result> observable;
                        // mOnlineExamDetail is read on the io thread, so this method expects the
                        // detail to be loaded already.
                        UserExamSession currentSession = mOnlineExamDetail.getUserExamSession();
                        if (attachmentUploadSessionInfos != null && !attachmentUploadSessionInfos.isEmpty()) {
                            int uploadingCount = 0;
                            List<PeriodicUploadTaskInfo> result = new ArrayList<PeriodicUploadTaskInfo>();
                            for (AttachmentUploadSessionInfo attachmentUploadSessionInfo : attachmentUploadSessionInfos) {
                                List<String> sessionIdList = attachmentUploadSessionInfo.getSessionIds();
                                // Reversing changes the record's own id list in place, which sets
                                // the order in which sessions are added to the view model.
                                if (sessionIdList != null && !sessionIdList.isEmpty()) {
                                    // 反转session id顺序
                                    Collections.reverse(sessionIdList);
                                    // 根据服务器返回的期次，产生新的视图Model
                                    PeriodicUploadTaskInfo attachmentUploadTaskInfo = new PeriodicUploadTaskInfo();
                                    attachmentUploadTaskInfo.setStartTime(attachmentUploadSessionInfo.getStartTime());
                                    attachmentUploadTaskInfo.setEndTime(attachmentUploadSessionInfo.getEndTime());
                                    for (String sessionId : sessionIdList) {
                                        // 如果已截止上报，或者当前作答session不显示(有作答中期次，且当前传入sessionId对应期次是作答中期次)，跳出，否则刷新视图数据PeriodicUploadTaskInfo
                                        if (AttachmentUploadTaskDataManager.getInstance().getReportCountDown(sessionId) > 0
                                                && (currentSession == null
                                                || !sessionId.equals(currentSession.getUserExamSessionId())
                                                || currentSession.getStatus() != 0)) {
                                            List<UploadTaskInfo> uploadTaskInfos = AttachmentUploadTaskDataManager.getInstance()
                                                    .getUploadTaskInfoList(sessionId);
                                            if (uploadTaskInfos != null && !uploadTaskInfos.isEmpty()) {
                                                int currentSessionUploadingCount = 0;
                                                for (UploadTaskInfo uploadTaskInfo : uploadTaskInfos) {
                                                    if (uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_SUCCESS) {
                                                        uploadingCount++;
                                                        currentSessionUploadingCount++;
                                                    }
                                                }
                                                if (currentSessionUploadingCount > 0) {
                                                    attachmentUploadTaskInfo.addSessionId(sessionId);
                                                    attachmentUploadTaskInfo.putCountDown(sessionId, AttachmentUploadTaskDataManager.getInstance().getReportCountDown(sessionId));
                                                    attachmentUploadTaskInfo.putUploadTaskInfoList(sessionId, uploadTaskInfos);
                                                }
                                            }
                                        }
                                    }
                                    Map<String, List<UploadTaskInfo>> map = attachmentUploadTaskInfo.getSessionUploadTaskInfoMap();
                                    // A period appears only when at least one of its sessions
                                    // contributed tasks; uploadingCount counts only tasks from
                                    // included sessions.
                                    if (map != null && !map.isEmpty()) {
                                        // 当前期次含有未上报的任务，则添加到新的视图Model数组
                                        result.add(attachmentUploadTaskInfo);
                                    }
                                }
                            }
                            observable = Observable.just(new Result(uploadingCount, result));
                        } else {
                            // 本地缓存没有任何任务，传入null
                            observable = Observable.just(null);
                        }
                        return observable;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result>() {
                    @Override
                    public void call(Result result) {
                        // No local records at all hides the list with count 0 and keeps
                        // mAttachmentUploadTaskInfos as it was.
                        if (result == null) {
                            mView.showUploadList(false, 0);
                        } else {
                            List<PeriodicUploadTaskInfo> attachmentUploadTaskInfos = result.getList();
                            if (attachmentUploadTaskInfos != null && !attachmentUploadTaskInfos.isEmpty()) {
                                mView.showUploadList(true, result.getCount());
                            } else {
                                mView.showUploadList(false, result.getCount());
                            }
                            // The list built above is an ArrayList, so this cast holds; an empty
                            // list is still stored, so the upload screen receives an empty list.
                            mAttachmentUploadTaskInfos = (ArrayList<PeriodicUploadTaskInfo>) attachmentUploadTaskInfos;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // do nothing
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Builds the share payload: the title contains the exam name, and the links are added only
     * when the detail has a share link. The payload is sent through the app factory's social share
     * event. A loaded detail is required.
     */
    @Override
    public void clickShareBtn(Context context) {
        MapScriptable map = new MapScriptable();
        //标题
        map.put("shareTitle", context.getString(com.nd.app.factory.goodquestion.R.string.ele_exp_ped_exam_share_info, getExamName()));
        //使用默认的iconUrl
        map.put("shareImgURL", "");
        ShareLink shareLink = mOnlineExamDetail.getShareLink();
        if (shareLink != null) {
            map.put("shareJumpWebURL", shareLink.getWebLink());//考试分享 webUrl
            map.put("shareJumpCmpURL", shareLink.getCmpLink());    //考试分享 cmpUrl
        }
        AppFactory.instance().triggerEvent(context, "event_ele_social_share_on_menu", map);
    }
}
