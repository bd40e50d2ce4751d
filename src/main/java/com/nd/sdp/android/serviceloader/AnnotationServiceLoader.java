package com.nd.sdp.android.serviceloader;

import android.util.Log;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

/**
 * Loads the implementations of a service interface that are marked with
 * {@link com.nd.sdp.android.serviceloader.annotation.Service}. The implementations are listed by
 * the interface's {@link IServiceProvider}, the class {@code Provider_<Interface>} in the
 * interface's package; each is created with its no-argument constructor when iterated.
 *
 * @param <S> the service type
 */
public final class AnnotationServiceLoader<S> implements Iterable<S> {
    private static final String TAG = "AnnotationServiceLoader";
    private static final String PROVIDER_PREFIX = "Provider_";

    private final Class<S> mService;
    private final List<Class> mClasses;

    private AnnotationServiceLoader(Class<S> service, List<Class> classes) {
        mService = service;
        mClasses = classes;
    }

    /**
     * Creates a loader for the given service interface.
     *
     * @param service the service interface
     * @param <S>     the service type
     * @return the loader; empty when no provider lists an implementation
     */
    public static <S> AnnotationServiceLoader<S> load(Class<S> service) {
        return new AnnotationServiceLoader<>(service, findClasses(service));
    }

    private static List<Class> findClasses(Class<?> service) {
        if (service == null) {
            return Collections.emptyList();
        }
        String name = service.getName();
        int dot = name.lastIndexOf('.');
        String providerName = dot < 0 ? PROVIDER_PREFIX + name
                : name.substring(0, dot + 1) + PROVIDER_PREFIX + name.substring(dot + 1);
        try {
            ClassLoader loader = service.getClassLoader() != null ? service.getClassLoader()
                    : AnnotationServiceLoader.class.getClassLoader();
            Class<?> providerClass = Class.forName(providerName, true, loader);
            IServiceProvider provider = (IServiceProvider) providerClass.newInstance();
            Collection<Class> classes = provider.provide();
            return classes == null ? Collections.<Class>emptyList() : new ArrayList<>(classes);
        } catch (ClassNotFoundException e) {
            return Collections.emptyList();
        } catch (Exception | LinkageError e) {
            Log.w(TAG, "can't read the provider " + providerName + ": " + e);
            return Collections.emptyList();
        }
    }

    /**
     * Loads the services of this type that plugins carry, through the registered
     * {@link IExtServiceLoader}; empty when none is registered.
     *
     * @param providerClass the provider type that names the plugins
     */
    public Observable<S> extIterator(Class<? extends IExtServiceProvider<S>> providerClass) {
        for (IExtServiceLoader loader : load(IExtServiceLoader.class)) {
            return loader.extIterator(providerClass);
        }
        return Observable.empty();
    }

    /**
     * Creates the implementations one by one; a class that can't be created is skipped.
     */
    @Override
    public Iterator<S> iterator() {
        final Iterator<Class> classes = mClasses.iterator();
        return new Iterator<S>() {
            private S mNext;

            @Override
            public boolean hasNext() {
                while (mNext == null && classes.hasNext()) {
                    Class cls = classes.next();
                    try {
                        mNext = mService.cast(cls.newInstance());
                    } catch (Exception | LinkageError e) {
                        Log.w(TAG, "can't create " + cls + " for " + mService.getName() + ": " + e);
                    }
                }
                return mNext != null;
            }

            @Override
            public S next() {
                if (!hasNext()) {
                    throw new java.util.NoSuchElementException();
                }
                S result = mNext;
                mNext = null;
                return result;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
