package com.nd.im.friend.sdk.baseSupplier.db;

import android.content.Context;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.im.friend.sdk.InnerContextProvider;
import com.nd.im.friend.sdk.baseSupplier.Logger;
import com.nd.im.friend.sdk.observer.IFriendDbUpdateListener;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The friend database of the logged-in user, "im_friend_{uid}.db". It is opened lazily and
 * reopened when the uid changes; destroy() closes it (logout). Schema upgrades are passed to the
 * registered listeners; the tables themselves are created by DbUtils on first use.
 */
public final class FriendDbUtils {

    public static final int DB_VERSION = 1;

    private static final FriendDbUtils INSTANCE = new FriendDbUtils();

    public static FriendDbUtils getInstance() {
        return INSTANCE;
    }

    private final List<IFriendDbUpdateListener> mUpdateListeners = new CopyOnWriteArrayList<>();
    private DbUtils mDb;
    private long mUid;

    private FriendDbUtils() {
    }

    public void addDbUpdateListener(IFriendDbUpdateListener listener) {
        if (listener != null && !mUpdateListeners.contains(listener)) {
            mUpdateListeners.add(listener);
        }
    }

    public void removeDbUpdateListener(IFriendDbUpdateListener listener) {
        mUpdateListeners.remove(listener);
    }

    /**
     * The database of the current user; null when no user is logged in or no context is known.
     */
    public synchronized DbUtils getDb() {
        long uid;
        try {
            uid = UCProxy.getCurrentUserId();
        } catch (Throwable e) {
            uid = 0;
        }
        if (uid <= 0) {
            return null;
        }
        if (mDb != null && mUid == uid) {
            return mDb;
        }
        destroy();
        Context context = InnerContextProvider.getContext();
        if (context == null) {
            return null;
        }
        mUid = uid;
        mDb = DbUtils.create(context, "im_friend_" + uid + ".db", DB_VERSION, new DbUtils.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                for (IFriendDbUpdateListener listener : mUpdateListeners) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        });
        Logger.d(FriendDbUtils.class, "open friend db of " + uid);
        return mDb;
    }

    public synchronized void destroy() {
        if (mDb != null) {
            try {
                mDb.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDb = null;
            mUid = 0;
        }
    }
}
