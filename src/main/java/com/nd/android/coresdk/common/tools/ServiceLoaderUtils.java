package com.nd.android.coresdk.common.tools;

import android.support.annotation.NonNull;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The implementations registered for a service interface (through its generated
 * {@code Provider_} class).
 */
public final class ServiceLoaderUtils {

    private ServiceLoaderUtils() {
    }

    /**
     * All implementations, in registration order; empty when there are none.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> List<T> getFromServiceLoader(@NonNull Class<T> cls) {
        List<T> list = new ArrayList<>();
        Iterator<?> iterator = AnnotationServiceLoader.load(cls).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                T t = (T) iterator.next();
                if (t != null) {
                    list.add(t);
                }
            }
        }
        return list;
    }
}
