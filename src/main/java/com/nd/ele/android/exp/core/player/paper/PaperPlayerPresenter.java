package com.nd.ele.android.exp.core.player.paper;

import android.os.Bundle;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.data.director.DramaResponseDirector;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerSubmitManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.state.ExpStateController;
import com.nd.ele.android.exp.core.provider.ExpPlayerEventProvider;
import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The paper player's presenter: a fresh problem context is filled by the configured director (the
 * answering director when none is named), the quiz pager is shown at the quiz the director names,
 * quizzes are made ready as the pager asks for them, and, with the answer dispatcher open, the
 * answers waiting to be sent are sent every save interval.
 */
class PaperPlayerPresenter implements PaperPlayerContract.Presenter {

    private static final String TAG = "PaperPlayerPresenter";
    private static final String KEY_CURRENT_POSITION = "PAPER_PLAYER_CURRENT_POSITION";

    private final PaperPlayerContract.View mView;
    private final ExpCoreConfig mExpCoreConfig;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private BaseDramaDirector mDirector;
    private ProblemContext mProblemContext;
    private int mCurrentPosition;
    private Subscription mDispatcher;

    PaperPlayerPresenter(PaperPlayerContract.View view, ExpCoreConfig expCoreConfig,
                         BaseSchedulerProvider schedulerProvider, Bundle savedInstanceState, DataLayer dataLayer) {
        mView = view;
        mExpCoreConfig = expCoreConfig;
        mSchedulerProvider = schedulerProvider;
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(KEY_CURRENT_POSITION);
        }
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        // a fresh cache and answer state for this paper
        ExpCacheManager.setInstance(new ExpCacheManager());
        ExpStateController.init();
        mProblemContext = new ProblemContext(mExpCoreConfig.getProblemType(), 0);
        ExpCacheManager.getInstance().setProblemContext(mProblemContext);
        mView.setProblemContext(mProblemContext);
        mDirector = createDirector();

        Subscription subscription = mDirector.start(mProblemContext)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer position) {
                        mCurrentPosition = position == null ? 0 : position;
                        mView.setLoadingIndicator(false);
                        mView.showQuizPlayer(mProblemContext.getCurrentQuizCount(), mCurrentPosition);
                        startAnswerDispatcher();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpLog.e(TAG, "start: " + throwable);
                        mView.showErrorIndicator(throwable);
                        ExpPlayerEventProvider.postPaperPlayerLoadError(new ProblemErrorEntry(throwable));
                    }
                });
        mSubscriptions.add(subscription);
    }

    private BaseDramaDirector createDirector() {
        Class<? extends BaseDramaDirector> directorClass = mExpCoreConfig.getDramaDirectorClass();
        if (directorClass != null) {
            try {
                return directorClass.getConstructor(ExpCoreConfig.class, Bundle.class)
                        .newInstance(mExpCoreConfig, new Bundle());
            } catch (Exception e) {
                ExpLog.e(TAG, "director " + directorClass.getName() + ": " + e);
            }
        }
        return new DramaResponseDirector(mExpCoreConfig, new Bundle());
    }

    /** Sends the answers waiting to be sent every save interval (seconds) while answering. */
    private void startAnswerDispatcher() {
        if (!mExpCoreConfig.isOpenAnswerDispatcher() || mDispatcher != null) {
            return;
        }
        long interval = mExpCoreConfig.getSaveAnswerIntervalTime();
        if (interval <= 0) {
            return;
        }
        mDispatcher = Observable.interval(interval, interval, TimeUnit.SECONDS, mSchedulerProvider.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        sendWaitingAnswers();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpLog.e(TAG, "dispatcher: " + throwable);
                    }
                });
        mSubscriptions.add(mDispatcher);
    }

    private void sendWaitingAnswers() {
        if (ExpStateController.getInstance().getAnswerController().isSubmitting()) {
            return;
        }
        List<UserAnswerBody> answers = ExpAnswerSubmitManager.getNeedSubmittedAnswerInfoList(mProblemContext);
        if (answers == null || answers.isEmpty()) {
            return;
        }
        Observable<List<UserAnswerInfo>> observable = ExpStateController.getInstance().getAnswerController()
                .timerSubmit(mProblemContext, mExpCoreConfig, answers);
        if (observable == null) {
            return;
        }
        ExpStateController.getInstance().getAnswerController().startSubmit();
        observable.toBlocking().subscribe(new Action1<List<UserAnswerInfo>>() {
            @Override
            public void call(List<UserAnswerInfo> userAnswerInfos) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ExpLog.e(TAG, "save answers: " + throwable);
            }
        });
    }

    @Override
    public void unSubscribe() {
        mSubscriptions.clear();
        mDispatcher = null;
    }

    @Override
    public void onDestroy() {
        unSubscribe();
    }

    @Override
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void onQuizPositionChange(int position) {
        mCurrentPosition = position;
        ExpCacheManager.getInstance().setStartAnswerInfoQuizPosition(position);
    }

    @Override
    public void postEvent(String eventName) {
        if ("exp.core.ON_RESET_PAPER_PLAYER".equals(eventName)) {
            unSubscribe();
            start();
        }
    }

    @Override
    public void postEvent(String eventName, final int position) {
        if (!"problem.core.ON_PREPARE_QUIZ".equals(eventName) || mDirector == null) {
            return;
        }
        Subscription subscription = mDirector.prepareQuiz(mProblemContext, position)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean ready) {
                        EventBus.postEventSticky("ele.exp.core.ON_PREPARE_QUIZ_READY", position);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpLog.e(TAG, "prepare quiz " + position + ": " + throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_POSITION, mCurrentPosition);
    }
}
