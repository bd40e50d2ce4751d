/*
 * Drives the answer container screen. Start shows the loading indicator, brings server time up to
 * date when the title timer is enabled, and then turns the container config into an ExpCoreConfig
 * that the view uses to show the paper player. Control runs from start to the time sync to
 * showPaperPlayer, which reads the paper parts from the prepare data. A failed or non-positive
 * server time ends at the view's error indicator instead of the player.
 */
package com.nd.ele.android.exp.core.container.response;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.android.ele.timer.core.GetTimeable;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

class StandardResponseContainerPresenter implements StandardResponseContainerContract.Presenter {

    public static final String TAG = "ResponseContainerPresenter";

    private final StandardResponseContainerContract.View mView;

    private final DataLayer mDataLayer;

    private final StandardResponseContainerConfig mContainerConfig;

    private final BaseSchedulerProvider mSchedulerProvider;

    private CompositeSubscription mSubscriptions;

    StandardResponseContainerPresenter(StandardResponseContainerContract.View view
            , DataLayer dataLayer
            , StandardResponseContainerConfig containerConfig
            , BaseSchedulerProvider schedulerProvider) {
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
        mView.setLoadingIndicator(true); // 初始化加载

        // The player appears only after this step, either at once or from the time callback.
        syncTimerAndShowPaperPlayer();
    }

    private void syncTimerAndShowPaperPlayer() {
        // init time calibration
        if (mContainerConfig.isTitleShowTimer() && !ServerTimeUtils.isHasInit()) {
            // Skipped when ServerTimeUtils already reports initialization, so the answer-service
            // time source registered here is used only on first setup.
            ServerTimeUtils.init(AppContextUtil.getContext(), new GetTimeable() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public long queryTime() {
                    return mDataLayer.getAnswerService().getServerTime();
                }
            });
        }

        // When the title timer is off or the timer is already ready, the else branch shows the
        // player without waiting.
        if (mContainerConfig.isTitleShowTimer() && !ServerTimeUtils.isTimerReady()) {
            ServerTimeUtils.updateTime(new ServerTimeUtils.QueryTimeTask.QueryTimeCallback() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onDoSuccess(Long date) {
                    // A timestamp of 0 or below counts as failure, so a returned 0 shows the
                    // server-time error instead of the player.
                    if (date > 0) {
                        showPaperPlayer();
                    } else {
                        mView.showErrorIndicator(
                                new ExpBizException(AppContextUtil.getString(R.string
                                        .ele_exp_data_server_time_error)));
                    }
                }

                @Override
                public void onDoFail(Throwable throwable) {
                    // The throwable is printed and passed to the view, so the player is not shown
                    // after a failed time query.
                    throwable.printStackTrace();
                    mView.showErrorIndicator(throwable);
                }
            });
        } else {
            showPaperPlayer();
        }
    }

    private void showPaperPlayer() {
        /*
         * 右到左布局下的在线考试（题型为 1）禁止滑动翻页
         */
        boolean pagingEnable = mContainerConfig.getPagingEnable();
        // Worked case: pagingEnable true from the config, an RTL layout, an online exam and
        // problem type 1 give false; with problem type 2 or a left-to-right layout, the config
        // value passes through unchanged.
        if (RtlUtil.isRtl() && mContainerConfig.isOnlineExam() && mContainerConfig.getProblemType() == 1) {
            pagingEnable = false;
        }
        ExpCoreConfig expCoreConfig = new ExpCoreConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setUserPaperAnswerId(mContainerConfig.getUserPaperAnswerId())
                .setPeriodicExamId(mContainerConfig.getPeriodicExamId())
                .setPaperParts(getPaperParts())
                .setDramaDirectorClass(mContainerConfig.getDramaDirectorClass())
                .setProblemType(mContainerConfig.getProblemType())
                .setShowFloatingBtn(mContainerConfig.isShowFloatingBtn())
                .setOpenAnswerDispatcher(mContainerConfig.isOpenAnswerDispatcher())
                .setResponseDescribe(mContainerConfig.getResponseDescribe())
                .setFloatBtnConfig(mContainerConfig.getFloatBtnConfig())
                .setExamName(mContainerConfig.getExamName())
                .setCanAutoChangePage(mContainerConfig.getIsCanAutoChangePage())
                .setIsShowNextBtn(mContainerConfig.isShowNextBtn())
                .setPagingEnable(pagingEnable)
                .setAllDoneSubmitNoConfirm(mContainerConfig.isAllDoneSubmitNoConfirm())
                .setIsMarkCando(mContainerConfig.isMarkCando())
                .setDismissAnswerCard(mContainerConfig.isDismissAnswerCard())
                .setIsShowNextBtn(mContainerConfig.isShowNextBtn())
                .setSubmitConfig(mContainerConfig.getSubmitConfig())
                .setResultMode(mContainerConfig.getResultShowMode())
                .setSubmitEvent(mContainerConfig.getSubmitEvent())
                .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                .setExerciseTime(mContainerConfig.getExerciseTime())
                .setSaveAnswerIntervalTime(mContainerConfig.getSaveAnswerIntervalTime())
                .setIsDelayUpload(mContainerConfig.isDelayUpload())
                .build();
        mView.showPaperPlayerFragment(expCoreConfig);
    }

    private List<Paper.Part> getPaperParts() {
        // Prepare takes precedence over continue-prepare: if a Prepare exists but its paper is
        // null, the result is null and the continue-prepare data is not tried.
        Paper paper = null;
        if (mContainerConfig.getPrepare() != null) {
            paper = mContainerConfig.getPrepare().getPaper();
        } else if (mContainerConfig.getContinuePrepare() != null) {
            paper = mContainerConfig.getContinuePrepare().getPaper();
        }
        // Null is also returned when neither source is present, and that null reaches
        // ExpCoreConfig as the paper parts.
        return paper == null ? null : paper.getParts();
    }

    @Override
    public void unSubscribe() {
        // Clearing rather than unsubscribing the composite keeps it usable for subscriptions added
        // later.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
