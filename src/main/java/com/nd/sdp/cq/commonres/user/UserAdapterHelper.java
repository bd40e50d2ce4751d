package com.nd.sdp.cq.commonres.user;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;
import com.nd.smartcan.frame.exception.DaoException;

import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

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
     * The user with the uid, from the organisation service; null when it has none (or fails).
     */
    public static UserInfo getUser(long uid) {
        try {
            return Org.getIOrgManager().getUserInfo(uid);
        } catch (OrgException | DaoException | RuntimeException e) {
            return null;
        }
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

    /** Makes the text shown for a user from the user's name (a colour, a shortened name, ...). */
    public interface DisplayNameListener {
        CharSequence filter(String name, UserInfo userInfo);
    }

    /** The user as the organisation service has it in memory, null when it has none (or fails). */
    public static UserInfo getUserInfoFromCache(Long uid) {
        if (uid == null) {
            return null;
        }
        try {
            return Org.getIOrgManager().getUserInfoFromMemory(uid);
        } catch (Exception e) {
            return null;
        }
    }

    /** The users with the uids, from the organisation service (none when it fails). */
    public static List<UserInfo> getUsers(List<Long> uids) {
        try {
            List<UserInfo> users = Org.getIOrgManager().getUserInfos(uids);
            return users == null ? Collections.<UserInfo>emptyList() : users;
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /** Shows the user's name in the view (the uid until the user is known). */
    public static void displayUser(long uid, TextView view) {
        displayUser(uid, view, String.valueOf(uid), null);
    }

    /** As {@link #displayUser(long, TextView)}, the name made by the listener. */
    public static void displayUser(long uid, TextView view, DisplayNameListener listener) {
        displayUser(uid, view, String.valueOf(uid), listener);
    }

    /**
     * Shows the default name in the view, then the user's name once looked up (when the view still
     * shows that user: its tag, when set, is the uid), each through the listener.
     */
    public static void displayUser(final long uid, final TextView view, String defaultName,
                                   final DisplayNameListener listener) {
        view.setText(listener == null ? defaultName : listener.filter(defaultName, null));
        getUserObservable(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UserInfo user) {
                        Object tag = view.getTag();
                        if (user == null || (tag instanceof Long && (Long) tag != uid)) {
                            return;
                        }
                        String name = getDisplayName(user);
                        view.setText(listener == null ? name : listener.filter(name, user));
                    }
                });
    }
}
