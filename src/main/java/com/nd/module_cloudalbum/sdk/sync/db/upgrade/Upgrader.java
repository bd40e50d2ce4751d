package com.nd.module_cloudalbum.sdk.sync.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * A step of the album database's upgrade: it runs when the stored version is below the version it
 * brings the database to.
 */
public abstract class Upgrader {

    /** The database version this step brings the database to. */
    public final int toNewVersion;

    protected Upgrader(int toNewVersion) {
        this.toNewVersion = toNewVersion;
    }

    public abstract void upgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion);
}
