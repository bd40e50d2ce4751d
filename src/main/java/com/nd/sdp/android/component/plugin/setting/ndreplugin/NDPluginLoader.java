/*
 * Loads a plugin through RepluginWrapper by wrapping the wrapper's callback API in an Observable.
 * Each subscription submits a UITask built from the plugin name and description. The task's
 * callbacks drive the subscriber: the background-loaded event emits the given PluginInfo, the
 * completion event completes the stream, and the failure event ends it with a PluginLoadException.
 */
package com.nd.sdp.android.component.plugin.setting.ndreplugin;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.IPluginLoadedCallback;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.UITask;
import com.nd.sdp.replugin.host.wrapper.manager.RepluginWrapper;

import rx.Observable;
import rx.Subscriber;

public class NDPluginLoader implements IPluginLoader {
    public NDPluginLoader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<PluginInfo> load(final PluginInfo pluginInfo) {
        return Observable.create(new Observable.OnSubscribe<PluginInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(final Subscriber<? super PluginInfo> subscriber) {
                // The load starts only on subscription, and every new subscription submits another
                // UITask to the wrapper.
                RepluginWrapper.Instance.loadPlugin(new UITask(pluginInfo.pluginName,
                        pluginInfo.pluginDesc, new IPluginLoadedCallback() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public void onBackgroundPluginLoaded() {
                                // Emits the same PluginInfo that was passed to load. If the
                                // wrapper calls this more than once, the subscriber receives it
                                // each time.
                                subscriber.onNext(pluginInfo);
                            }

                            @Override
                            public void onPluginLoadedComplete() {
                                // Completion comes only from this callback, so after onNext the
                                // stream stays open until the wrapper reports it.
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onPluginLoadedFailed() {
                                // The wrapper gives no cause here, so the error carries only a
                                // fixed message.
                                subscriber.onError(new PluginLoadException("Wrapper Load Error"));
                            }
                        }));
            }
        });
    }

}
