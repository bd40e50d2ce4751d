/*
 * Loads an exam's detail and drives a preparation screen from it. On start it fetches action
 * rules, exam detail and plugin config in parallel on the I/O scheduler and handles them together
 * on the UI scheduler. If the action rules do not take over, the detail sets up server time, fills
 * the view, and picks either the enroll button or the plain response button. Enrollment info
 * pushed in later decides which price, discount and VIP panels show. A passed tip is posted once
 * per exam and user, until saveExamPassedInfo stores it as shown.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.utils.ActionRuleUtil;
import com.nd.ele.android.exp.core.utils.BizViewUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.PluginConfig;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.zip.Zip3Container;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.ServiceManager;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.sdp.android.ele.timer.core.GetTimeable;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.subscriptions.CompositeSubscription;

class OfflinePreparePresenter implements OfflinePrepareContract.Presenter {

    public static final String TAG = OfflinePreparePresenter.class.getName();

    private final DataLayer.OnlineExamGatewayService mOnlineExamGatewayService;

    private final DataLayer.AiDbService mAiDbService;

    private final DataLayer.AnswerService mAnswerService;

    private final OfflinePrepareContract.View mView;

    private final BaseSchedulerProvider mSchedulerProvider;

    /**
     * Holds every request started by start, getOnlineExamDetail and passedTip, so unSubscribe can
     * drop them when the view goes away.
     */
    private CompositeSubscription mSubscriptions;

    private final String mOnlineExamId;

    /**
     * Null until the first non-null detail arrives, so the getters below return null or 0 before
     * then.
     */
    private OnlineExamDetail mOnlineExamDetail;

    /**
     * Last enrollment info passed to refreshEnrollInfo, kept so a later detail reload can apply it
     * again.
     */
    private MapScriptable mEnrollInfo;

    OfflinePreparePresenter(DataLayer.OnlineExamGatewayService onlineExamGatewayService,
                            DataLayer.AnswerService answerService,
                            DataLayer.AiDbService aiDbService,
                            OfflinePrepareContract.View view,
                            BaseSchedulerProvider schedulerProvider,
                            OfflinePrepareConfig prepareConfig) {
        mOnlineExamGatewayService = onlineExamGatewayService;
        mAnswerService = answerService;
        mAiDbService = aiDbService;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mOnlineExamId = prepareConfig.getOnlineExamId();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        ExpLog.iLocal(TAG, "action=start");
        // The loading indicator stays on until handleOnlineExamDetail gets a non-null detail.
        mView.setLoadingIndicator(true);
        getActionRulesAndDetail();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * All three requests must succeed before anything is shown, because zip emits only when each
     * source has emitted; an error from any of them goes to the error callback and shows the error
     * indicator instead.
     */
    private void getActionRulesAndDetail() {
        Observable<ActionRules> actionRulesObservable =
                mOnlineExamGatewayService.actionRules(mOnlineExamId, "online_exam_access");
        Observable<OnlineExamDetail> onlineExamDetailObservable =
                mOnlineExamGatewayService.getOnlineExamDetail(mOnlineExamId);
        Observable<PluginConfig> aiConfigObservable =
                ServiceManager.getOnlineExamApi()
                        .getPluginConfig(mOnlineExamId, 0);
        Subscription subscription = Observable.zip(actionRulesObservable, onlineExamDetailObservable, aiConfigObservable,
                new Func3<ActionRules, OnlineExamDetail, PluginConfig, Zip3Container<ActionRules, OnlineExamDetail, PluginConfig>>() {
                    @Override
                    public Zip3Container<ActionRules, OnlineExamDetail, PluginConfig> call(ActionRules actionRules,
                                                                                           OnlineExamDetail onlineExamDetail,
                                                                                           PluginConfig aiConfig) {
                        return new Zip3Container<>(actionRules, onlineExamDetail, aiConfig);
                    }
                }).subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Zip3Container<ActionRules, OnlineExamDetail, PluginConfig>>() {
                    @Override
                    public void call(Zip3Container<ActionRules, OnlineExamDetail, PluginConfig> zipContainer) {
                        if (zipContainer == null) {
                            showGetDataErrorView();
                        } else {
                            ActionRules actionRules = zipContainer.getF();
                            OnlineExamDetail onlineExamDetail = zipContainer.getS();
                            // The AI manager is set up from the plugin config before the action
                            // rules are checked, so the 3D character is shown even when an action
                            // rule then takes over the screen.
                            AIManager.getInstance().init(zipContainer.getT());
                            AIManager.getInstance().setIsAiTipEnabled(BizViewUtil.aiTipEnabled(onlineExamDetail.getBizViewConfig()));
                            AIManager.getInstance().setIsShow3DCharacter(BizViewUtil.aiCharacterEnabled(onlineExamDetail.getBizViewConfig()));
                            AIManager.getInstance().setBizNeed(true);
                            AIManager.getInstance().show3dCharacter();
                            // When handleAction returns true, the action rules have handled access
                            // themselves and the detail is not shown, so the loading indicator is
                            // left as it is.
                            if (!ActionRuleUtil.handleAction(mView.getActivity(), actionRules)) {
                                handleOnlineExamDetail(onlineExamDetail);
                                passedTip(onlineExamDetail);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getOnlineExamDetail() {
        mView.setResponseBtnEnable(false);
        Subscription subscription = mOnlineExamGatewayService.getOnlineExamDetail(mOnlineExamId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<OnlineExamDetail>() {
                    @Override
                    public void call(OnlineExamDetail onlineExamDetail) {
                        handleOnlineExamDetail(onlineExamDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * A null detail shows a business error and leaves the loading indicator on. Otherwise it
     * stores the detail, logs a view event, and sets up server time from the detail's server time,
     * with the answer service as the source for later time queries. Then it fills the view and
     * picks the button.
     */
    private void handleOnlineExamDetail(OnlineExamDetail onlineExamDetail) {
        if (onlineExamDetail == null) {
            showGetDataErrorView();
        } else {
            mView.setLoadingIndicator(false);
            mOnlineExamDetail = onlineExamDetail;
            ExamPlayerAnalyticsUtil.view(mOnlineExamId);
            ServerTimeUtils.init(mView.getActivity(), TimeUtils.formatLong(onlineExamDetail.getServerTime()), new GetTimeable() {
                @Override
                public long queryTime() {
                    return mAnswerService.getServerTime();
                }
            });
            mView.refreshView(onlineExamDetail);
            // user status 6: exam already finished
            if (mOnlineExamDetail.getPeriodicExamUserStatus() == 6) {
                mView.setResponseBtnContent(mView.getActivity().getString(R.string.ele_exp_ped_finished), null, false);
            } else {
                checkEnrollStatue(onlineExamDetail);
                // Re-applies the last enrollment info, so the panels stay in step with the new
                // detail's enrollment need. On the first load this is null, which keeps every
                // payment panel hidden.
                refreshEnrollInfo(mEnrollInfo);
            }
        }
    }

    /**
     * Acts only when the detail reports passed as true. It looks up the stored tip for this exam
     * and the current user and posts event 15 to the AI manager with the view's hash code and a
     * new tip record, unless the stored tip is already marked as shown. A lookup failure is only
     * logged.
     */
    private void passedTip(OnlineExamDetail onlineExamDetail) {
        if (onlineExamDetail != null && onlineExamDetail.getPassed() != null && onlineExamDetail.getPassed()) {
            Subscription subscription = mAiDbService.getPassedTipInfo(mOnlineExamId, UcManagerUtil.getUserId())
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<ExamPassedTipInfo>() {
                        @Override
                        public void call(ExamPassedTipInfo passedTipInfo) {
                            if (passedTipInfo == null || !passedTipInfo.isShowed()) {
                                ExamPassedTipInfo examPassedTipInfo = new ExamPassedTipInfo();
                                examPassedTipInfo.setId(mOnlineExamId);
                                examPassedTipInfo.setUserId(UcManagerUtil.getUserId());
                                Map<String, Object> params = new HashMap<>();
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

    @Override
    public void saveExamPassedInfo(ExamPassedTipInfo examPassedTipInfo) {
        // Ignores tips for other exams. Marking the tip as shown before saving is what stops
        // passedTip from posting it again on the next load.
        if (examPassedTipInfo != null && mOnlineExamId.equals(examPassedTipInfo.getId())) {
            examPassedTipInfo.setShowed(true);
            // The save runs on its own and is not added to mSubscriptions; success is ignored and
            // failure only logged.
            mAiDbService.savePassedTipInfo(examPassedTipInfo)
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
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

    @Override
    public void setResponseStatue(OnlineExamDetail onlineExamDetail) {
        Context context = mView.getActivity();
        mView.setResponseBtnContent(context.getString(R.string.ele_exp_ped_offline_exam), false);
    }

    @Override
    public String getExamId() {
        String examId = null;
        if (null != mOnlineExamDetail && null != mOnlineExamDetail.getPeriodicExamSession()) {
            PeriodicExamSession periodicExamSession = mOnlineExamDetail.getPeriodicExamSession();
            if (null != periodicExamSession.getExam()) {
                examId = periodicExamSession.getExam().getId();
            }
        }
        return examId;
    }

    @Override
    public String getExamName() {
        return mOnlineExamDetail != null && mOnlineExamDetail.getOnlineExam() != null ? mOnlineExamDetail.getOnlineExam().getName() : null;
    }

    @Override
    public int getPassModel() {
        int passModel = 0;
        if (null != mOnlineExamDetail && null != mOnlineExamDetail.getPeriodicExamSession()) {
            PeriodicExamSession periodicExamSession = mOnlineExamDetail.getPeriodicExamSession();
            if (null != periodicExamSession.getExam()) {
                passModel = periodicExamSession.getExam().getPassModel();
            }
        }
        return passModel;
    }

    /**
     * Needing enrollment puts an enroll button fragment in the view; otherwise the plain response
     * button is shown and labelled through setResponseStatue.
     */
    private void checkEnrollStatue(OnlineExamDetail examDetail) {
        if (isNeedEnroll()) {
            int type = getEnrollModelType();
            Fragment enrollBtn = getEnrollFragment(type);
            mView.setEnrollBtn(enrollBtn);
        } else {
            mView.showResponseBtnFragment();
            setResponseStatue(examDetail);
        }
    }


    private boolean isNeedEnroll() {
        // False until a detail has loaded, so enroll info that arrives early hides the payment
        // panels.
        return null != mOnlineExamDetail && mOnlineExamDetail.isNeedEnroll();
    }

    private void showGetDataErrorView() {
        mView.showErrorIndicator(new ExpBizException());
    }

    private int getEnrollModelType() {
        return 0;
    }

    private Fragment getEnrollFragment(int type) {
        // The type argument is not used. The button is keyed by exam id and the activity's hash
        // code, the same pair refreEnrollBtn passes, so both calls refer to the same button.
        return EnrollUtils.getEnrollNewWholeBtn(mView.getActivity(), mOnlineExamId, mView.getActivity().hashCode());
    }

    @Override
    public void refreEnrollBtn() {
        EnrollUtils.refreshEnrollBtn(mView.getActivity(), mOnlineExamId, mView.getActivity().hashCode());
    }

    @Override
    public void refreshEnrollInfo(MapScriptable info) {
        mEnrollInfo = info;
        if (isNeedEnroll()) {
            // All four payment panels are hidden first, and only a true pay-info flag shows them
            // again. Missing info or a missing flag leaves them hidden while the enroll info view
            // is still shown.
            mView.showPriceInfoView(false);
            mView.showDiscountInfoView(false);
            mView.showVipInfoView(false);
            mView.showPayinfoDivider(false);
            if (info != null && info.containsKey("KEY_ELENROLL_IS_SHOW_PAY_INFO")) {
                boolean isShowPayInfo = (Boolean) info.get("KEY_ELENROLL_IS_SHOW_PAY_INFO");
                if (isShowPayInfo) {
                    mView.showPriceInfoView(true);
                    // The flag is known to be true here, so the price type is always set to false.
                    mView.setPriceType(!isShowPayInfo);
                    mView.showDiscountInfoView(true);
                    mView.showVipInfoView(true);
                    mView.showPayinfoDivider(true);
                }
            }
            mView.showEnrollInfoView(true);
        } else {
            // The cart is hidden only in this branch; the enroll branch leaves its visibility as
            // it was.
            mView.showPriceInfoView(false);
            mView.showDiscountInfoView(false);
            mView.showVipInfoView(false);
            mView.showEnrollInfoView(false);
            mView.showPayinfoDivider(false);
            mView.showCart(false);
        }
    }

}
