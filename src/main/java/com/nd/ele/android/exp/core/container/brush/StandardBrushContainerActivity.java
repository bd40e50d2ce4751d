/*
 * Hosts a question-practice session. launch packs a StandardBrushContainerConfig into the intent.
 * On creation the activity builds a StandardBrushContainerPresenter, which shows the loading view
 * and hands back an ExpCoreConfig; the activity adds the paper player fragment from it and then
 * the title bar fragment. After that it reacts to bus events named with the ele.exp.core prefix:
 * player load success hides loading and forwards the start info to the title bar, load failure
 * shows a retry tip, and submit success or exit sends optional SDP events and closes the page. The
 * back key and the back-press event share one handler, which asks through the exit dialog only
 * once the player has loaded.
 */
package com.nd.ele.android.exp.core.container.brush;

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
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.helper.ExpSdpEventHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.exit.ExitDialogFragment;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarConfig;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.sdp.imapp.fix.ImAppFix;

public class StandardBrushContainerActivity extends BaseCoreCompatActivity implements StandardBrushContainerContract.View {
    /**
     * 日志标签
     */
    public static final String TAG = "ResponseContainerFragment";
    private static final String CONTAINER_CONFIG = "container_config";
    @Restore(CONTAINER_CONFIG)
    private StandardBrushContainerConfig mContainerConfig;

    private LoadingAndTipView mViewLoadingAndTip;

    private StandardBrushContainerContract.Presenter mPresenter;

    /**
     * Set by showPaperPlayerFragment during the presenter's start and null until then; read later
     * by the title bar setup and by the exit dialog.
     */
    private ExpCoreConfig mExpCoreConfig;
    /**
     * Becomes true only on the player's load-success event; it decides whether back shows the exit
     * dialog or just finishes the page.
     */
    private boolean mPaperPlayerLoadSuccess;

    public StandardBrushContainerActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 容器页跳转
     *
     * @param context         上下文
     * @param brushContainerConfig 容器页配置参数
     */
    public static void launch(Context context, StandardBrushContainerConfig brushContainerConfig) {
        // A null config is logged and dropped, so no activity is started.
        if (brushContainerConfig == null) {
            ExpLog.e("StandardBrushContainerActivity#launch()", "brushContainerConfig is null.");
            return;
        }
        final Intent intent = new Intent(context, StandardBrushContainerActivity.class);

        final Bundle bundle = new Bundle();
        bundle.putSerializable(CONTAINER_CONFIG, brushContainerConfig);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: initPresenter runs start synchronously, which calls back into
        // showPaperPlayerFragment and sets mExpCoreConfig, and showTitleBarFragment dereferences
        // that field, so swapping the last two calls would throw.
        initView();
        initPresenter();
        showTitleBarFragment();
    }

    private void initView() {
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
    }

    private void initPresenter() {
        mPresenter = new StandardBrushContainerPresenter(
                this,
                ExpDataLayerHelper.INSTANCE.getDataLayer(),
                mContainerConfig,
                SchedulerProvider.getInstance()
        );

        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the presenter's subscriptions each time the page leaves the foreground; the
        // presenter object itself is kept, so a later start still works.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void showTitleBarFragment() {
        // Paging and the submit-paper button state come from the ExpCoreConfig built by the
        // presenter, while session, warning event and time come straight from the container
        // config.
        final Fragment fragment = ResponseTitleBarFragment.newInstance(
                new ResponseTitleBarConfig.Builder()
                        .setSessionId(mContainerConfig.getSessionId())
                        .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                        .setTime(mContainerConfig.getExerciseTime())
                        .setPagingEnabled(mExpCoreConfig.isPagingEnable())
                        .setDismissSubmitPaperBtn(mExpCoreConfig.getFloatBtnConfig().isDismissSubmitPaper())
                        .build());
        addFragment(fragment, R.id.fl_title_bar);
    }

    @Override
    public void showPaperPlayerFragment(ExpCoreConfig expCoreConfig) {
        mExpCoreConfig = expCoreConfig;

        final Fragment fragment = PaperPlayerFragment.newInstance(expCoreConfig);
        addFragment(fragment, R.id.fl_paper_player);
    }

    private void addFragment(Fragment fragment, @IdRes int containerViewId) {
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        // replace rather than add, so a second start (the retry path) swaps in a fresh player
        // fragment instead of stacking another one in the same container.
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
        // The retry listener reruns the presenter's start, which shows loading again and rebuilds
        // the player fragment from a new ExpCoreConfig.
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //拦截系统返回键，交由返回处理逻辑
            handleBackPressed();
            // Returning true consumes the back key, so the default back handling doesn't finish
            // the page alongside the handler.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void handleBackPressed() {
        // Before the player has loaded there is no session to lose, so the page closes directly;
        // afterwards the exit dialog gets the player config and the configured message.
        if (mPaperPlayerLoadSuccess) {
            ExitDialogFragment.showDialog(getSupportFragmentManager(), mExpCoreConfig, mContainerConfig.getExitDialogContent());
        } else {
            finish();
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        mPaperPlayerLoadSuccess = true;

        // 加载成功，隐藏 LoadingAndTip
        setLoadingIndicator(false);

        // Passes the start info on to the title bar under its own event name.
        EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", startAnswerInfo);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR")
    private void onPaperPlayerLoadError(ProblemErrorEntry errorEntry) {
        Throwable throwable = null;
        // A null entry leaves the throwable null, and the fail view receives it as is.
        if (errorEntry != null) {
            throwable = errorEntry.getThrowable();
        }
        showErrorIndicator(throwable);
    }

    @ReceiveEvents(name = "ele.exp.core.ON_SUBMIT_SUCCESS")
    private void onSubmitSuccess(UserPaperAnswer entity) {
        // 跳转到结果组件
        if (!TextUtils.isEmpty(mContainerConfig.getResultCmp())) {
            // Each step is skipped when its config string is null or empty; the page finishes in
            // every case.
            ExpGoPageHelper.goResult(this, mContainerConfig.getResultCmp(), entity);
        }

        // 发送 SDP 事件
        if (!TextUtils.isEmpty(mContainerConfig.getSubmitPaperSuccessSdpEvent())) {
            ExpSdpEventHelper.sendSubmitSuccess(this, mContainerConfig.getSubmitPaperSuccessSdpEvent(), mContainerConfig.getSessionId());
        }

        finish();
    }

    @ReceiveEvents(name = "ele.exp.core.ON_EXIT")
    private void onExit() {
        // With no exit SDP event configured, the exit only closes the page.
        if (!TextUtils.isEmpty(mContainerConfig.getExitSdpEvent())) {
            ExpSdpEventHelper.sendExit(this, mContainerConfig.getExitSdpEvent(), mContainerConfig.getSessionId());
        }
        finish();
    }
}
