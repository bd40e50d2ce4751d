package com.nd.sdp.android.common.lazyloader.manifest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads the set of objects that the manifest registers for a category: every application
 * meta-data entry whose value is the category names a class (its key), which is created by its
 * no-argument constructor.
 */
public class ManifestSetLoader<T> {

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
     * The objects of the category; entries that can't be created or are not of the type are
     * skipped. Never null.
     */
    public Set<T> load() {
        Set<T> result = new HashSet<>();
        if (mContext == null || mCategory == null) {
            return result;
        }
        Bundle metaData;
        try {
            ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
