/*
 * Callback contract for blacklist additions, removals and full resynchronisation events.
 */
package com.nd.android.im.remind.sdk.blacklist;

public interface BlacklistChangedListener {
    void onAdd(String pUid);
    void onRemove(String pUid);
    void onSync();
}
