/*
 * Contract for resolving, reading from cache and discarding user names keyed by uid.
 */
package com.nd.sdp.userinfoview.sdk.internal.name;

import android.support.annotation.WorkerThread;

public interface INameCache {

    @WorkerThread
    String getName(long uid);
    String getCacheRemarkName(long uid);
    void deleteName(long uid);

}
