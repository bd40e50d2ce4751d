/*
 * Builds a copy-on-write set holding implementations of the callback interface given as the
 * subclass's type argument, discovered once, when the set is constructed. Subclasses then relay
 * each event to every member. AnnotationServiceLoader is tried first. The standard
 * java.util.ServiceLoader runs only when that first pass adds nothing, so results from the two
 * loaders are never combined.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.ParameterizedType;
import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Because this is a CopyOnWriteArraySet, entries that are equal are kept once and iteration runs
 * in insertion order over a snapshot, so adding or removing entries during a dispatch loop does
 * not affect that loop.
 */
public abstract class BaseCallBackSet<T> extends CopyOnWriteArraySet<T> {

    public BaseCallBackSet() {

        Class<?> clz = getCallbackClass();

        Iterator<?> iterator = AnnotationServiceLoader.load(clz).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                Object object = iterator.next();

                add((T) object);
            }

        }

        // This fallback pass runs only when the annotation loader found no implementation.
        if (isEmpty()) {
            Iterator<?> iteratorS = ServiceLoader.load(clz, clz.getClassLoader()).iterator();
            if (iteratorS != null) {
                while (iteratorS.hasNext()) {
                    Object object = iteratorS.next();

                    add((T) object);
                }

            }
        }
        //com.nd.sdp.imapp.fix.ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Reads T from the runtime class's generic superclass; for OnCoreErrorListenerSet, for
     * example, it yields OnCoreErrorListener. The concrete class must extend BaseCallBackSet
     * directly with a concrete type argument, otherwise the cast to ParameterizedType fails while
     * the set is being constructed.
     */
    private Class<?> getCallbackClass() {
        return (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
