/*
 * Builds a selection over the downloads table through chained calls. Each where or filter method
 * adds one condition through the base selection and returns this. runQuery then sends the
 * accumulated selection, arguments and sort order to the content resolver and wraps the cursor it
 * gets back.
 */
package com.nd.android.sdp.dm.provider.downloads;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.nd.android.sdp.dm.DownloadContext;
import com.nd.android.sdp.dm.provider.base.BaseSelection;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DownloadQuery extends BaseSelection<DownloadQuery> {

    public DownloadQuery() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected Uri getUri() {
        return DownloadColumns.contentUri;
    }

    /**
     * A null cursor from the resolver comes back as null rather than an empty cursor, so callers
     * must check for null.
     */
    public DownloadCursor runQuery(ContentResolver contentResolver, String[] projection) {
        Cursor cursor = contentResolver.query(getQueryUri(), projection, getSelection(), getSelectionArgs(), getSortOrder());
        return cursor == null ? null : new DownloadCursor(cursor);
    }

    /**
     * Takes the resolver from DownloadContext.adapter(context) instead of from the given context
     * directly.
     */
    public DownloadCursor runQuery(Context context, String[] projection) {
        Cursor cursor = DownloadContext.adapter(context).getContentResolver().query(getQueryUri(), projection, getSelection(), getSelectionArgs(), getSortOrder());
        return cursor == null ? null : new DownloadCursor(cursor);
    }

    /**
     * Uses the qualified name downloads._id, matching the provider's qualifiedIdColumn.
     */
    public DownloadQuery setIdFilter(boolean not) {
        addFilter("downloads._id", not);
        return this;
    }

    /**
     * The cast hands the strings over as the varargs array itself rather than as one nested
     * element.
     */
    public DownloadQuery whereUrlIn(String... whereStrings) {
        addInCondition("url", (Object[])whereStrings);
        return this;
    }

    public DownloadQuery whereUrlEquals(String... whereStrings) {
        addEqualsCondition("url", whereStrings);
        return this;
    }

    /**
     * Values are passed as given. setMd5 stores hashes in lowercase, so an uppercase hash here
     * will not match a stored row.
     */
    public DownloadQuery whereMd5In(String... whereStrings) {
        addInCondition("md5", (Object[])whereStrings);
        return this;
    }
    
}
