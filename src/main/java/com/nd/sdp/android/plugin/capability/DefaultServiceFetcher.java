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
    public <S> Observable<S> fetch(Class<S> service) {
        // The iterator is created once, so the returned Observable can only be subscribed to
        // usefully once; a second subscriber finds the iterator already used up.
        final Iterator<S> iterator = AnnotationServiceLoader.load(service).iterator();
        return Observable.from(new Iterable<S>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Iterator<S> iterator() {
                return iterator;
            }
        });
    }
}
