/*
 * Passes binder requests to an IBinderFetcher, preferring one registered through
 * AnnotationServiceLoader over DefaultBinderFetcher.
 */
package com.nd.sdp.android.plugin;

import android.content.Context;

import com.nd.sdp.android.plugin.capability.IBinderFetcher;
import com.nd.sdp.android.plugin.capability.IFetchBinderCallback;
import com.nd.sdp.android.plugin.impl.DefaultBinderFetcher;
import com.nd.sdp.android.plugin.pinfo.BinderInfo;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Iterator;

public class BinderFetcher {

    private static IBinderFetcher sBinderFetcher = new DefaultBinderFetcher();

    public BinderFetcher() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void fetchBinder(Context context, BinderInfo binderInfo, IFetchBinderCallback fetchCallback) {
        // The loader is queried on every call. The first implementation found replaces the static
        // field and stays there, so later calls use it even when a query finds none.
        Iterator<IBinderFetcher> iterator = AnnotationServiceLoader.load(IBinderFetcher.class).iterator();
        if (iterator.hasNext()) {
            sBinderFetcher = iterator.next();
        }
        sBinderFetcher.fetch(context, binderInfo, fetchCallback);
    }
}
