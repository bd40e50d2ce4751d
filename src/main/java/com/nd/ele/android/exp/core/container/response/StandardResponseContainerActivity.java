/*
 * Hosts one answering session: a title bar fragment on top and a paper player fragment that the
 * presenter adds once it has built an ExpCoreConfig. launch() stores the container config in
 * ExpConfigManager and passes only the session id in the intent; afterCreate looks the config back
 * up, resets PrepareDataCache, binds the loading view, starts the presenter and adds the title
 * bar. After that, control arrives through the View contract methods and through event bus events
 * for player load success or error, submit success, exit and back press. mPaperPlayerLoadSuccess,
 * set by the load-success event, decides what the back key does.
 */
package com.nd.ele.android.exp.core.container.response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.helper.ExpSdpEventHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.exit.ExitDialogFragment;
import com.nd.ele.android.exp.core.extra.titlebar.OnlineResponseTitleBarFragment;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarConfig;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 作答容器
 */
public final class StandardResponseContainerActivity extends BaseCoreCompatActivity implements StandardResponseContainerContract.View {
    public static final String TAG = "StandardResponseContainerActivity";

    private LoadingAndTipView mViewLoadingAndTip;

    private StandardResponseContainerConfig mContainerConfig;
    private StandardResponseContainerContract.Presenter mPresenter;
    /**
     * Stays false until the load-success event arrives; until then the back key closes the screen
     * instead of offering submit or exit.
     */
    private boolean mPaperPlayerLoadSuccess;
    /**
     * Null until the presenter calls showPaperPlayerFragment; the exit dialog receives this value.
     */
    private ExpCoreConfig mExpCoreConfig;
    private ProblemContext mProblemContext;

    public StandardResponseContainerActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 启动标准作答容器页面
     *
     * @param context activity
     */
    public static void launch(Context context, StandardResponseContainerConfig containerConfig) {
        // Opens the "core_response" mark that onPaperPlayerLoadSuccess closes with iEnd. It is
        // opened before the null check, so a null config leaves it open.
        ConsumeUtils.iStart("core_response");
        ConsumeUtils.iStart("core_response_on_create");

        // With a null config no activity is started and nothing is stored.
        if (containerConfig == null) {
            ExpLog.e(TAG, "launch():responseContainerConfig is null.");
            return;
        }

        // The config object goes into ExpConfigManager, not into the intent; afterCreate gets it
        // back by session id.
        ExpConfigManager.getInstance().setResponseConfig(containerConfig);
        Intent intent = new Intent(context, StandardResponseContainerActivity.class);
        intent.putExtra("SESSION_ID", containerConfig.getSessionId());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        String sessionId = getIntent().getStringExtra("SESSION_ID");
        mContainerConfig = ExpConfigManager.getInstance().getResponseConfig(sessionId);
        // A failed lookup shows the load-failure message and finishes before any view, presenter
        // or fragment is set up. Every later method therefore runs only with a non-null
        // mContainerConfig.
        if (mContainerConfig == null) {
            showMessage(R.string.ele_exp_core_load_quiz_fail);
            finish();
            return;
        }
        // initView runs before initPresenter so that mViewLoadingAndTip is bound before the
        // presenter's start can reach setLoadingIndicator or showErrorIndicator, which both
        // dereference it.
        initPrepareCache();
        initView();
        initPresenter();
        showTitleBarFragment();
    }

    private void initView() {
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        mPresenter = new StandardResponseContainerPresenter(this,
                ExpDataLayerHelper.INSTANCE.getDataLayer(),
                mContainerConfig,
                SchedulerProvider.getInstance());
        mPresenter.start();
    }

    /**
     * init() clears data left by an earlier session before both values are copied. Either value
     * may be null, and both may be set. The log line picks prepare first: with both present it
     * logs goPrepareResponse; with neither it logs goStandardResponse.
     */
    private void initPrepareCache() {
        PrepareDataCache.init();
        PrepareDataCache.getInstance().setPrepare(mContainerConfig.getPrepare());
        PrepareDataCache.getInstance().setContinuePrepare(mContainerConfig.getContinuePrepare());

        if (mContainerConfig.getPrepare() != null) {
            ExpLog.iLocal(TAG, "action=goPrepareResponse");
        } else if (mContainerConfig.getContinuePrepare() != null) {
            ExpLog.iLocal(TAG, "action=goContinuePrepareResponse");
        } else {
            ExpLog.iLocal(TAG, "action=goStandardResponse");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // mPresenter is null when afterCreate finished early on a missing config.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServerTimeUtils.onDestroy();
        // Releases the prepare data filled in initPrepareCache.
        PrepareDataCache.destroy();
    }

    private void showTitleBarFragment() {
        Fragment fragment;
        // Only an online exam whose problem type is 1 gets the online title bar; every other case
        // gets the standard one. Both receive the same session id, end-time warning event and
        // exercise time.
        if (mContainerConfig.isOnlineExam() && mContainerConfig.getProblemType() == 1) {
            fragment = OnlineResponseTitleBarFragment.newInstance(new ResponseTitleBarConfig.Builder()
                    .setSessionId(mContainerConfig.getSessionId())
                    .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                    .setTime(mContainerConfig.getExerciseTime())
                    .build());
        } else {
            fragment = ResponseTitleBarFragment.newInstance(new ResponseTitleBarConfig.Builder()
                    .setSessionId(mContainerConfig.getSessionId())
                    .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                    .setTime(mContainerConfig.getExerciseTime())
                    .build());
        }
        addFragment(fragment, R.id.fl_title_bar);
    }

    @Override
    public void showPaperPlayerFragment(ExpCoreConfig expCoreConfig) {
        // Kept so the exit dialog in handleBackPressed can be given the same config the player
        // runs with.
        mExpCoreConfig = expCoreConfig;
        Fragment fragment = PaperPlayerFragment.newInstance(expCoreConfig, mContainerConfig.isOnlineExam());
        addFragment(fragment, R.id.fl_paper_player);
    }

    private void addFragment(Fragment fragment, @IdRes int containerViewId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out whatever fragment the container already holds, so a second call for
        // the same container does not stack fragments.
        ft.replace(containerViewId, fragment);
        ft.commit();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }

    @Override
    public void showErrorIndicator(Throwable throwable) {
        // Retry calls the presenter's start again, the same call used at creation. The throwable
        // passed in may be null when the error event carried no entry.
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onRetry() {
                mPresenter.start();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the system's default back handling never runs;
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Also runs when the ON_BACK_PRESS event is posted. Once the player has loaded, back either
     * posts a manual submit or shows the exit dialog, depending on the config. Before that, it
     * finishes the screen and hides the 3D character.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void handleBackPressed() {
        if (mPaperPlayerLoadSuccess) {
            if (mContainerConfig.isPressBackIsSubmit()) {
                ExpExtraEventProvider.postManualSubmit();
            } else {
                ExitDialogFragment.showDialog(getSupportFragmentManager(), mExpCoreConfig, mContainerConfig.getExitDialogContent());
            }
        } else {
            finish();
            AIManager.getInstance().hide3dCharacter();
        }
    }

    /**
     * Closes the "core_response" mark, enables the loaded-state back handling and hides the
     * loading view. It then passes the same StartAnswerInfo to the title bar to show it and, only
     * when the config asks for a timer, to start the title bar timer.
     */
    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        ConsumeUtils.iEnd("core_response");
        mPaperPlayerLoadSuccess = true;
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();

        setLoadingIndicator(false);

        EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", startAnswerInfo);

        if (mContainerConfig.isTitleShowTimer()) {
            EventBus.postEvent("ele.exp.core.START_TITLE_BAR_TIMER", startAnswerInfo);
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR")
    private void onPaperPlayerLoadError(ProblemErrorEntry errorEntry) {
        // A null error entry still shows the failure view, with a null throwable.
        Throwable throwable = null;
        if (errorEntry != null) {
            throwable = errorEntry.getThrowable();
        }
        showErrorIndicator(throwable);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_SUBMIT_SUCCESS")
    private void onSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        if (!TextUtils.isEmpty(mContainerConfig.getResultCmp())) {
            ExpGoPageHelper.goResult(this, mContainerConfig.getResultCmp(), userPaperAnswer);
        }

        if (!TextUtils.isEmpty(mContainerConfig.getSubmitPaperSuccessSdpEvent())) {
            ExpSdpEventHelper.sendSubmitSuccess(this, mContainerConfig.getSubmitPaperSuccessSdpEvent(), mContainerConfig.getSessionId());
        }
        finish();
    }

    @ReceiveEvents(name = "ele.exp.core.ON_EXIT")
    private void onExit() {
        if (!TextUtils.isEmpty(mContainerConfig.getExitSdpEvent())) {
            ExpSdpEventHelper.sendExit(this, mContainerConfig.getExitSdpEvent(), mContainerConfig.getSessionId());
        }
        finish();
        AIManager.getInstance().hide3dCharacter();
    }
}
