/*
 * Collects the implementations of a service interface, trying the annotation-based loader first
 * and using java.util.ServiceLoader only when that finds nothing, so the two sources are never
 * merged.
 */
package com.nd.apm.utils;

import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * 动态加载类(实现根据配置加载多个类实现)
 */
@Keep
public class ServiceLoaderUtils {

    public ServiceLoaderUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获得动态加载的服务列表
     *
     * @param tClass Service名称
     * @return 数据T列表
     */
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static <T> List<T> getFromServiceLoader(@NonNull Class<T> tClass) {
        // A new list is returned on each call, empty rather than null when no provider exists.
        List<T> result = new ArrayList<>();

        /**
         * 注意AnnotationServiceLoader必须优先加载(如果两个同时适用)
         */
        result.addAll(getFromAnnotationServiceLoader(tClass));
        // The fallback runs only on an empty annotation result; if both sources list providers,
        // only the annotation ones are returned.
        if (result.isEmpty()) {
            // ServiceLoader instantiates providers lazily while iterating, here with the service
            // interface's own class loader; null entries are skipped.
            Iterator<T> iterator = ServiceLoader.load(tClass, tClass.getClassLoader()).iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    T service;
                    if ((service = iterator.next()) != null) {
                        result.add(service);
                    }
                }
            }
        }
        return result;
    }

    private static <T> List<T> getFromAnnotationServiceLoader(@NonNull Class<T> tClass) {
        List<T> result = new ArrayList<>();
        Iterator<T> iterator = AnnotationServiceLoader.load(tClass).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                T service;
                if ((service = iterator.next()) != null) {
                    result.add(service);
                }
            }
        }
        return result;
    }

}
