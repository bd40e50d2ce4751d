/*
 * Synchronizes the local friend list with the server by comparing a stored client revision against
 * the server's revision, and tracks progress as unstart, syning, success or faild. startFriendSyn
 * does the blocking work, and after a success it does nothing more until close resets the state.
 * update runs it on the background scheduler, delivers the result on the main thread and notifies
 * the listener after a sync that succeeded.
 */
package com.nd.im.friend.sdk;

import com.nd.im.friend.sdk.baseSupplier.FriendConfig;
import com.nd.im.friend.sdk.friend.FriendDaoManager;
import com.nd.im.friend.sdk.friend.FriendModule;
import com.nd.im.friend.sdk.friend.model.FriendSynRevison;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.SynState;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class FriendSyner {

    /**
     * Only onInitFriend is called on it, on the main thread, after a successful sync started
     * through update.
     */
    private OnSynListener listener;

    public void setListener(OnSynListener listener) {
        this.listener = listener;
    }

    private static volatile FriendSyner instance;

    /**
     * Double-checked locking; the field is volatile.
     */
    public static FriendSyner getInstance() {
        if (instance == null) {
            synchronized (FriendSyner.class) {
                if (instance == null) {
                    instance = new FriendSyner();
                }
            }
        }
        return instance;
    }

    /**
     * Gates startFriendSyn: syning and success make it return null at once, while unstart and
     * faild allow a new attempt.
     */
    private SynState synState = SynState.unstart;

    public FriendSyner() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    private FriendModule friendModule = FriendModule.getInstance();

    private FriendSynRevison revision;

    /**
     * Cancels any pending update and returns to unstart, which is the only way to let
     * startFriendSyn run again after a success.
     */
    public void close() {
        if (synSubscription != null) {
            synSubscription.unsubscribe();
            synSubscription = null;
        }
        synState = SynState.unstart;
    }


    /**
     * Synchronized so two callers cannot both pass the state check. Any failure leaves the state
     * faild and returns null, and a success returns the server revision.
     */
    public synchronized FriendSynRevison startFriendSyn() {
        if (friendModule == null) {
            return null;
        }

        if (synState == SynState.syning) {
            return null;
        }
        if (synState == SynState.success) {
            return null;
        }

        synState = SynState.syning;
        FriendSynRevison serverRevison;
        try {
            serverRevison = FriendDaoManager.getFriendSynRevison(null);
        } catch (ProxyException e) {
            e.printStackTrace();
            synState = SynState.faild;
            return null;
        }

        try {
            long clientRev = FriendConfig.getSynFriendRev();
            long friendSynRevNum = serverRevison.friendRev;
            // Worked cases, with a server revision of 8: a stored -1 means no prior sync, so the
            // full list is loaded and 8 is saved; a stored 5 runs an incremental sync from 5 and
            // saves the revision it returns; a stored 8 or higher changes nothing and saves 8.
            if (clientRev == -1) {
                friendModule.initFriends();
            } else if (clientRev < serverRevison.friendRev) {
                friendSynRevNum = friendModule.synFriends(clientRev);
            }
            FriendConfig.saveSynFriendRev(friendSynRevNum);
        } catch (ProxyException e) {
            e.printStackTrace();
            // A ProxyException with code 409 falls back to a full reload and saves the server
            // revision, as a first sync would. Any other code marks the sync as failed.
            if (e.getCode() == 409) {
                try {
                    friendModule.initFriends();
                    FriendConfig.saveSynFriendRev(serverRevison.friendRev);
                } catch (Exception e1) {
                    synState = SynState.faild;
                    e1.printStackTrace();
                    return null;
                }
            } else {
                synState = SynState.faild;
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            synState = SynState.faild;
            return null;
        }

        synState = SynState.success;
        revision = serverRevison;
        return serverRevison;
    }


    public SynState getSynState() {
        return synState;
    }

    private Subscription synSubscription;

    /**
     * Starts at most one background sync. It returns at once while a subscription is pending or a
     * sync is running.
     */
    public void update() {
        if (synSubscription != null) {
            return;
        }

        if (synState == SynState.syning) {
            return;
        }

        synSubscription = Observable.create(new Observable.OnSubscribe<FriendSynRevison>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super FriendSynRevison> subscriber) {
                try {
                    FriendSynRevison result = startFriendSyn();
                    subscriber.onNext(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FriendSynRevison>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        synSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        synSubscription = null;
                    }

                    @Override
                    public void onNext(FriendSynRevison friendSynRevison) {
                        // Every callback clears the pending subscription so that a later update
                        // can start. A null result means the sync was skipped or failed, and the
                        // listener is not told.
                        synSubscription = null;
                        if (friendSynRevison == null) {
                            return;
                        }
                        if (listener != null) {
                            listener.onInitFriend();
                        }
                    }
                });
    }


    public interface OnSynListener {
        public void onInitFriend();

        public void onInitBlackList();

        public void onInitFriendGroup();

        public void onInitConcern();
    }


}
