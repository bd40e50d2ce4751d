/*
 * Records every activity lifecycle callback except the save-instance-state one as a behavior
 * string and decides when to ask the IWorker to upload collected data. The constructor registers a
 * BehaviorRecorder and calls onPrepare once. An activity creation triggers a FOREGROUND upload if
 * the foreground throttle allows it. An activity stop triggers a BACKGROUND upload if the app
 * appears backgrounded and the background throttle allows it, or whenever immediate reporting is
 * configured. syncLoaderData packs the trigger and the network condition into a Strategy for
 * onUpload.
 */
package com.nd.apm.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.nd.apm.MafLog;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.bridge.behavior.BehaviorRecorder;
import com.nd.apm.lifecycle.strategy.ActivityStrategy;
import com.nd.apm.lifecycle.strategy.BackgroundSyncStrategy;
import com.nd.apm.lifecycle.strategy.ForegroundSyncStrategy;
import com.nd.apm.utils.AppUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * ================================================
 * 功能描述：应用生命周期检测
 * 〈l〉 onActivityPaused 界面被暂停
 * onActivityCreated && ForegroundSyncStrategy 前台检测 , 界面被创建 并超过规定时间
 * onActivityStopped && BackgroundSyncStrategy 后台检测 , 进入后台 并超过规定时间
 * 〈/l〉
 * ================================================
 */

@RequiresApi( api = Build.VERSION_CODES.ICE_CREAM_SANDWICH )
public class LifecycleDetector implements Application.ActivityLifecycleCallbacks {

    //点行为记录
    private BehaviorRecorder behavior;

    //发送数据的策略
    private static ActivityStrategy foregroundSyncStrategy;
    /**
     * Both throttles are static, so every detector in the process shares one set of timestamps;
     * each is created lazily with the first context passed in.
     */
    private static ActivityStrategy backgroundSyncStrategy;

    /**
     * Set by onPaused and cleared by onResumed, so it stays true only when a pause is not followed
     * by another activity resuming before the stop.
     */
    private boolean isBackground = false;

    private ILoaderBridge bridge;
    private IWorker iWorker;

    /**
     * Receives onPrepare once from the constructor and onUpload each time syncLoaderData decides
     * to send.
     */
    public interface IWorker {
        void onPrepare( Context context, ILoaderBridge bridge );

        void onUpload( Context context, ILoaderBridge bridge, Strategy strategy );
    }

    /**
     * Registers the recorder before onPrepare, so lifecycle strings are captured from the first
     * callback after this detector is registered.
     */
    public LifecycleDetector( @NonNull Context context, @NonNull ILoaderBridge bridge, @NonNull IWorker worker ) {
        this.bridge = bridge;
        this.iWorker = worker;

        this.behavior = new BehaviorRecorder( bridge );
        this.behavior.register();

        this.iWorker.onPrepare( context, bridge );
        if ( Boolean.FALSE ) {
            System.out.println( ImAppFix.class );
        }
    }

    /**
     * Saves entries such as "com.x.MainActivity -> onPaused", keyed by the activity's runtime
     * class name.
     */
    private void saveBehavior( Activity activity, String methodName ) {
        if ( activity == null || behavior == null ) {
            return;
        }
        behavior.saveBehaviorString( activity.getClass().getName() + " -> " + methodName );
    }

    /**
     * 校验 前台同步策略
     *
     * @param context 上下文
     * @return 是否能够同步
     */
    private boolean checkForegroundSyncStrategy( Context context ) {
        // Lazy creation means the first call always passes, because lastMillis starts at 0.
        if ( foregroundSyncStrategy == null ) {
            foregroundSyncStrategy = new ForegroundSyncStrategy( context );
        }
        return foregroundSyncStrategy.check();
    }

    /**
     * 校验 后台同步策略
     *
     * @param context 上下文
     * @return 是否能够同步
     */
    private boolean checkBackgroundSyncStrategy( Context context ) {
        if ( backgroundSyncStrategy == null ) {
            backgroundSyncStrategy = new BackgroundSyncStrategy( context );
        }
        return backgroundSyncStrategy.check();
    }

    @Override
    public void onActivityCreated( Activity activity, Bundle savedInstanceState ) {
        saveBehavior( activity, "onCreated" );

        // The throttle is consulted on every creation, so opening several activities within ten
        // minutes yields a single foreground upload.
        if ( checkForegroundSyncStrategy( activity.getApplication() ) ) {
            syncLoaderData( activity.getApplicationContext(), Strategy.Opportunity.FOREGROUND );
        }
    }

    @Override
    public void onActivityStarted( Activity activity ) {
        saveBehavior( activity, "onStarted" );
    }

    @Override
    public void onActivityResumed( Activity activity ) {
        saveBehavior( activity, "onResumed" );

        // A resume after a pause means the app stayed in front.
        isBackground = false;
    }

    @Override
    public void onActivityPaused( Activity activity ) {
        saveBehavior( activity, "onPaused" );

        // Navigation inside the app runs the old pause, the new activity's create, start and
        // resume, then the old stop; the resume clears this flag before that stop.
        isBackground = true;
    }

    @Override
    public void onActivityStopped( Activity activity ) {
        saveBehavior( activity, "onStopped" );

        // Short-circuit order matters: the background throttle only records a timestamp when
        // isBackground is true, and isReportImmediately forces an upload on every stop even during
        // in-app navigation.
        if ( ( isBackground && checkBackgroundSyncStrategy( activity.getApplication() ) ) || bridge.getPlutoApmConfig().isReportImmediately() ) {
            syncLoaderData( activity.getApplicationContext(), Strategy.Opportunity.BACKGROUND );
        }
    }

    /**
     * Intentionally records nothing, unlike the other callbacks.
     */
    @Override
    public void onActivitySaveInstanceState( Activity activity, Bundle outState ) {
    }

    @Override
    public void onActivityDestroyed( Activity activity ) {
        saveBehavior( activity, "onDestroyed" );
    }

    /**
     * 同步数据
     *
     * @param context          上下文
     * @param scheduleLifecycle 周期
     */
    private void syncLoaderData( Context context, Strategy.Opportunity scheduleLifecycle ) {
        // Without a worker nothing is sent and no Strategy is built.
        if ( iWorker != null ) {

            boolean isWifi = AppUtils.isWifi( context );
            boolean allowMobileSync = bridge.getPlutoApmConfig().isMobileSync();

            MafLog.log( "syncLoaderData " + scheduleLifecycle.name() + " , wifi is " + isWifi + " , allow Mobile is " + allowMobileSync );

            // Full quantity is chosen on Wi-Fi, or on mobile data when mobile sync is allowed. For
            // example, mobile data with mobile sync disabled gives false.
            boolean fullQuantity = ( allowMobileSync || isWifi );
            Strategy strategy = new Strategy.Builder().fullQuantity( fullQuantity ).state( scheduleLifecycle ).build();

            iWorker.onUpload( context, bridge, strategy );
        }
    }

    /**
     * Only the recorder is unregistered; the static throttles keep their last timestamps for later
     * detectors.
     */
    public void destroy() {
        this.behavior.unregister();
    }

}
