/*
 * Two static helpers on a class that cannot be instantiated: a server-to-client uid conversion and
 * a collector that turns the annotation service loader's results for a type into a plain list.
 */
package com.nd.sdp.im.transportlayer.Utils;

import android.support.annotation.NonNull;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PubFunction {
    private PubFunction() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * S端Uid 转换成 C端Uid，当前原样返回
     *
     * @param uid
     * @return
     */
    public static String conVerS2CUid(String uid) {
        return uid;
    }

    /**
     * Never returns null: it returns an empty list when the loader finds nothing, skips null
     * entries, and logs each kept instance at debug level.
     */
    @NonNull
    public static <T> List<T> getFromServiceLoader(@NonNull Class<T> cls) {

        List<T> list = new ArrayList<>();

        Iterator iterator = AnnotationServiceLoader.load(cls).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                T t = (T) iterator.next();
                if (t == null) {
                    continue;
                }
                IMLogger.d("ServiceLoaderUtils", "getFromServiceLoader: " + t);
                list.add(t);
            }
        }
        return list;
    }

}
