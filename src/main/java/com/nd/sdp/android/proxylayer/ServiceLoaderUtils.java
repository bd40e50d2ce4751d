package com.nd.sdp.android.proxylayer;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads the implementations of a proxy interface from the annotation service loader.
 */
public final class ServiceLoaderUtils {

    private ServiceLoaderUtils() {
    }

    /**
     * @return every implementation of the service, in the loader's order; never null
     */
    public static <T> List<T> getFromServiceLoader(Class<T> pService) {
        List<T> result = new ArrayList<>();
        for (T t : AnnotationServiceLoader.load(pService)) {
            result.add(t);
        }
        return result;
    }

    /**
     * @return every implementation of the service, the highest priority first (a stable sort, so
     * equal priorities keep the loader's order); never null
     */
    public static <T extends Sortable> List<T> getFromServiceLoaderAndSort(Class<T> pService) {
        List<T> result = getFromServiceLoader(pService);
        Collections.sort(result, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                return Integer.compare(o2.getPriority(), o1.getPriority());
            }
        });
        return result;
    }
}
