package com.nd.android.weiboui.business;

import com.nd.android.weibo.bean.relation.MicroblogFriendshipUserInfo;
import com.nd.android.weibo.bean.relation.MicroblogFriendshipUserList;
import com.nd.android.weibo.service.MicroblogServiceFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The users the signed-in user follows, kept in memory (loaded from the friendship service, pages
 * of 100), and the views that show a user's relation and want to know when it changes.
 */
public enum FriendshipUserManager {
    Instance;

    private static final int PAGE = 100;

    /** Told when the list of followed users was loaded. */
    public interface OnDataLoadedListener {
        void onDataLoaded();
    }

    /** A view showing a user that is told when the user's relation changed. */
    public interface IUpdateFriendDataChange {
        void onUpdateViewByIMFriendData(long uid);
    }

    private final Set<Long> mFollows = new HashSet<>();
    private final List<IUpdateFriendDataChange> mObservers = new ArrayList<>();
    private volatile boolean mLoaded;
    private boolean mObserving;

    public boolean hasCache() {
        return mLoaded;
    }

    public synchronized boolean isMyFollow(long uid) {
        return mFollows.contains(uid);
    }

    /** Loads the followed users in the background; the listener is told on the main thread. */
    public void loadData(final OnDataLoadedListener listener) {
        if (GlobalSetting.isGuestMode()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Set<Long> follows = new HashSet<>();
                try {
                    long cursor = 0;
                    while (true) {
                        MicroblogFriendshipUserList page = MicroblogServiceFactory.INSTANCE
                                .getMicroblogFriendshipService().getFollowingList(GlobalSetting.getUid(), cursor,
                                        PAGE, false, GlobalSetting.getVirtualOrgId(), GlobalSetting.getVirtualVOrgId());
                        List<MicroblogFriendshipUserInfo> items = page == null ? null : page.getItems();
                        if (items == null || items.isEmpty()) {
                            break;
                        }
                        for (MicroblogFriendshipUserInfo item : items) {
                            follows.add(item.getUid());
                        }
                        if (items.size() < PAGE) {
                            break;
                        }
                        cursor = items.get(items.size() - 1).getUid();
                    }
                } catch (DaoException e) {
                    e.printStackTrace();
                    return;
                }
                synchronized (FriendshipUserManager.this) {
                    mFollows.clear();
                    mFollows.addAll(follows);
                    mLoaded = true;
                }
                if (listener != null) {
                    AppFactory.instance().getUiHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataLoaded();
                        }
                    });
                }
            }
        }).start();
    }

    /** The user followed the uid: kept, and the views showing the uid are told. */
    public void updateCache(long uid) {
        synchronized (this) {
            mFollows.add(uid);
        }
        notifyChange(uid);
    }

    /** The user stopped following the uid: dropped, and the views showing the uid are told. */
    public void deleteCache(long uid) {
        synchronized (this) {
            mFollows.remove(uid);
        }
        notifyChange(uid);
    }

    public synchronized void addImFriendDataChangeObserver(IUpdateFriendDataChange observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public synchronized void removeImFriendDataChangeObserver(IUpdateFriendDataChange observer) {
        mObservers.remove(observer);
    }

    /** The views are told of relation changes from now on (after a login). */
    public synchronized void addIMFriendObserver() {
        mObserving = true;
    }

    /** No more relation changes are passed on (after a logout). */
    public synchronized void removeProvider() {
        mObserving = false;
    }

    private void notifyChange(long uid) {
        List<IUpdateFriendDataChange> observers;
        synchronized (this) {
            if (!mObserving) {
                return;
            }
            observers = new ArrayList<>(mObservers);
        }
        for (IUpdateFriendDataChange observer : observers) {
            observer.onUpdateViewByIMFriendData(uid);
        }
    }

    public synchronized void clearMemoryCache() {
        mFollows.clear();
        mLoaded = false;
    }
}
