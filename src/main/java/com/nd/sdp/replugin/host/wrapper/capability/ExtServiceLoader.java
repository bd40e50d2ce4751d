/*
 * Service-loader extension that turns plugin-provided service providers into one RxJava stream of
 * service instances. Providers found by AnnotationServiceLoader are emitted and kept only if their
 * PluginServiceV2 plugin is installed and loads. Each kept provider is asked for an iterator built
 * with that plugin's class loader, and the iterators' elements are flattened into the returned
 * Observable. Nothing runs until subscription, and each subscription repeats the lookup and plugin
 * loading.
 */
package com.nd.sdp.replugin.host.wrapper.capability;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.nd.sdp.android.plugin.pinfo.PluginServiceV2;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.android.serviceloader.IExtServiceLoader;
import com.nd.sdp.android.serviceloader.IExtServiceProvider;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.qihoo360.replugin.RePlugin;

import java.util.Iterator;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

@Keep
@Service(IExtServiceLoader.class)
public class ExtServiceLoader implements IExtServiceLoader {
    public ExtServiceLoader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public <S> Observable<S> extIterator(final Class<? extends IExtServiceProvider<S>> providerClass) {
        return Observable.create(new Observable.OnSubscribe<IExtServiceProvider<S>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super IExtServiceProvider<S>> subscriber) {
                // Emits every provider found for the requested provider class, then completes; an
                // empty result completes at once.
                Iterator<? extends IExtServiceProvider<S>> iterator = AnnotationServiceLoader.load(providerClass).iterator();
                while (iterator.hasNext()) {
                    subscriber.onNext(iterator.next());
                }
                subscriber.onCompleted();
            }
        }).filter(new Func1<IExtServiceProvider<S>, Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Boolean call(IExtServiceProvider<S> siExtServiceProvider) {
                // Every provider class must carry PluginServiceV2. Without it getAnnotation
                // returns null and the dereference ends the stream with an error.
                PluginServiceV2 annotation = siExtServiceProvider.getClass().getAnnotation(PluginServiceV2.class);
                // Short-circuits, so loadPlugin is only attempted for installed plugins. Loading
                // happens here as a side effect of filtering.
                return RePlugin.isPluginInstalled(annotation.pluginName()) && RePlugin.loadPlugin(annotation.pluginName());
            }
        }).flatMap(new Func1<IExtServiceProvider<S>, Observable<Iterator<S>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<Iterator<S>> call(final IExtServiceProvider<S> siExtServiceProvider) {
                // Deferred per provider, so the plugin's class loader is fetched only when flatMap
                // subscribes to this inner Observable.
                return Observable.create(new Observable.OnSubscribe<Iterator<S>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super Iterator<S>> subscriber) {
                        PluginServiceV2 annotation = siExtServiceProvider.getClass().getAnnotation(PluginServiceV2.class);
                        // Uses the plugin's own class loader, so the provider can resolve classes
                        // that live inside that plugin.
                        ClassLoader classLoader = RePlugin.fetchClassLoader(annotation.pluginName());
                        subscriber.onNext(siExtServiceProvider.iterator(classLoader));
                        subscriber.onCompleted();
                    }
                });
            }
        }).flatMap(new Func1<Iterator<S>, Observable<S>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<S> call(final Iterator<S> iterator) {
                // The Iterable always returns the same iterator, so its elements can be walked
                // only once. That is enough here because flatMap subscribes to each inner
                // Observable once.
                return Observable.from(new Iterable<S>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @NonNull
                    @Override
                    public Iterator<S> iterator() {
                        return iterator;
                    }
                });
            }
        });
    }
}
