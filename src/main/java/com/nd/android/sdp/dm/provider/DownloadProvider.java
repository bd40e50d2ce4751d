/*
 * Exposes the downloads table as a content provider, handing the CRUD work to the base provider.
 * Callers must run init first: it sets the authority, the base URI and the shared URI matcher
 * entries that getType and buildQueryParams depend on. buildQueryParams maps the table URI and the
 * single-row URI onto the same table, adding an id filter for single rows. When the database
 * helper is created, a background thread moves rows still marked downloading to the pausing state.
 */
package com.nd.android.sdp.dm.provider;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.nd.android.sdp.dm.provider.base.BaseContentProvider;
import com.nd.android.sdp.dm.state.State;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DownloadProvider extends BaseContentProvider {
    private static final String TAG = DownloadProvider.class.getSimpleName();

    public static String authority; 
    public static String baseUri;
    /**
     * Static and shared by all instances. Code 0 matches the whole downloads table and code 1
     * matches one row by numeric id.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public DownloadProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    /**
     * Must run before any URI is matched. Without it the matcher has no entries, so getType
     * returns null and buildQueryParams throws for every URI.
     */
    public static void init(Context context){
        authority = context.getPackageName() + ".dm.provider";
        baseUri = "content://" + authority;
        uriMatcher.addURI(authority, "downloads", 0);
        uriMatcher.addURI(authority, "downloads/#", 1);
    }

    /**
     * The helper is returned at once while the reset runs on its own thread, so a query made right
     * after creation can still see rows in the downloading state.
     */
    @Override
    protected SQLiteOpenHelper createOpenHelper() {
        final SQLiteOpenHelper helper = DownloadDbHelper.create(getContext());
        // reset interrupted downloads off the calling thread
        new Thread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                resetDownloadingToPaused(helper);
            }
        }).start();
        return helper;
    }

    /**
     * Any exception, including one from opening the writable database, is printed and swallowed. A
     * failed reset leaves the rows unchanged and does not stop the provider from being created.
     */
    private void resetDownloadingToPaused(SQLiteOpenHelper helper) {
        try {
            final String sql = "UPDATE downloads SET state="
                    + State.PAUSING.getValue() + " WHERE state=" +State.DOWNLOADING.getValue();
            PlutoSqliteInstrumentation.execSQL(helper.getWritableDatabase(), sql);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isReadOnly() {
        return false;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 0: return "vnd.android.cursor.dir/downloads";
            case 1: return "vnd.android.cursor.item/downloads";
            default: return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return super.insert(uri, values);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        return super.bulkInsert(uri, values);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return super.update(uri, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return super.delete(uri, selection, selectionArgs);
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Both match codes point at the same table. Only the single-row form adds an id condition to
     * the selection.
     */
    @Override
    protected QueryParams buildQueryParams(Uri uri, String selection,
                                 String[] selectionArgs) {
        final QueryParams params = new QueryParams();
        switch(uriMatcher.match(uri)){
            case 0:
            case 1:
                params.table = "downloads";
                params.idColumn = "_id";
                params.tables = "downloads";
                params.qualifiedIdColumn = "downloads._id";
                String id = null;
                switch (uriMatcher.match(uri)) {
                    case 1:
                        id = uri.getLastPathSegment();
                    default:break;
                }
                // For the URI "downloads/5" with selection "state=1", the result is
                // "downloads._id=5 and (state=1)". The parentheses keep an OR in the caller's
                // selection from widening past the id filter. With no selection, it is just
                // "downloads._id=5".
                if (id != null) {
                    if(selection != null) {
                        params.selection = params.table + "." + params.idColumn + "=" + id + " and (" + selection + ")";
                    } else {
                        params.selection = params.table + "." + params.idColumn + "=" + id;
                    }
                } else {
                    params.selection = selection;
                }
                break;
            default:
                // Any URI that matches neither pattern lands here, including every URI when init
                // has not run.
                throw new IllegalArgumentException("The uri '" + uri + "' is not supported by this ContentProvider");
        }
        return params;
    }
}
