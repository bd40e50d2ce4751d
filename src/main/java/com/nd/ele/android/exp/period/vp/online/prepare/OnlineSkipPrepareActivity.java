/*
 * Opens an online exam without a visible layout: it loads the exam's access rules, detail and,
 * when AI tips are on, an AI plugin config, then sends the user on to the right screen and
 * finishes itself. afterCreate shows a loading dialog and starts one RxJava chain. The chain zips
 * rules with detail, may adjust the user status from a saved answer, stores the pair in
 * mZipContainer, fetches the plugin config and appends local tip items. Its subscriber then routes
 * to the AI guide web page, the prepare page, a new answer session or a resumed one. mZipContainer
 * and mOnlineExamDetail carry state between these steps, so checkExam and the session methods only
 * work after the chain has delivered.
 */
package com.nd.ele.android.exp.period.vp.online.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.utils.MacUtils;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.utils.ActionRuleUtil;
import com.nd.ele.android.exp.core.utils.BizViewUtil;
import com.nd.ele.android.exp.core.utils.CommonErrorUtil;
import com.nd.ele.android.exp.core.utils.ExamContextIdUtil;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.PluginConfig;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.zip.ZipContainer;
import com.nd.ele.android.exp.data.service.manager.ServiceManager;
import com.nd.ele.android.exp.period.common.model.OnlineExamStatusWrapper;
import com.nd.ele.android.exp.period.common.util.OnlineExamStatusUtil;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseTranslucentActivity;
import com.nd.ele.android.exp.period.vp.online.util.OnlineExamConfig;
import com.nd.hy.ele.common.widget.dialog.LoadingDialog;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class OnlineSkipPrepareActivity extends PeriodBaseTranslucentActivity {
    private static final String INTENT_EXAM_ID = "ONLINE_EXAM_ID";
    private static final String INTENT_IGNORE_AI_GUIDE = "ignore_ai_guide";
    /**
     * Created on demand by showLoading and set back to null by hideLoading, so each show after a
     * hide builds a fresh dialog.
     */
    private LoadingDialog loadingDialog;
    private String mOnlineExamId;
    private boolean mIgnoreAiGuide;
    /**
     * Written inside the chain once rules and detail are zipped. The subscriber reads it back
     * because by then the stream carries only the PluginConfig.
     */
    private ZipContainer<ActionRules, OnlineExamDetail> mZipContainer;
    /**
     * Set from mZipContainer in the subscriber. checkExam, createSession and goStandardResponse
     * all read it, so they must run after that point.
     */
    private OnlineExamDetail mOnlineExamDetail;

    public OnlineSkipPrepareActivity() {
    }

    /**
     * Without ignoreAiGuide, an exam with AI tips enabled goes to the guide page first instead of
     * the exam flow.
     */
    public static void launch(Context context, String onlineExamId,
                              boolean ignoreAiGuide) {
        Intent intent = new Intent(context,
                OnlineSkipPrepareActivity.class);
        // Starting an activity from a non-Activity context, such as an application context or a
        // service, needs FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(INTENT_EXAM_ID, onlineExamId);
        intent.putExtra(INTENT_IGNORE_AI_GUIDE, ignoreAiGuide);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        mOnlineExamId = getIntent().getStringExtra(INTENT_EXAM_ID);
        // Defaults to false when the extra is missing, so the AI guide is shown unless the caller
        // opts out.
        mIgnoreAiGuide = getIntent().getBooleanExtra(INTENT_IGNORE_AI_GUIDE, false);

        showLoading();
        getActionRulesAndDetail();
    }

    /**
     * Any error from a request, or thrown inside an operator, reaches the single error handler at
     * the end. That handler hides the loading dialog, shows a toast and closes the screen.
     */
    private void getActionRulesAndDetail() {
        Observable<ActionRules> actionRulesObservable = getDataLayer()
                .getOnlineExamGatewayService()
                .actionRules(mOnlineExamId, "online_exam_access");

        Observable<OnlineExamDetail> onlineExamDetailObservable = getDataLayer()
                .getOnlineExamGatewayService()
                .getOnlineExamDetail(mOnlineExamId);

        // Built up front but only subscribed into the chain by the second flatMap, and only when
        // AI tips are enabled.
        Observable<PluginConfig> aiConfigObservable = ServiceManager
                .getOnlineExamApi().getPluginConfig(mOnlineExamId, 0);

        // zip waits until both requests have emitted and pairs their first values, so the routing
        // below always sees rules and detail from the same load.
        Observable
                .zip(actionRulesObservable, onlineExamDetailObservable,
                        new Func2<ActionRules, OnlineExamDetail, ZipContainer<ActionRules, OnlineExamDetail>>() {
                            @Override
                            public ZipContainer<ActionRules, OnlineExamDetail> call
                                    (final ActionRules actionRules, final OnlineExamDetail onlineExamDetail) {
                                return new ZipContainer<>(actionRules, onlineExamDetail);
                            }
                        }).flatMap(new Func1<ZipContainer<ActionRules, OnlineExamDetail>, Observable<ZipContainer<ActionRules, OnlineExamDetail>>>() {
                    @Override
                    public Observable<ZipContainer<ActionRules, OnlineExamDetail>> call
                            (final ZipContainer<ActionRules, OnlineExamDetail> zipContainer) {

                        if (zipContainer != null) {
                            OnlineExamDetail onlineExamDetail = zipContainer.getF();
                            // User status 3 is rewritten to 2 when the session's saved paper
                            // answer has status 0. Checks further down then see the rewritten
                            // value.
                            if (onlineExamDetail != null && onlineExamDetail.getPeriodicExamUserStatus() == 3) {
                                UserExamSession userExamSession = onlineExamDetail.getUserExamSession();
                                if (userExamSession != null) {
                                    // toBlocking().first() blocks the current thread until the
                                    // answer service emits. If it completes empty, first() throws,
                                    // and that error goes to the error handler.
                                    UserPaperAnswer userPaperAnswer = getDataLayer().getAnswerService().getUserPaperAnswer
                                            (userExamSession.getUserExamSessionId()).toBlocking().first();

                                    if (userPaperAnswer != null && userPaperAnswer.getStatus() == 0) {
                                        onlineExamDetail.setPeriodicExamUserStatus(2);
                                        zipContainer.setF(onlineExamDetail);
                                    }
                                }
                            }
                        }

                        return Observable.just(zipContainer);
                    }
                }).flatMap(new Func1<ZipContainer<ActionRules, OnlineExamDetail>, Observable<PluginConfig>>() {
                    @Override
                    public Observable<PluginConfig> call
                            (final ZipContainer<ActionRules, OnlineExamDetail> zipContainer) {

                        // Saved to the field as a side effect because the value this flatMap
                        // returns replaces the pair with a PluginConfig.
                        mZipContainer = zipContainer;

                        AIManager.getInstance()
                                .setIsShow3DCharacter(BizViewUtil.aiCharacterEnabled(zipContainer.getF().getBizViewConfig()));

                        boolean isAiTipEnabled = BizViewUtil.aiTipEnabled(zipContainer.getF().getBizViewConfig());
                        AIManager.getInstance().setIsAiTipEnabled(isAiTipEnabled);

                        // When tips are off, a single null is emitted in place of the config
                        // request. addLocalPluginConfig passes it through, and the subscriber
                        // never uses it on that path.
                        return isAiTipEnabled ? aiConfigObservable : Observable.just(null);
                    }
                }).flatMap(new Func1<PluginConfig, Observable<PluginConfig>>() {
                    @Override
                    public Observable<PluginConfig> call(final PluginConfig pluginConfig) {

                        return Observable.just(addLocalPluginConfig(pluginConfig));
                    }
                }).compose(this.<PluginConfig>applyIoSchedulers())
                .subscribe(new Action1<PluginConfig>() {
                    @Override
                    public void call(final PluginConfig pluginConfig) {

                        if (mZipContainer == null) {
                            CommonErrorUtil.showDefaultErrorToast();

                        } else {
                            // handleAction decides whether the access rules take over. Only when
                            // it returns false does this screen go on to the AI setup and exam
                            // routing.
                            ActionRules actionRules = mZipContainer.getT();
                            mOnlineExamDetail = mZipContainer.getF();
                            if (!ActionRuleUtil.handleAction(OnlineSkipPrepareActivity.this, actionRules)) {
                                boolean isAiTipEnabled = BizViewUtil.aiTipEnabled(mZipContainer.getF().getBizViewConfig());

                                // AIManager is initialised with the config, now holding the local
                                // items, before either the guide page or checkExam runs.
                                if (isAiTipEnabled) {
                                    AIManager.getInstance().init(pluginConfig);
                                    if (!mIgnoreAiGuide) {
                                        goAiGuide();
                                        // Returning here skips checkExam, so the guide page
                                        // replaces the exam flow for this launch.
                                        return;
                                    }
                                }
                                checkExam();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoading();
                        ErrorHandlerUtil.showErrorToast(throwable);
                        finish();
                    }
                });
    }

    /**
     * Appends eleven local tip items of types 100 to 110, in that order, to the server's list.
     * Eight have a notice string; types 105, 107 and 110 get only a type. The config is changed in
     * place, and a null config comes back unchanged. Each call appends again, so one config passed
     * twice would hold the items twice.
     */
    private PluginConfig addLocalPluginConfig(final PluginConfig pluginConfig) {
        if (pluginConfig == null) {

            return pluginConfig;
        } else {
            List<PluginConfigItem> pluginConfigItems = pluginConfig.getConfigItems();
            // If the server sent no list, a fresh list is created and set on pluginConfig, so the
            // returned config holds the local items.
            if (pluginConfigItems == null) {
                pluginConfigItems = new ArrayList<>();
                pluginConfig.setConfigItems(pluginConfigItems);
            }
            // 追加本地AI提示配置（类型100~110）
            PluginConfigItem firstAnswer = new PluginConfigItem();
            firstAnswer.setType(100);
            firstAnswer.setNotice(getString(R.string.ele_exp_ped_notice_first_answer));
            pluginConfigItems.add(firstAnswer);

            PluginConfigItem goOnAnswering = new PluginConfigItem();
            goOnAnswering.setType(101);
            goOnAnswering.setNotice(getString(R.string.ele_exp_ped_notice_go_on_answering));
            pluginConfigItems.add(goOnAnswering);

            PluginConfigItem waitForMark = new PluginConfigItem();
            waitForMark.setType(102);
            waitForMark.setNotice(getString(R.string.ele_exp_ped_notice_wait_for_mark));
            pluginConfigItems.add(waitForMark);

            PluginConfigItem back = new PluginConfigItem();
            back.setType(103);
            back.setNotice(getString(R.string.ele_exp_ped_notice_back_1));
            pluginConfigItems.add(back);

            PluginConfigItem fullScore = new PluginConfigItem();
            fullScore.setType(104);
            fullScore.setNotice(getString(R.string.ele_exp_ped_notice_full_score));
            pluginConfigItems.add(fullScore);

            PluginConfigItem resultWaitForMark = new PluginConfigItem();
            resultWaitForMark.setType(105);
            pluginConfigItems.add(resultWaitForMark);

            PluginConfigItem firstWrong = new PluginConfigItem();
            firstWrong.setType(106);
            firstWrong.setNotice(getString(R.string.ele_exp_ped_notice_first_wrong));
            pluginConfigItems.add(firstWrong);

            PluginConfigItem newWrong = new PluginConfigItem();
            newWrong.setType(107);
            pluginConfigItems.add(newWrong);

            PluginConfigItem lastQuestion = new PluginConfigItem();
            lastQuestion.setType(108);
            lastQuestion.setNotice(getString(R.string.ele_exp_ped_notice_last_question));
            pluginConfigItems.add(lastQuestion);

            PluginConfigItem answerHalf = new PluginConfigItem();
            answerHalf.setType(109);
            answerHalf.setNotice(getString(R.string.ele_exp_ped_notice_answer_half));
            pluginConfigItems.add(answerHalf);

            PluginConfigItem newRight = new PluginConfigItem();
            newRight.setType(110);
            pluginConfigItems.add(newRight);

            return pluginConfig;
        }
    }

    private void goAiGuide() {
        final String resourceId = "/online_exam/guide";
        // The unified_url environment value is tried first; the exam gateway URL is the fallback.
        final String defaultHost = AppFactory.instance().getEnvironment("unified_url");
        Log.d("OnlineSkipPreActivity", "unified_url:" + defaultHost);
        String realUrl;
        if (TextUtils.isEmpty(defaultHost)) {
            String onlineExamGatewayUrl = ExpDataConfig.getInstance().getOnlineExamGatewayUrl();
            if (TextUtils.isEmpty(onlineExamGatewayUrl)) {
                // With neither host configured, the screen closes without opening any page.
                hideAndFinish();
                return;
            }
            // The gateway path skips the "/onlineexam" segment that the unified host needs. With
            // gateway G, the URL becomes G/online_exam/guide.
            realUrl = onlineExamGatewayUrl + resourceId;
        } else {
            // With host H, this gives H/onlineexam/online_exam/guide. Exam id E1 and app id A1
            // then turn it into H/onlineexam/online_exam/guide?online_exam_id=E1&sdp-app-id=A1.
            realUrl = defaultHost + "/onlineexam" + resourceId;
        }
        // add params
        realUrl += "?online_exam_id=" + mOnlineExamId;
        realUrl += "&sdp-app-id=" + AppFactory.instance().getEnvironment("appid");
        String urlWithoutMac = realUrl;

        //add mac
        realUrl += MacUtils.getEncoderAuthorization("&__mac=", realUrl);
        // Logs the URL as it was before the MAC suffix was added.
        Log.d("OnlineSkipPreActivity", "url=" + urlWithoutMac);
        ExpGoPageHelper.goPage(this, realUrl);
        hideAndFinish();
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        // The isShowing guard keeps a repeated call from showing the same dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Routes on the loaded detail. An ended exam, or one that needs enrolment, goes to the prepare
     * page. Otherwise an exam that allows answering and has no prepare page goes straight to
     * answering, by a new session or a resumed one. Every other case also ends on the prepare
     * page.
     */
    private void checkExam() {
        if (mOnlineExamDetail == null || mOnlineExamDetail.getOnlineExam() == null) {
            CommonErrorUtil.showDefaultErrorToast();
            hideAndFinish();

        } else {
            // The exam's context id is stored globally before any routing, so whichever screen
            // opens next can read it.
            ExamContextIdUtil.getInstance().set(mOnlineExamDetail.getContextId());

            OnlineExamStatusWrapper status;
            if (mOnlineExamDetail.isExamEnd() || mOnlineExamDetail.isNeedEnroll()) {
                // 进入预览页
                hideAndFinish();
                OnlinePrepareActivity.launch(this,
                        new OnlinePrepareConfig.Builder()
                                .setOnlineExamId(mOnlineExamId)
                                .setType(OnlinePrepareConfig.Type.ONLINE)
                                .setOnlineExamDetail(mOnlineExamDetail)
                                .build());

            } else {
                // Only computed when the exam has not ended and needs no enrolment; both earlier
                // cases leave before this.
                status = OnlineExamStatusUtil.get(mOnlineExamDetail);

                if (status.isEnableResponse() && !mOnlineExamDetail.getOnlineExam().isShowPreparePage()) {
                    // 直接进入答题
                    if (mOnlineExamDetail.isNormal()) {
                        // isNormal means no session is in progress yet, so a new one is created;
                        // isContinue resumes the session held in the detail. If neither holds,
                        // this branch opens no screen.
                        createSession();

                    } else if (mOnlineExamDetail.isContinue()) {
                        continueResponse(mOnlineExamDetail.getUserExamSession());
                    }

                } else {
                    // 进入预览页
                    hideAndFinish();
                    OnlinePrepareActivity.launch(this,
                            new OnlinePrepareConfig.Builder()
                                    .setOnlineExamId(mOnlineExamId)
                                    .setType(OnlinePrepareConfig.Type.ONLINE)
                                    .setOnlineExamDetail(mOnlineExamDetail)
                                    .build());
                }
            }
        }
    }

    /**
     * The exam id comes from mOnlineExamDetail, so this must only run after the chain's subscriber
     * has set that field.
     */
    private void createSession() {
        String examId = mOnlineExamDetail.getExamId();
        if (examId == null) {
            CommonErrorUtil.showDefaultErrorToast();
            hideAndFinish();

        } else {
            // The request runs through applyIoSchedulers, the same way as the main chain, and both
            // callbacks close this screen on failure.
            getDataLayer()
                    .getExamService()
                    .createUserExamSession(examId)
                    .compose(this.<UserExamSession>applyIoSchedulers())
                    .subscribe(new Action1<UserExamSession>() {
                        @Override
                        public void call(UserExamSession userExamSession) {
                            if (userExamSession == null) {
                                CommonErrorUtil.showDefaultErrorToast();
                                hideAndFinish();

                            } else {
                                goStandardResponse(userExamSession);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Shows the throwable's own message here, not the default error toast
                            // used elsewhere.
                            showMessage(throwable.getMessage());
                            hideAndFinish();
                        }
                    });
        }
    }

    private void goStandardResponse(UserExamSession userExamSession) {
        hideAndFinish();
        // The response container is built from the session and the current exam detail, so
        // mOnlineExamDetail must still be set at this point.
        StandardResponseContainerConfig.Builder builder = OnlineExamConfig.getStandardResponseBuilder
                (userExamSession, mOnlineExamDetail, true);
        StandardResponseContainerActivity.launch(this, builder.build());
    }

    /**
     * Uses the session already attached to the exam detail instead of creating one. A missing
     * session is shown as a status error.
     */
    private void continueResponse(UserExamSession userExamSession) {
        if (userExamSession == null) {
            showMessage(R.string.ele_exp_ped_statue_error);
            hideAndFinish();

        } else {
            goStandardResponse(userExamSession);
        }
    }

    /**
     * Each exit path goes through here so the loading dialog is dismissed before the activity
     * closes.
     */
    private void hideAndFinish() {
        hideLoading();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the exit transition.
        overridePendingTransition(0, 0);
    }
}
