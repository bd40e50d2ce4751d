/*
 * Builds a lazy Observable that loads the plugin named in a service interface's PluginServiceV2
 * annotation. It then emits the first implementation of that interface found through the plugin's
 * class loader. Nothing runs until subscription, and each subscription loads the plugin again. The
 * subscriber gets either one item followed by completion, or a ServiceLoadException.
 */
package com.nd.sdp.replugin.host.wrapper.capability;

import com.nd.sdp.android.plugin.capability.IServiceFetcher;
import com.nd.sdp.android.plugin.exception.ServiceLoadException;
import com.nd.sdp.android.plugin.pinfo.PluginServiceV2;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.transaction.bean.UITask;
import com.nd.sdp.replugin.host.wrapper.manager.RepluginWrapper;
import com.qihoo360.replugin.RePlugin;

import java.util.Iterator;
import java.util.ServiceLoader;

import rx.Observable;
import rx.Subscriber;

/**
 * Plugin的 Service 管理器
 */
@Service(IServiceFetcher.class)
public class PluginServiceFetcher implements IServiceFetcher {

    public PluginServiceFetcher() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public <S> Observable<S> fetch(final Class<S> service) {
        return Observable.create(new Observable.OnSubscribe<S>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(final Subscriber<? super S> subscriber) {
                // The service class must carry PluginServiceV2. Otherwise getAnnotation returns
                // null and reading pluginName throws.
                PluginServiceV2 serviceAnnotation = service.getAnnotation(PluginServiceV2.class);
                final String pluginName = serviceAnnotation.pluginName();
                final String desc = serviceAnnotation.desc();
                RepluginWrapper.Instance.loadPlugin(new UITask(pluginName, desc, new IPluginLoadedCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onBackgroundPluginLoaded() {

                    }

                    @Override
                    public void onPluginLoadedComplete() {
                        try {
                            // Passing the plugin's class loader makes ServiceLoader search the
                            // plugin's resources and classes for implementations of the service.
                            ClassLoader classLoader = RePlugin.fetchClassLoader(pluginName);
                            ServiceLoader<S> serviceLoader = ServiceLoader.load(service, classLoader);
                            Iterator<S> iterator = serviceLoader.iterator();
                            // Only the first registered implementation is used. Any further ones
                            // are ignored.
                            if (iterator.hasNext()) {
                                S instance = iterator.next();
                                subscriber.onNext(instance);
                                subscriber.onCompleted();
                            } else {
                                subscriber.onError(new ServiceLoadException("Not Register Service " + service.getName() + " on " + pluginName));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any Exception thrown while getting the class loader or iterating
                            // ends in the same error. This message prints the Class through
                            // toString, for example "interface a.B", unlike the getName form
                            // above.
                            subscriber.onError(new ServiceLoadException("Not Register Service " + service + " on " + pluginName));
                        }

                    }

                    @Override
                    public void onPluginLoadedFailed() {
                        // A failed plugin load ends the stream with an error, and no item is
                        // emitted.
                        subscriber.onError(new ServiceLoadException("Plugin Load Error"));
                    }
                }));
            }
        });
    }
}
