/*
 * Static registry of DownloadThreadFactory objects that lets the registered factories intercept
 * the creation of task emitters, resource emitters and delete actions. Each create method asks
 * every factory's before hook in the map's iteration order and returns the first non-null result.
 * When none answers, a plain DownloadThreadFactory builds the default. Because the registry is a
 * HashMap, registration order does not decide which factory wins, and dispose empties it for the
 * whole process.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.content.Context;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsDelResAction;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsTaskEmitter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DownloadThreadConfig {

    /**
     * Keyed by getKey, which defaults to the class name.
     */
    private static Map<String, DownloadThreadFactory> sDownloadThreadFactories = new HashMap<>();

    public DownloadThreadConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static DownloadThreadFactory getDownloadThreadFactory(String key) {
        return sDownloadThreadFactories.get(key);
    }

    /**
     * Returns the map's values view, which fromThreadFactories streams over.
     */
    public static Collection<DownloadThreadFactory> getDownloadThreadFactory() {
        return sDownloadThreadFactories.values();
    }

    public static void addDownloadThreadFactory(DownloadThreadFactory downloadThreadFactory) {
        // A factory whose key already exists replaces the old one after a warning, so adding two
        // instances of the same subclass keeps only the second.
        if (sDownloadThreadFactories.containsKey(downloadThreadFactory.getKey())) {
            Logger.getLogger().warn("DownloadThreadConfig", "DownloadThreadFactory key is existed, key = " + downloadThreadFactory.getKey() + ", replace with new one.");
        }
        sDownloadThreadFactories.put(downloadThreadFactory.getKey(), downloadThreadFactory);
    }

    public static AbsTaskEmitter createTaskThread(Context context, DownloadTask downloadTask) {
        // Maps each factory to its hook result, drops the nulls and blocks for the first remaining
        // one. The firstOrDefault argument is evaluated eagerly, so a TaskEmitter is constructed
        // on every call, even when a factory intercepts.
        return fromThreadFactories()
                .map(factory -> {
                    AbsTaskEmitter absTaskEmitter = factory.beforeCreateTaskThread(context, downloadTask);
                    if (absTaskEmitter != null) {
                        Logger.getLogger().warn("DownloadThreadConfig", "createTaskThread intercept by " + factory.getKey() + ", AbsTaskEmitter type = " + absTaskEmitter.getClass().getSimpleName());
                    }
                    return absTaskEmitter;
                })
                .filter(absTaskEmitter -> absTaskEmitter != null)
                .toBlocking()
                .firstOrDefault(new DownloadThreadFactory().createTaskThread(context, downloadTask));
    }

    public static AbsResEmitter createResourceThread(Context context, DownloadResource downloadResource) {
        // Follows the same interception pattern as createTaskThread, and the default ResEmitter is
        // likewise built before any factory is asked.
        return fromThreadFactories()
                .map(factory -> {
                    AbsResEmitter absResEmitter = factory.beforeCreateResourceThread(context, downloadResource);
                    if (absResEmitter != null) {
                        Logger.getLogger().warn("DownloadThreadConfig", "createResourceThread intercept by " + factory.getKey() + ", AbsResEmitter type = " + absResEmitter.getClass().getSimpleName());
                    }
                    return absResEmitter;
                })
                .filter(absResEmitter -> absResEmitter != null)
                .toBlocking()
                .firstOrDefault(new DownloadThreadFactory().createResourceThread(context, downloadResource));
    }

    public static AbsDelResAction createDeleteResourceThread(DownloadResource resource) {
        // Same pattern for deletion: without an intercepting factory, the result is a
        // DeleteFileAction.
        return fromThreadFactories()
                .map(factory -> {
                    AbsDelResAction absDelResAction = factory.beforeCreateDeleteResourceThread(resource);
                    if (absDelResAction != null) {
                        Logger.getLogger().warn("DownloadThreadConfig", "createDeleteResourceThread intercept by " + factory.getKey() + ", AbsDelResAction type = " + absDelResAction.getClass().getSimpleName());
                    }
                    return absDelResAction;
                })
                .filter(absDelResAction -> absDelResAction != null)
                .toBlocking()
                .firstOrDefault(new DownloadThreadFactory().createDeleteResourceThread(resource));
    }

    public static void dispose() {
        // After this, every create method returns the built-in defaults until factories are added
        // again.
        sDownloadThreadFactories.clear();
    }

    private static Observable<DownloadThreadFactory> fromThreadFactories() {
        // Built anew on each call from the current map contents.
        return Observable.from(DownloadThreadConfig.getDownloadThreadFactory());
    }
}
