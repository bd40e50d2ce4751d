package com.nd.android.sdp.dm.provider.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * A content provider over one SQLite database: subclasses name the open helper and map each uri
 * to its table and selection ({@link QueryParams}); every change notifies the uri's observers.
 */
public abstract class BaseContentProvider extends ContentProvider {

    protected SQLiteOpenHelper mSqLiteOpenHelper;

    protected abstract SQLiteOpenHelper createOpenHelper();

    protected abstract QueryParams buildQueryParams(Uri uri, String selection, String[] selectionArgs);

    protected abstract boolean isReadOnly();

    @Override
    public boolean onCreate() {
        mSqLiteOpenHelper = createOpenHelper();
        return true;
    }

    private void checkWritable() {
        if (isReadOnly()) {
            throw new UnsupportedOperationException("This ContentProvider is read only");
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkWritable();
        String table = buildQueryParams(uri, null, null).table;
        long rowId = mSqLiteOpenHelper.getWritableDatabase().insertOrThrow(table, null, values);
        if (rowId == -1) {
            return null;
        }
        notifyChange(uri);
        return uri.buildUpon().appendEncodedPath(String.valueOf(rowId)).build();
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        checkWritable();
        String table = buildQueryParams(uri, null, null).table;
        SQLiteDatabase db = mSqLiteOpenHelper.getWritableDatabase();
        int res = 0;
        db.beginTransaction();
        try {
            for (ContentValues v : values) {
                if (db.insert(table, null, v) != -1) {
                    res++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (res != 0) {
            notifyChange(uri);
        }
        return res;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkWritable();
        QueryParams params = buildQueryParams(uri, selection, selectionArgs);
        int res = mSqLiteOpenHelper.getWritableDatabase().update(params.table, values, params.selection, selectionArgs);
        if (res != 0) {
            notifyChange(uri);
        }
        return res;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkWritable();
        QueryParams params = buildQueryParams(uri, selection, selectionArgs);
        int res = mSqLiteOpenHelper.getWritableDatabase().delete(params.table, params.selection, selectionArgs);
        if (res != 0) {
            notifyChange(uri);
        }
        return res;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        QueryParams params = buildQueryParams(uri, selection, selectionArgs);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(params.tables);
        Cursor res = builder.query(mSqLiteOpenHelper.getReadableDatabase(), projection, params.selection,
                selectionArgs, null, null, sortOrder == null ? params.orderBy : sortOrder);
        res.setNotificationUri(getContext().getContentResolver(), uri);
        return res;
    }

    protected void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /** Where a uri's rows are: its table, id column and selection. */
    public static class QueryParams {
        public String table;
        public String tables;
        public String idColumn;
        public String qualifiedIdColumn;
        public String selection;
        public String orderBy;
    }
}
