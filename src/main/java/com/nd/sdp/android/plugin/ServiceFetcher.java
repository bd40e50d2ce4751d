/*
 * Gives an Observable of service instances through an IServiceFetcher, preferring one registered
 * with the loader over DefaultServiceFetcher.
 */
package com.nd.sdp.android.plugin;

import com.nd.sdp.android.plugin.capability.DefaultServiceFetcher;
import com.nd.sdp.android.plugin.capability.IServiceFetcher;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;

import rx.Observable;

public class ServiceFetcher {

    private static IServiceFetcher sServiceFetcher = new DefaultServiceFetcher();

    public ServiceFetcher() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static <S> Observable<S> fetchService(Class<S> service) {
        // The loader is queried on every call, and once a fetcher is found it replaces the default
        // for all later calls.
        Iterator<IServiceFetcher> iterator = AnnotationServiceLoader.load(IServiceFetcher.class).iterator();
        if (iterator.hasNext()) {
            sServiceFetcher = iterator.next();
        }
        return sServiceFetcher.fetch(service);
    }
}
