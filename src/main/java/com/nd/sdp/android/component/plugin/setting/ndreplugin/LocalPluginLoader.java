/*
 * Loads a plugin from an APK file in a fixed local debug folder instead of through the wrapper;
 * PluginLoaderFactory returns it when its local debug flag is true. The work is deferred: nothing
 * touches the file until someone subscribes. Then the install, preload and fetch steps run in
 * order on the io scheduler. The result is either one emission of the given PluginInfo followed by
 * completion, or an error.
 */
package com.nd.sdp.android.component.plugin.setting.ndreplugin;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.qihoo360.replugin.RePlugin;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocalPluginLoader implements IPluginLoader {
    public LocalPluginLoader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<PluginInfo> load(final PluginInfo pluginInfo) {
        // The file name is the plugin name plus .apk, so pluginName "chat" resolves to chat.apk in
        // the debug folder. The path is fixed when load is called, but the file is only read on
        // subscription.
        final File file = new File("/sdcard/appfactoryPluginDebug", pluginInfo.pluginName + ".apk");
        // Starting from a dummy true value lets observeOn move the following flatMap, and so the
        // inner create and its install work, onto the io scheduler.
        return Observable.just(true)
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Boolean, Observable<PluginInfo>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<PluginInfo> call(Boolean aBoolean) {
                        return Observable.create(new Observable.OnSubscribe<PluginInfo>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void call(Subscriber<? super PluginInfo> subscriber) {
                                try {
                                    // Each step must succeed before the next runs. A null install
                                    // result or a false preload becomes an IllegalStateException
                                    // naming the path or plugin, and the remaining steps are
                                    // skipped.
                                    if (RePlugin.install(file.getAbsolutePath()) == null) {
                                        throw new IllegalStateException("install plugin failed: " + file.getAbsolutePath());
                                    }
                                    if (!RePlugin.preload(pluginInfo.pluginName)) {
                                        throw new IllegalStateException("preload plugin failed: " + pluginInfo.pluginName);
                                    }
                                    // The returned context and class loader are not kept. onNext
                                    // fires only after both fetch calls have returned without
                                    // throwing.
                                    RePlugin.fetchContext(pluginInfo.pluginName);
                                    RePlugin.fetchClassLoader(pluginInfo.pluginName);
                                    subscriber.onNext(pluginInfo);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    // Any exception, including the two thrown above, is printed
                                    // and passed to onError rather than escaping the subscribe
                                    // call.
                                    e.printStackTrace();
                                    subscriber.onError(e);
                                }
                            }
                        });
                    }
                });
    }
}
