package com.torsavio.smartbaseutils.uc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Display names of users by id, cached. Names come from the {@link NameProvider} the user-center
 * side sets; without one (or when it knows no name) the user id is shown.
 */
public enum NameCache {
    instance;

    /** Looks up a user's display name; may block; null when unknown. */
    public interface NameProvider {
        String getNickName(String userId) throws Exception;
    }

    private final Map<String, String> mNames = new ConcurrentHashMap<>();
    private volatile NameProvider mProvider;

    public void setNameProvider(NameProvider provider) {
        mProvider = provider;
    }

    /** The name, looked up on the calling thread when not cached. */
    public String getUserNickNameSync(String userId) throws Exception {
        if (userId == null) {
            return "";
        }
        String name = mNames.get(userId);
        if (name != null) {
            return name;
        }
        NameProvider provider = mProvider;
        name = provider == null ? null : provider.getNickName(userId);
        if (name == null || name.length() == 0) {
            return userId;
        }
        mNames.put(userId, name);
        return name;
    }

    public String getUserNickNameSync(long userId) throws Exception {
        return getUserNickNameSync(String.valueOf(userId));
    }

    /** The name, looked up on an io thread; emits the user id when the lookup fails. */
    public Observable<String> getUserNameObservable(final String userId) {
        return Observable.fromCallable(new java.util.concurrent.Callable<String>() {
            @Override
            public String call() {
                try {
                    return getUserNickNameSync(userId);
                } catch (Exception e) {
                    return userId;
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /** Forgets the cached names. */
    public void destroy() {
        mNames.clear();
    }
}
