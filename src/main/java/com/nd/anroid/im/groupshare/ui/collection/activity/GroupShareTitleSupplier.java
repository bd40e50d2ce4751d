/*
 * Picks the group-share screen title for a group from pluggable suppliers found by
 * AnnotationServiceLoader. The static block loads the suppliers once, when the class is
 * initialised, and skips null entries. getTitle returns the title from the first supplier, in load
 * order, whose isValid accepts the group id. It falls back to the group_share string resource when
 * there are no suppliers or none matches.
 */
package com.nd.anroid.im.groupshare.ui.collection.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.android.im.groupshareapi.IGroupShareTitleSupplier;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupShareTitleSupplier {
    /**
     * Filled only in the static initializer; getTitle only reads it afterwards.
     */
    private static final List<IGroupShareTitleSupplier> mSuppliers = new ArrayList<>();
    static {
        Iterator<IGroupShareTitleSupplier> iterator = AnnotationServiceLoader.load(IGroupShareTitleSupplier.class).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                IGroupShareTitleSupplier supplier = iterator.next();
                if (supplier != null) {
                    mSuppliers.add(supplier);
                }
            }
        }
    }

    public GroupShareTitleSupplier() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The result can be null only if the matching supplier returns null, because both fallback
     * paths return the resource string.
     */
    @Nullable
    public static String getTitle(long pGid, @NonNull Context pContext) {
        if (mSuppliers.isEmpty()) {
            return pContext.getString(R.string.group_share);
        }

        Iterator<IGroupShareTitleSupplier> iterator = mSuppliers.iterator();
        while (iterator.hasNext()) {
            IGroupShareTitleSupplier supplier = iterator.next();
            // The first match wins: if two suppliers both accept a group, the one loaded first
            // sets the title.
            if (supplier.isValid(pGid)) {
                return supplier.getTitle(pContext);
            }
        }

        return pContext.getString(R.string.group_share);
    }
}
