package com.nd.social3.org.internal.di;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.social3.org.Sync;
import com.nd.social3.org.internal.orgsync.IncreaseSyncDelegate;

/**
 * What the organization component's classes share: the application context, the current user,
 * logging and the organization data synchronization.
 */
public interface OrgCmp {

    Context appContext();

    /** The current user's id, 0 when nobody is logged in. */
    long getCurrentUid();

    /**
     * Organization id of the signed-in user (0 when none or unknown).
     */
    long getUCOrgId();

    ILog getILog();

    Sync getSyncDelegate();

    IncreaseSyncDelegate getIncreaseSyncDelegate();

    /**
     * Whether the app uses the user-center SDK's organization service (true) rather than the older
     * client's.
     */
    boolean isAppMigrated();
}
