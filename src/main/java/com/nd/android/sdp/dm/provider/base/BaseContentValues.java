package com.nd.android.sdp.dm.provider.base;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

/**
 * The values of one row, written through a content resolver to {@link #getUri()}.
 */
public abstract class BaseContentValues {

    protected final ContentValues values = new ContentValues();

    public abstract Uri getUri();

    public ContentValues values() {
        return values;
    }

    public Uri insert(ContentResolver contentResolver) {
        return contentResolver.insert(getUri(), values());
    }
}
