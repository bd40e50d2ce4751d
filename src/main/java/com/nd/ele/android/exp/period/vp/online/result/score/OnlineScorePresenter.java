/*
 * Loads an online exam's result from the gateway on the io scheduler and hands it to the view on
 * the ui scheduler. The config's skip-prepare flag decides whether a result-and-question-mark
 * request or a result-and-exam request is made. The loaded object is kept in a field that
 * getExamId, goStandardResponse and getPassModel read later, so those calls depend on a successful
 * start. clickResponse creates a new exam session and opens the standard response container. All
 * subscriptions are gathered in one CompositeSubscription, which unSubscribe clears.
 */
package com.nd.ele.android.exp.period.vp.online.result.score;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerActivity;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperManualMark;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.vp.online.util.OnlineExamConfig;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class OnlineScorePresenter implements OnlineScoreContract.Presenter {

    public static final String TAG = "OnlineScorePresenter";

    private final DataLayer mDataLayer;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final OnlineScoreContract.View mView;
    private final OnlineScoreActivity.Config mConfig;
    private CompositeSubscription mSubscriptions;
    /**
     * Set only in the success callback of getResultAndExam and null until then.
     */
    private PeriodicResultAndExam mResultAndExam;
    /**
     * Set only in the success callback of getResultAndQuestionMark. The response flow and the pass
     * model read it.
     */
    private PeriodicResultAndQuestionMark mResultAndQuestion;
    private int mRetryTimes;

    OnlineScorePresenter(DataLayer dataLayer, OnlineScoreContract.View view, BaseSchedulerProvider schedulerProvider, OnlineScoreActivity.Config config) {

        mDataLayer = dataLayer;

        mView = view;

        mSchedulerProvider = schedulerProvider;

        mConfig = config;

        mSubscriptions = new CompositeSubscription();

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    @Override
    public void start() {

        // The no-argument start sends the latest answer time by default.
        start(true);

    }

    @Override
    public void unSubscribe() {

        if (mSubscriptions != null) {

            // In RxJava, clear unsubscribes every added subscription but leaves the composite
            // usable, so a later start can add new requests to it.
            mSubscriptions.clear();

        }

    }

    /**
     * The user's latest answer time is sent only when isNeedTimeStamp is true; otherwise null is
     * passed to the gateway.
     */
    private void getResultAndExam(boolean isNeedTimeStamp) {

        mView.setLoadingIndicator(true);

        Subscription subscription = mDataLayer.getOnlineExamGatewayService()

                .getResultAndExam(mConfig.getSessionId(), isNeedTimeStamp ? mConfig.getUserLatestAnswerTime() : null).subscribeOn(mSchedulerProvider.io())

                .observeOn(mSchedulerProvider.ui())

                .subscribe(new Action1<PeriodicResultAndExam>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(PeriodicResultAndExam resultAndExam) {

                        // An empty payload is reported to the view as a business error rather than
                        // rendered.
                        if (resultAndExam == null) {
                            mView.showErrorIndicator(new ExpBizException());
                        } else {

                            // The hand-in analytics are recorded before any branching, so they are
                            // logged whether the screen refreshes or redirects.
                            collectDataHandInPaper(resultAndExam);

                            mResultAndExam = resultAndExam;

                            PeriodicExamSession.Exam exam = resultAndExam.getExam();
                            UserExamSession userExamSession = resultAndExam.getUserExamSession();
                            if (exam != null && userExamSession != null) {
                                MarkStrategy markStrategy = exam.getMarkStrategy();
                                // The view is redirected to the autonomous result page only when
                                // all of these hold: the mark strategy's subjective value is 2,
                                // there is no subjective score yet, and a manual-mark record
                                // exists. The return then skips refreshView.
                                if (markStrategy != null
                                        && markStrategy.getSubjectiveMarkStrategy() == 2
                                        && userExamSession.getSubjectiveScore() == null) {
                                    UserPaperManualMark userPaperManualMark = resultAndExam.getUserPaperManualMark();
                                    if (userPaperManualMark != null) {
                                        mView.gotoAutonomousResult(exam.getName(), userPaperManualMark.getId());
                                        return;
                                    }
                                }
                            }
                            // If the exam or the session is missing, or any redirect condition
                            // fails, the result is shown normally.
                            mView.refreshView(resultAndExam);

                        }

                    }

                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                        mView.showErrorIndicator(throwable);

                    }

                });

        mSubscriptions.add(subscription);

    }

    private void getResultAndQuestionMark(boolean isNeedTimestamp) {

        mView.setLoadingIndicator(true);

        Subscription subscription = mDataLayer.getOnlineExamGatewayService()
                .getOnlineResultAndQuestionMark(mConfig.getSessionId(), isNeedTimestamp ? mConfig.getUserLatestAnswerTime() : null, 0)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PeriodicResultAndQuestionMark>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(PeriodicResultAndQuestionMark resultAndQuestion) {

                        if (resultAndQuestion == null) {
                            mView.showErrorIndicator(new ExpBizException());
                        } else {

                            // Kept so that getExamId, goStandardResponse and getPassModel can use
                            // it after loading.
                            mResultAndQuestion = resultAndQuestion;
                            mView.refreshAIView(resultAndQuestion);

                        }

                    }

                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                        mView.showErrorIndicator(throwable);

                    }

                });

        mSubscriptions.add(subscription);


    }

    /**
     * Shows the response loading indicator. Each outcome of createSession hides it again.
     */
    public void clickResponse() {

        mView.showResponseLoading(true);

        createSession();

    }

    private void createSession() {

        // getExamId returns null if the question-mark result has not loaded.
        Subscription subscription = mDataLayer.getExamService().createUserExamSession(getExamId())

                .subscribeOn(mSchedulerProvider.io())

                .observeOn(mSchedulerProvider.ui())

                .subscribe(new Action1<UserExamSession>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(UserExamSession userExamSession) {

                        // A null session leaves the user on this page with a toast, and the
                        // loading indicator is hidden.
                        if (userExamSession == null) {

                            mView.showToast(AppContextUtil.getString(R.string.ele_exp_ped_statue_error));

                            mView.showResponseLoading(false);

                        } else {

                            goStandardResponse(userExamSession);

                        }

                    }

                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                        // On failure the exception message is shown as a toast, and the user stays
                        // on the page.
                        mView.showToast(throwable.getMessage());

                        mView.showResponseLoading(false);

                    }

                });

        mSubscriptions.add(subscription);

    }

    private void goStandardResponse(UserExamSession userExamSession) {

        // Combines the newly created session with the loaded question-mark result to configure the
        // response container.
        StandardResponseContainerConfig.Builder builder = OnlineExamConfig.getStandardResponseBuilder(userExamSession, mResultAndQuestion);

        StandardResponseContainerActivity.launch(mView.getActivity(), builder.build());

        mView.showResponseLoading(false);

        // Finishes the score page after launching the container, so it is no longer shown.
        mView.finish();

    }

    /**
     * Follows result, then session, then exam. It returns null as soon as any link is missing.
     */
    private String getExamId() {

        if (mResultAndQuestion != null) {

            PeriodicExamSession periodicExamSession = mResultAndQuestion.getPeriodicExamSession();

            if (periodicExamSession != null) {

                PeriodicExamSession.Exam exam = periodicExamSession.getExam();

                if (exam != null) {

                    return exam.getId();

                }

            }

        }

        return null;

    }


    /**
     * Reports the exam id, score and cost time to analytics. It does nothing if the result or its
     * session is null.
     */
    private void collectDataHandInPaper(PeriodicResultAndExam resultAndExam) {
        if (resultAndExam != null) {
            UserExamSession userExamSession = resultAndExam.getUserExamSession();
            if (userExamSession != null) {
                ExamPlayerAnalyticsUtil.handinpaperClick(
                        userExamSession.getExamId(),
                        userExamSession.getScore(),
                        userExamSession.getFixCostTime()
                );
            }
        }


    }

    @Override
    public void start(boolean isNeedTimestamp) {

        // The same flag also decides which stored result getPassModel reads, so the two must stay
        // in step.
        if (mConfig.isSkipPreparePage()) {

            getResultAndQuestionMark(isNeedTimestamp);

        } else {

            getResultAndExam(isNeedTimestamp);

        }
    }

    @Override
    public int getPassModel() {
        // Defaults to 0. Any exception from a missing link, for example mResultAndExam still null
        // before loading finishes, is swallowed, and 0 is returned.
        int passModel = 0;
        try {
            if (mConfig.isSkipPreparePage()) {
                passModel = mResultAndQuestion.getPeriodicExamSession().getExam().getPassModel();
            } else {
                passModel = mResultAndExam.getExam().getPassModel();
            }
        } catch (Exception ignored) {
            //if any null value ,don't care
        }
        return passModel;
    }
}
