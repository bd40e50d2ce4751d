/*
 * Front for plugin operations. Loading a task and preloading are passed straight to the injected
 * transaction and preload services, and checkVersion compares a plugin's online info with its
 * local record. The three services are set by field injection, so they are null until the members
 * injector has run.
 */
package com.nd.sdp.replugin.host.wrapper.internal;

import com.nd.sdp.android.plugin.pinfo.NDPluginInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.repo.IPluginInfoService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.ITransactionService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.preload.IPreloadService;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.version.PackageInfoService;
import com.nd.sdp.replugin.host.wrapper.model.NewVersionInfo;
import com.nd.sdp.replugin.host.wrapper.utils.PluginVersionUtil;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class NDPluginServiceManager {
    /**
     * Update time used for a plugin with no local info; the online info is then checked against
     * this value.
     */
    static final String UPDATE_TIME_EMPTY = "0";
    @Inject
    IPluginInfoService mPluginInfoService;
    @Inject
    IPreloadService mPreloadService;
    @Inject
    ITransactionService mTransactionService;

    @Inject
    NDPluginServiceManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void loadPlugin(Task task) {
        this.mTransactionService.loadPlugin(task);
    }

    public void preload() {
        this.mPreloadService.preload();
    }

    public IPluginInfoService getPluginInfoService() {
        return this.mPluginInfoService;
    }

    /**
     * Emits a NewVersionInfo when the version check passes the online info through; otherwise it
     * emits null.
     */
    public Observable<NewVersionInfo> checkVersion(final String pluginName) {
        return new PackageInfoService().fetchVersion(pluginName).flatMap(new Func1<NDPluginInfo, Observable<NewVersionInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            public Observable<NewVersionInfo> call(NDPluginInfo onlineInfo) {
                String time;
                // Looked up for each online info as it arrives, so the local state is read when
                // the fetch delivers, not when checkVersion is called.
                NDPluginInfo handle = NDPluginServiceManager.this.mPluginInfoService.getNDPluinInfoByName(pluginName);
                if (handle == null) {
                    time = NDPluginServiceManager.UPDATE_TIME_EMPTY;
                } else {
                    time = handle.getUpdateTime();
                }
                // switchIfEmpty turns an empty result from PluginVersionUtil.checkVersion into a
                // single null item, so each online info yields exactly one value.
                return Observable.just(onlineInfo).flatMap(PluginVersionUtil.checkVersion(pluginName, time)).map(new Func1<NDPluginInfo, NewVersionInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public NewVersionInfo call(NDPluginInfo pluginInfo) {
                        // The second argument is always true here; the size and update time come
                        // from the online info that passed the check.
                        return new NewVersionInfo(pluginName, true, pluginInfo.getSize(), pluginInfo.getUpdateTime());
                    }
                }).switchIfEmpty(Observable.just(null));
            }
        });
    }
}
