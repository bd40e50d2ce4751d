/*
 * Decides whether to show a list header asking the user to allow background running, and wires up
 * its two buttons. initBgPrivilegeHeader builds a keep-alive URL from the chat list component,
 * filling in the device brand, model and OS release. Only when the page framework accepts that URL
 * does it run a chain on the IO scheduler that reads two shared-preference values and, if they
 * allow, asks CustomOnDetectBeKilledListener whether the app was killed. A true result reaches the
 * main thread and reveals the header, and both header buttons write back to the same preferences
 * to hold back later prompts.
 */
package com.nd.module_im.im.util;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.smartcan.appfactory.AppFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class BgPermissionHelper {

    public static final String KEY_BG_PERMISSION_HELP_CANCEL_BY_USER = "bgPrivilegeCancelByUser";
    public static final String KEY_BG_PERMISSION_GOTO_SET_TIME = "bgPrivilegeGotoSetTime";
    /**
     * One day in milliseconds: 24*60*60*1000 = 86,400,000, which still fits in an int before it is
     * widened to long.
     */
    public static final long KEY_SHOW_BG_PERMISSION_HEADER_TIME_INTERVAL = 24 * 60 * 60 * 1000;//一天时间显示一次 后台运行权限引导

    /**
     * 保存用户手动关闭 后台运行权限设置引导
     */
    private static void saveBgPrivilgeCancelByUser(final boolean cancelByUser) {
        // Once true is stored, initBgPrivilegeHeader stops at its first check and never shows the
        // header again.
        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                IMSharedPrefUtils.saveBoolean(KEY_BG_PERMISSION_HELP_CANCEL_BY_USER, cancelByUser);
            }
        });
    }

    /**
     * 更新 上次跳转到引导后天运行权限页的时间
     */
    private static void updateBgPermissionGotoSetTime(final long updateTime) {
        // The stored timestamp starts the one-day quiet period that initBgPrivilegeHeader checks
        // before showing the header.
        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                IMSharedPrefUtils.saveLong(KEY_BG_PERMISSION_GOTO_SET_TIME, updateTime);
            }
        });
    }
    /**
     * 初始化 引导 header
     */
    private static void initHeader(final View listView) {
        // The view passed in must contain rv_open_bg_permission, iv_cancel and
        // btn_open_permission_helper.
        final View root = listView.findViewById(R.id.rv_open_bg_permission);
        root.setVisibility(View.VISIBLE);

        listView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                root.setVisibility(View.GONE);
                saveBgPrivilgeCancelByUser(true);
            }
        });
        listView.findViewById(R.id.btn_open_permission_helper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is rebuilt at click time. If it is empty nothing opens and nothing is
                // logged, and if the framework rejects it only an error is logged. In every case
                // the header is hidden and the goto time is saved.
                String keepAliveUrl = getKeepAliveUrl();
                if(!TextUtils.isEmpty(keepAliveUrl)
                        && AppFactory.instance().getIApfPage().urlAvailable(keepAliveUrl)) {
                    AppFactory.instance()
                            .getIApfPage()
                            .goPage(v.getContext(), keepAliveUrl);
                } else if(!TextUtils.isEmpty(keepAliveUrl)) {
                    Log.e("keepAlive", "keepAlive Url is unvalid " + keepAliveUrl);
                }
                root.setVisibility(View.GONE);
                updateBgPermissionGotoSetTime(System.currentTimeMillis());
            }
        });
    }

    /**
     * Returns null when no URL is configured. Otherwise it replaces {brand}, {type} and {version}
     * with Build.BRAND, Build.MODEL and Build.VERSION.RELEASE, so a template ending in ?b={brand}
     * ends in ?b= followed by the device brand.
     */
    private static String getKeepAliveUrl() {
        String keepAliveUrl = CompPage_ChatList.getImKeepAliveUrl();
        if(TextUtils.isEmpty(keepAliveUrl)) {
            return null;
        }
        String brandParam = Build.BRAND;
        String typeParam = Build.MODEL;
        String versionParam = Build.VERSION.RELEASE;
        keepAliveUrl = keepAliveUrl.replace("{brand}", brandParam)
                .replace("{type}", typeParam)
                .replace("{version}", versionParam);
        return keepAliveUrl;
    }

    /**
     * 初始化 后台运行权限 header
     */
    public static void initBgPrivilegeHeader(final View listView) {
        String keepAliveUrl = getKeepAliveUrl();
        if(!TextUtils.isEmpty(keepAliveUrl)
                && AppFactory.instance().getIApfPage().urlAvailable(keepAliveUrl)) {
            // Only a BaseIMCompatActivity host lets the chain be bound to the activity's destroy
            // event. For any other context the chain runs without that binding.
            Activity activity = StyleUtils.contextWrapperToActivity(listView.getContext());
            BaseIMCompatActivity lifeEventActivity = null;
            if (activity instanceof BaseIMCompatActivity) {
                lifeEventActivity = (BaseIMCompatActivity) activity;
            }

            Observable<Boolean> tmp = Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    // The checks run in order: a stored user cancel suppresses the header for
                    // good, then a goto within the last day suppresses it, and only when both pass
                    // does the chain emit true.
                    boolean userCancel = IMSharedPrefUtils.getBoolean(KEY_BG_PERMISSION_HELP_CANCEL_BY_USER, false);
                    if(userCancel) {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                        return;
                    }
                    long gotoTime = IMSharedPrefUtils.getLong(KEY_BG_PERMISSION_GOTO_SET_TIME);
                    // Example: if the last goto was 10 hours ago, 36,000,000 < 86,400,000, so
                    // false is emitted.
                    if(System.currentTimeMillis() - gotoTime < KEY_SHOW_BG_PERMISSION_HEADER_TIME_INTERVAL) {
                        subscriber.onNext(false);
                        subscriber.onCompleted();
                        return;
                    }
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                }
            }).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(Boolean success) {
                    if(!success) {//当上述条件都满足的情况下才去检测是否被杀过
                        return Observable.just(success);
                    }
                    // The kill-detection observable is asked only after the preference checks
                    // pass, and the value it emits becomes the final decision.
                    return CustomOnDetectBeKilledListener.getBeKillObservable();
                }
            });
            if(null != lifeEventActivity) {
                tmp = tmp.compose(RxUtils.getActivityLifeCycleComposerOnDestory(lifeEventActivity));
            }
            // Only true values pass the filter. initHeader then runs on the main thread because it
            // touches views, and errors are only printed.
            tmp
                    .filter(new Func1<Boolean, Boolean>() {
                        @Override
                        public Boolean call(Boolean bekilled) {
                            //仅仅当bekilled == true 的时候初始化 header
                            return bekilled;
                        }
                    })
                    .onTerminateDetach()
                    .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Boolean beKilled) {
                            initHeader(listView);
                        }
                    });
            // Kill detection is started only inside the URL-available branch, right after the
            // subscription is in place.
            checkBekilled();
        }
    }

    private static void checkBekilled(){
        IMCore.instance.getQueryService().detectBeKilled();
    }
}
