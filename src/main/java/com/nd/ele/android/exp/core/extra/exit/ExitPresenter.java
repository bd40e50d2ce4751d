/*
 * Saves unsubmitted answers when the user leaves the exam. start gets the answers still needing
 * submission and exits at once if there are none. Otherwise it shows the loading panel and either
 * submits now or, if AnswerController reports a submission already running, registers a
 * SubmitListener that checks the list again when that submission ends. submitAnswer marks the
 * controller as submitting, runs exitSubmit on the IO scheduler and handles the result on the UI
 * scheduler, reporting success or failure to the view. unSubscribe drops the pending subscription
 * and the listener.
 */
package com.nd.ele.android.exp.core.extra.exit;

import android.support.annotation.NonNull;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.data.state.ExpStateController;
import com.nd.ele.android.exp.core.data.state.answer.controller.AnswerController;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 退出时保存答案的实现类
 */
class ExitPresenter implements ExitContract.Presenter{

    private static final String TAG = "ExitPresenter";

    private final ExitContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final ProblemContext mProblemContext;
    private final ExpCoreConfig mExpCoreConfig;

    /**
     * Holds the save subscription so that unSubscribe can cancel it when the view detaches.
     */
    private CompositeSubscription mSubscriptions;

    ExitPresenter(@NonNull ExitContract.View view, @NonNull BaseSchedulerProvider schedulerProvider,
                  @NonNull ProblemContext problemContext, @NonNull ExpCoreConfig expCoreConfig) {
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mProblemContext = problemContext;
        mExpCoreConfig = expCoreConfig;

        mSubscriptions = new CompositeSubscription();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void start() {
        saveAnswer();
    }

    private void saveAnswer() {
        List<UserAnswerBody> userAnswerBodyList = ExpAnswerSubmitManager.getNeedSubmittedAnswerInfoList(mProblemContext);
        // A null or empty list means nothing needs saving, so the view exits without showing the
        // loading panel.
        if (userAnswerBodyList == null || userAnswerBodyList.isEmpty()) {
            mView.onExit();
        } else {
            mView.setLoadingIndicator(true);
            mView.setLoadingContent(R.string.ele_exp_core_loading_save_answer);

            // Starting a second submission while one is running is avoided by waiting for the
            // running one to finish.
            if (ExpStateController.getInstance().getAnswerController().isSubmitting()) {
                ExpLog.d(TAG, "Answer is submitting, waiting...");
                ExpStateController.getInstance().getAnswerController().setSubmitListener(new AnswerController.SubmitListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The list is fetched again because the running submission may have saved
                        // some or all of the answers found earlier.
                        List<UserAnswerBody> userAnswerBodyList = ExpAnswerSubmitManager.getNeedSubmittedAnswerInfoList(mProblemContext);
                        if (userAnswerBodyList == null || userAnswerBodyList.isEmpty()) {
                            mView.onExit();
                        } else {
                            submitAnswer(userAnswerBodyList);
                        }
                    }
                });
            } else {
                submitAnswer(userAnswerBodyList);
            }
        }
    }

    private void submitAnswer(List<UserAnswerBody> userAnswerBodyList) {
        Observable<List<UserAnswerInfo>> observable = ExpStateController.getInstance().getAnswerController().exitSubmit(mProblemContext, mExpCoreConfig, userAnswerBodyList);
        // A null observable means no save request was built, so the view exits without saving.
        if (observable == null) {
            mView.onExit();
        } else {
            ExpLog.d(TAG, "Start submit answer");
            // Marked as submitting before subscribing, so any other save started meanwhile sees
            // the flag and waits.
            ExpStateController.getInstance().getAnswerController().startSubmit();  // 修改状态为正在提交
            Subscription subscription = observable.subscribeOn(mSchedulerProvider.io())   // 在IO线程执行
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<List<UserAnswerInfo>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(List<UserAnswerInfo> userAnswerInfos) {    // 在UI线程处理Response
                            // Both the success and error paths call forbidSubmit before notifying
                            // the view, so the controller ends in the same state whatever the
                            // outcome.
                            ExpStateController.getInstance().getAnswerController().forbidSubmit();    // 禁止提交
                            // A null result list is reported as a failed save.
                            if (userAnswerInfos != null) {
                                mView.onSaveSuccess();
                            } else {
                                mView.onSaveFail();
                            }
                        }
                    }, new Action1<Throwable>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void call(Throwable throwable) {     // 在UI线程处理异常
                            ExpStateController.getInstance().getAnswerController().forbidSubmit();    // 禁止提交
                            mView.onSaveFail();
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear() cancels the pending subscription but keeps the container usable.
            mSubscriptions.clear();
        }
        // Removes the listener so that a running submission that ends later cannot call back into
        // a detached view.
        ExpStateController.getInstance().getAnswerController().setSubmitListener(null);
    }

}
