/*
 * Produces a component lazily as an Observable. On each subscription it asks the entry fetcher for
 * the plugin's entry class name, then has the generator create the component from it. It emits
 * that one component and completes. Nothing runs until subscription, and each subscriber repeats
 * the fetch and creation on the subscribing thread. Failures are printed and delivered through
 * onError, so the stream ends with either one item or one error.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import com.nd.sdp.android.component.plugin.setting.appfactory.config.IComponentEntryFetcher;
import com.nd.smartcan.appfactory.component.ComponentBase;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class ComponentLoader implements IComponentLoader {
    @Inject
    IComponentEntryFetcher mComponentEntryFetcher;
    @Inject
    IComponentGenerator mComponentGenerator;

    @Inject
    ComponentLoader() {}

    @Override
    public Observable<ComponentBase> loadComponent(final String pluginName, final String componentId) {
        return Observable.create(new Observable.OnSubscribe<ComponentBase>() {
            @Override
            public void call(Subscriber<? super ComponentBase> subscriber) {
                try {
                    // The fetched entry is used as the class name handed to the generator.
                    String componentEntry = mComponentEntryFetcher.fetch(pluginName);
                    ComponentBase component = mComponentGenerator.createComponent(componentId, pluginName, componentEntry);
                    subscriber.onNext(component);
                    // Completion follows the single emission, so subscribers never see more than
                    // one component.
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }
}
