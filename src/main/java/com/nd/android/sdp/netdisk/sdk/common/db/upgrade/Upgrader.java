/*
 * Base for one schema migration step: each subclass fixes the version it migrates to, and the
 * database helper calls upgrade on every registered step whose target is above the stored version.
 */
package com.nd.android.sdp.netdisk.sdk.common.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class Upgrader {

    public int toNewVersion;

    public Upgrader(int toNewVersion) {
        this.toNewVersion = toNewVersion;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public abstract void upgrade(Context context, SQLiteDatabase db, int oldVersion, int newVersion);
}
