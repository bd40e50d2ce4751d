package com.nd.sdp.android.common.lazyloader.manifest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Creates the implementations that the manifest lists for a category: every application
 * meta-data entry whose value is the category names a class (its key) to instantiate with its
 * no-argument constructor. Classes that are missing, cannot be created or are not of the asked
 * type are left out.
 */
public final class ManifestSetLoader<T> {

    private static final String TAG = "ManifestSetLoader";

    private final Context mContext;
    private final String mCategory;
    private final Class<T> mType;

    private ManifestSetLoader(Context context, String category, Class<T> type) {
        mContext = context;
        mCategory = category;
        mType = type;
    }

    public static <T> ManifestSetLoader<T> create(Context context, String category, Class<T> type) {
        return new ManifestSetLoader<>(context, category, type);
    }

    /**
     * A new instance of each listed class, in manifest order; empty when none is listed.
     */
    public Set<T> load() {
        Set<T> result = new LinkedHashSet<>();
        if (mContext == null) {
            return result;
        }
        Bundle metaData;
        try {
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return result;
        }
        if (metaData == null) {
            return result;
        }
        for (String key : metaData.keySet()) {
            if (!mCategory.equals(metaData.get(key))) {
                continue;
            }
            try {
                Object obj = Class.forName(key).newInstance();
                if (mType.isInstance(obj)) {
                    result.add(mType.cast(obj));
                }
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                Log.w(TAG, "cannot create " + key + " for " + mCategory, e);
            }
        }
        return result;
    }
}
