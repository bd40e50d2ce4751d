/*
 * Turns the container config into the ExpCoreConfig that drives the paper player. start shows the
 * loading view and then, in the same call, builds the player config and gives it to the view,
 * which adds the player fragment. Some player settings are copied from the container config and
 * the rest are fixed values set here. unSubscribe, called from the activity's onStop, clears the
 * subscription set.
 */
package com.nd.ele.android.exp.core.container.brush;

import android.support.annotation.NonNull;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.subscriptions.CompositeSubscription;

/**
 * 习题容器页Presenter类，主要管理习题作答界面、Loading界面以及试卷加载失败界面显示的业务
 */
class StandardBrushContainerPresenter implements StandardBrushContainerContract.Presenter {
    /**
     * 日志标签
     */
    public static final String TAG = "ResponseContainerPresenter";
    private final StandardBrushContainerContract.View mView;

    private final StandardBrushContainerConfig mContainerConfig;

    private final DataLayer mDataLayer;
    private final BaseSchedulerProvider mSchedulerProvider;

    private CompositeSubscription mSubscriptions;

    /**
     * 构造器
     *
     * @param view              View
     * @param dataLayer         数据层
     * @param containerConfig   试卷作答界面配置对象
     * @param schedulerProvider 调度器
     */
    StandardBrushContainerPresenter(@NonNull StandardBrushContainerContract.View view,
                                    @NonNull DataLayer dataLayer,
                                    @NonNull StandardBrushContainerConfig containerConfig,
                                    @NonNull BaseSchedulerProvider schedulerProvider) {
        mView = view;
        mDataLayer = dataLayer;
        mContainerConfig = containerConfig;
        mSchedulerProvider = schedulerProvider;
        mSubscriptions = new CompositeSubscription();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void start() {
        // Loading goes up first; the activity hides it only when the player reports load success,
        // so it stays visible while the player loads.
        mView.setLoadingIndicator(true);

        showPaperPlayer();
    }

    private void showPaperPlayer() {
        // The answer-card flag comes from the floating button config, not from the container's own
        // flag, and stays false when that config is null.
        boolean dissmissAnswerCard = false;     // 默认是 false，不隐藏答题卡
        ExpFloatBtnConfig config = mContainerConfig.getFloatBtnConfig();
        if (config != null) {
            dissmissAnswerCard = config.isDismissAnswerCard();
        }

        // Problem type, next-question delay, submit config, blank-right auto-next and result mode
        // are fixed here; the remaining settings pass through from the container config.
        ExpCoreConfig expCoreConfig = new ExpCoreConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setProblemType(3)
                .setNextQuizDelayMs(0L)
                .setSubmitConfig(new SubmitConfig(2, new MarkStrategy(1, 1)))
                .setBlankRightResultAndAutoNext(true)
                .setShowFloatingBtn(mContainerConfig.isShowFloatingBtn())
                .setFloatBtnConfig(mContainerConfig.getFloatBtnConfig())
                .setCanAutoChangePage(mContainerConfig.getIsCanAutoChangePage())
                .setIsShowNextBtn(mContainerConfig.isShowNextBtn())
                .setPagingEnable(mContainerConfig.getPagingEnable())
                .setAllDoneSubmitNoConfirm(mContainerConfig.isAllDoneSubmitNoConfirm())
                .setIsMarkCando(mContainerConfig.isMarkCando())
                .setResultMode(0)
                .setDismissAnswerCard(dissmissAnswerCard)
                .setSubmitEvent(mContainerConfig.getSubmitEvent())
                .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                .setExerciseTime(mContainerConfig.getExerciseTime())
                .build();
        // The view stores this config and adds the player fragment, and the title bar and exit
        // dialog read the stored config later.
        mView.showPaperPlayerFragment(expCoreConfig);
    }

    @Override
    public void unSubscribe() {
        // clear() drops current subscriptions but leaves the composite usable, so the presenter
        // can keep working after onStop.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
