/*
 * Turns a downloaded plugin file into an installed, preloaded RePlugin plugin, reported through an
 * Observable that does its work only when subscribed. On subscription it adds a temporary listener
 * to RePlugin's event callbacks when they are the wrapper type. It then verifies the file, may
 * uninstall an older package with another name, and calls RePlugin.install. The listener turns
 * RePlugin's success or failure event into onNext or onError and then removes itself. The emitted
 * PluginInfo goes through flatMap, which preloads it or, if an update is pending, registers a
 * screen-state receiver, and finally emits the caller's NDPluginInfo.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.install;

import android.text.TextUtils;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.callback.RepluginEventWrapperCallbacks;
import com.nd.sdp.replugin.host.wrapper.constants.InstallCode;
import com.nd.sdp.replugin.host.wrapper.internal.download.callback.IPluginInstallCallback;
import com.nd.sdp.replugin.host.wrapper.internal.exception.PluginInstallException;
import com.nd.sdp.replugin.host.wrapper.internal.repo.IPluginInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.screen.ScreenStateManager;
import com.nd.sdp.replugin.host.wrapper.utils.LogX;
import com.nd.sdp.replugin.host.wrapper.utils.PluginVersionUtil;
import com.nd.sdp.replugin.host.wrapper.utils.QualityUtils;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginEventCallbacks;
import com.qihoo360.replugin.model.PluginInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class PluginInstallService implements IPluginInstallService {

    /**
     * Set by PluginInstallService_MembersInjector after construction, so it is still null inside
     * the constructor; on a successful install it records the plugin's NDPluginInfo.
     */
    @Inject
    IPluginInfoService mPluginInfoService;

    @Inject
    public PluginInstallService() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<NDPluginInfo> install(final NDPluginInfo ndPluginInfo, final String fileSrc) {
        // Nothing runs until subscription, and each subscription repeats verification and
        // installation; no scheduler is applied here, so the work runs on the subscribing thread.
        return Observable.create(new Observable.OnSubscribe<PluginInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(final Subscriber<? super PluginInfo> subscriber) {
                RePluginEventCallbacks callbacks = RePlugin.getConfig().getEventCallbacks();
                // Install results reach this code only through these wrapper callbacks, so the
                // listener-based flow below runs only when RePlugin was configured with them.
                if (callbacks instanceof RepluginEventWrapperCallbacks) {
                    final RepluginEventWrapperCallbacks repluginEventWrapperCallbacks = (RepluginEventWrapperCallbacks) callbacks;
                    IPluginInstallCallback pluginInstallCallback = new IPluginInstallCallback() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onInstallPluginFailed(String path, RePluginEventCallbacks.InstallResult code) {
                            // Failures for other files are ignored; the listener is removed
                            // before the error.
                            if (!TextUtils.equals(path, fileSrc)) {
                                return;
                            }
                            repluginEventWrapperCallbacks.removeInstallListener(this);
                            subscriber.onError(new PluginInstallException(code.name()));
                        }

                        @Override
                        public void onInstallPluginSucceed(PluginInfo info) {
                            // Success is matched by package name, while failure is matched by file
                            // path; success events for other packages leave the listener
                            // registered and the subscriber waiting.
                            if (info.getPackageName().equals(ndPluginInfo.getName())) {

                                List<NDPluginInfo> result = new ArrayList<>();
                                result.add(ndPluginInfo);
                                // The installed plugin is recorded as a one-element list before
                                // onNext, so downstream code sees it already registered.
                                mPluginInfoService.registerPluginListInfo(result);
                                subscriber.onNext(info);
                                subscriber.onCompleted();
                                repluginEventWrapperCallbacks.removeInstallListener(this);
                            }
                        }
                    };

                    // Added before RePlugin.install so that events raised during that call reach
                    // the listener; the verification-error path below and the failure callback
                    // remove it again.
                    repluginEventWrapperCallbacks.addInstallListener(pluginInstallCallback);

                    // Checks the downloaded file against ndPluginInfo; only InstallCode.SUCCEED
                    // leads to installation, and any other code ends the stream with that code.
                    InstallCode code = PluginVersionUtil.verifyDownloadFileForCode(ndPluginInfo, fileSrc);
                    LogX.logInfo("TAG_REPLUGIN_WRAPPER", "InstallObservable: verified code is " + code);

                    // 安装插件
                    if (code == InstallCode.SUCCEED) {
                        // 如果老的插件名跟新的插件名不一样， 在CI之前，我们尝试先把老的插件卸载了
                        String oldPluginName = ndPluginInfo.getOldPackageName();
                        // Example: old name com.a.old and new name com.a.new, so the old package
                        // is uninstalled if it is installed; an empty old name, or one equal to
                        // the new name, skips this step.
                        if (!TextUtils.isEmpty(oldPluginName) && !ndPluginInfo.getName().equals(oldPluginName)) {
                            LogX.logInfo("TAG_REPLUGIN_WRAPPER", "will uninstall old plugin before CI");
                            if (RePlugin.isPluginInstalled(oldPluginName)) {
                                LogX.logInfo("TAG_REPLUGIN_WRAPPER", "Old plugin " + oldPluginName + " is installed, will delete it");
                                RePlugin.uninstall(oldPluginName);
                            } else {
                                LogX.logInfo("TAG_REPLUGIN_WRAPPER", "Old plugin " + oldPluginName + " not installed ");
                            }
                        }

                        LogX.logError("TAG_REPLUGIN_WRAPPER", "Current plugin " + ndPluginInfo.getName() + " , isRunning? " + RePlugin.isPluginRunning(ndPluginInfo.getName()));

                        // The return value is not used; the outcome arrives later through the
                        // listener's succeed or failed callback.
                        RePlugin.install(fileSrc);
                    } else {
                        // The failing code's ordinal is sent as the numeric error code, so
                        // reordering the InstallCode constants changes the reported values.
                        QualityUtils.uploadErrorWithTraceId("Android-Plugin", code.ordinal(), "Install error", null, "");
                        // No install was attempted, so no event will come; the listener is removed
                        // here before the error is raised.
                        repluginEventWrapperCallbacks.removeInstallListener(pluginInstallCallback);
                        subscriber.onError(new PluginInstallException(code));
                    }
                }
            }
        })
        .flatMap(new Func1<PluginInfo, Observable<NDPluginInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<NDPluginInfo> call(final PluginInfo info) {
                return Observable.create(new Observable.OnSubscribe<NDPluginInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super NDPluginInfo> subscriber) {
                        if (info != null) {
                            // Looks the plugin up again by name; with no pending update it is
                            // preloaded now, otherwise a screen-state receiver is registered and
                            // the new version stays pending.
                            if (RePlugin.getPluginInfo(info.getName()).getPendingUpdate() == null) {
                                RePlugin.preload(info);
                            } else {
                                ScreenStateManager.Instance.registerScreenStateReceiver();
                                LogX.logInfo("TAG_REPLUGIN_WRAPPER", "Current plugin has pending update, register restart func");
                            }
                            // Emits the caller's NDPluginInfo rather than RePlugin's PluginInfo,
                            // matching the interface's return type.
                            subscriber.onNext(ndPluginInfo);
                        } else {
                            // A null PluginInfo is reported as PRE_LOAD_FAILED.
                            subscriber.onError(new PluginInstallException(InstallCode.PRE_LOAD_FAILED));
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        })
        .doOnNext(new Action1<NDPluginInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            // Empty side effect, so items pass through unchanged.
            @Override
            public void call(NDPluginInfo ndPluginInfo) {
            }
        });
    }
}
