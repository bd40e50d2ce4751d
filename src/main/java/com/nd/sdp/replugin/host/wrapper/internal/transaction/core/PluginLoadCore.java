/*
 * Loads a plugin Task in two stages: an engine prepares it first, then the injected loader loads
 * it if the engine's result asks for that. getEngine picks the local-install engine for plugins
 * RePlugin already reports as installed, unless the task sets override; otherwise the injected
 * provider chooses the engine. Both injected fields are filled after construction, so loadTask
 * needs injection to have finished.
 */
package com.nd.sdp.replugin.host.wrapper.internal.transaction.core;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.Task;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.IPluginLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.engine.LocalInstallLoadEngine;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.load.IPluginLoader;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.provider.IEngineProvider;
import com.qihoo360.replugin.RePlugin;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

/**
 * IPluginLoadCore的具体实现类
 */

public class PluginLoadCore implements IPluginLoadCore {

    @Inject
    IPluginLoader mPluginLoader;
    @Inject
    IEngineProvider mEngineProvider;

    private final LocalInstallLoadEngine mLocalInstallLoadEngine = new LocalInstallLoadEngine();
    @Inject
    PluginLoadCore() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Example: an installed plugin with override false uses mLocalInstallLoadEngine; an installed
     * plugin with override true, or a plugin not installed, goes to mEngineProvider.
     */
    private <T extends Task> IPluginLoadEngine<T> getEngine(T task) {
        return RePlugin.isPluginInstalled(task.pluginName) && !task.override ? mLocalInstallLoadEngine : mEngineProvider.provide(task);
    }

    @Override
    public <T extends Task> Observable<Task> loadTask(T task) {
        return getEngine(task).start(task)
                .flatMap(new Func1<Task, Observable<Task>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<Task> call(Task task) {
                        // A task whose needLoad is false passes through unchanged, so the caller
                        // still receives one Task item without a load.
                        return task.needLoad ? mPluginLoader.load(task) : Observable.just(task);
                    }
                });
    }
}
