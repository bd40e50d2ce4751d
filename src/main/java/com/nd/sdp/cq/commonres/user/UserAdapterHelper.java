package com.nd.sdp.cq.commonres.user;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Observable;
import rx.Subscriber;

/**
 * The current user as the common resources hand it to the components.
 */
public final class UserAdapterHelper {

    private UserAdapterHelper() {
    }

    /**
     * The id of the signed-in user; 0 when nobody is signed in.
     */
    public static long getCurrentUserUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    /**
     * Whether the app runs as a guest (nobody signed in with an account).
     */
    public static boolean isGuestMode() {
        return UCManager.getInstance().isGuest();
    }

    /**
     * The user with the uid, from the organisation service.
     */
    public static UserInfo getUser(long uid) throws OrgException, DaoException {
        return Org.getIOrgManager().getUserInfo(uid);
    }

    /**
     * The user with the uid, looked up when subscribed.
     */
    public static Observable<UserInfo> getUserObservable(final long uid) {
        return Observable.create(new Observable.OnSubscribe<UserInfo>() {
            @Override
            public void call(Subscriber<? super UserInfo> subscriber) {
                try {
                    subscriber.onNext(getUser(uid));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * The name a user is shown by: the nick name, else the real name, else the uid.
     */
    public static String getDisplayName(UserInfo user) {
        if (!TextUtils.isEmpty(user.getNickName())) {
            return user.getNickName();
        }
        if (!TextUtils.isEmpty(user.getRealName())) {
            return user.getRealName();
        }
        return String.valueOf(user.getUid());
    }
}
