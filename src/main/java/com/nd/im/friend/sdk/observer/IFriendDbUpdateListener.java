/*
 * Callback that receives the database plus the old and new version numbers during an upgrade.
 */
package com.nd.im.friend.sdk.observer;

import com.nd.android.coresdk.common.orm.frame.DbUtils;

public interface IFriendDbUpdateListener {
    void onUpgrade(DbUtils db, int oldVersion, int newVersion);
}
