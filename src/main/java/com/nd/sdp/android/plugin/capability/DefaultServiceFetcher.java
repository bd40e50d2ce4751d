package com.nd.sdp.android.plugin.capability;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;

import rx.Observable;

@SuppressWarnings("NullableProblems")
public class DefaultServiceFetcher implements IServiceFetcher {

    public DefaultServiceFetcher() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public <S> Observable<S> fetch(final Class<S> service) {
        // A fresh iterator is created for each subscription, so the returned Observable can be
        // subscribed to more than once.
        return Observable.from(new Iterable<S>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Iterator<S> iterator() {
                return AnnotationServiceLoader.load(service).iterator();
            }
        });
    }
}
