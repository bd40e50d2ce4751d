package com.nd.android.sdp.common.photopicker;

import android.content.Context;

import com.nd.android.file.AndroidBuild;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;

/** The address schemes the picker loads pictures with. */
public enum Scheme {
    FILE("file");

    private final String mUriPrefix;

    Scheme(String scheme) {
        mUriPrefix = scheme + "://";
    }

    public String wrap(String path) {
        return mUriPrefix + path;
    }

    /** Under scoped storage (Android 10 on) a media item is read by its content uri, else by its file. */
    public String wrapApi29(Context context, IPickerData data) {
        if (AndroidBuild.isScopedStorage(context)) {
            return data.getUri().toString();
        }
        return wrap(data.getPath());
    }
}
