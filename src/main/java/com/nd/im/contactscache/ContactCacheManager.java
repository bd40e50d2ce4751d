package com.nd.im.contactscache;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.im.contactscache.utils.UcNickNameHelper;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The contact caches by kind. Modules register the cache of their kind
 * ({@link #registerCache(ContactCacheType, IContactMemoryCache)}); users without a registered
 * cache are named through the user center, agents through the IM core's agent users, groups
 * through the group SDK's local groups. When no
 * name can be found the contact's id is shown.
 */
public final class ContactCacheManager {

    private static final ContactCacheManager INSTANCE = new ContactCacheManager();

    private final Map<ContactCacheType, IContactMemoryCache> caches = new ConcurrentHashMap<>();

    private ContactCacheManager() {
    }

    public static ContactCacheManager getInstance() {
        return INSTANCE;
    }

    public void registerCache(@NonNull ContactCacheType type, @NonNull IContactMemoryCache cache) {
        caches.put(type, cache);
    }

    /**
     * The cache of a kind; for users without a registered cache, one that only knows names.
     */
    public IContactMemoryCache getCache(ContactCacheType type) {
        IContactMemoryCache cache = caches.get(type);
        if (cache == null && type == ContactCacheType.USER) {
            cache = new UcNameCache();
            caches.put(type, cache);
        } else if (cache == null && type == ContactCacheType.FRIEND) {
            cache = new FriendCache();
            caches.put(type, cache);
        } else if (cache == null && type == ContactCacheType.AGENT) {
            cache = new AgentCache();
            caches.put(type, cache);
        } else if (cache == null && type == ContactCacheType.GROUP) {
            cache = new GroupCache();
            caches.put(type, cache);
        }
        return cache;
    }

    /**
     * The contact, from memory or loaded on this thread; null when there is none.
     */
    public Object getContact(ContactCacheType type, String key) {
        IContactMemoryCache cache = getCache(type);
        if (cache == null || TextUtils.isEmpty(key)) {
            return null;
        }
        Object cached = cache.getFromCache(key);
        if (cached != null) {
            return cached;
        }
        Object value = cache.get(key).toBlocking().firstOrDefault(null);
        return value instanceof CacheValue ? ((CacheValue) value).second : null;
    }

    /**
     * The contacts that can be found, loaded on this thread.
     */
    public List<CacheValue> getContactsDirect(ContactCacheType type, String... keys) {
        List<CacheValue> result = new ArrayList<>();
        if (keys == null) {
            return result;
        }
        for (String key : keys) {
            Object contact = getContact(type, key);
            if (contact != null) {
                result.add(CacheValue.fromIO(contact));
            }
        }
        return result;
    }

    /**
     * The display name, looked up on this thread; the key when no name is found.
     */
    public NameValue getName(ContactCacheType type, String key) {
        NameValue name = getDisplayNameValue(type, key).toBlocking().firstOrDefault(null);
        return name != null ? name : NameValue.fromKey(key == null ? "" : key);
    }

    /**
     * The display name: the key at once when the name is not in memory, then the name once found.
     */
    @SuppressWarnings("unchecked")
    public Observable<NameValue> getDisplayNameValue(ContactCacheType type, final String key) {
        IContactMemoryCache cache = getCache(type);
        if (cache == null || TextUtils.isEmpty(key)) {
            return Observable.just(NameValue.fromKey(key == null ? "" : key));
        }
        return ((Observable<NameValue>) cache.getDisplayName(key))
                .defaultIfEmpty(NameValue.fromKey(key))
                .onErrorReturn(new Func1<Throwable, NameValue>() {
                    @Override
                    public NameValue call(Throwable throwable) {
                        return NameValue.fromKey(key);
                    }
                });
    }

    public Observable<CharSequence> getDisplayName(ContactCacheType type, String key) {
        return getDisplayNameValue(type, key).map(new Func1<NameValue, CharSequence>() {
            @Override
            public CharSequence call(NameValue nameValue) {
                return nameValue.second;
            }
        });
    }

    /**
     * Forgets all cached contacts.
     */
    public void clear() {
        for (IContactMemoryCache cache : caches.values()) {
            cache.clear();
        }
    }

    /**
     * Users named by their user-center nick name (or real name); no user objects are kept.
     */
    private static final class UcNameCache implements IContactMemoryCache<Object> {

        private final Map<String, String> names = new ConcurrentHashMap<>();

        @Override
        public Object getFromCache(@NonNull String key) {
            return null;
        }

        @NonNull
        @Override
        public Observable<CacheValue<Object>> get(@NonNull String key) {
            return Observable.empty();
        }

        @NonNull
        @Override
        public Observable<NameValue> getDisplayName(@NonNull final String key) {
            String cached = names.get(key);
            if (cached != null) {
                return Observable.just(NameValue.fromValue(cached));
            }
            return Observable.create(new Observable.OnSubscribe<NameValue>() {
                @Override
                public void call(Subscriber<? super NameValue> subscriber) {
                    String name = UcNickNameHelper.getUcNickName(key);
                    if (!TextUtils.isEmpty(name)) {
                        names.put(key, name);
                        subscriber.onNext(NameValue.fromValue(name));
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io());
        }

        @Override
        public Observable<NameValue> getKeepActionDisplayName(ContactCacheType type, String key) {
            return null;
        }

        @Override
        public void remove(String key) {
            names.remove(key);
        }

        @Override
        public void clear() {
            names.clear();
        }
    }

    /**
     * The friends, as the friend SDK keeps them (followed ones too); a friend's display name is
     * its remark name, else the user's name.
     */
    private static final class FriendCache implements IContactMemoryCache<Friend> {

        private final UcNameCache mUserNames = new UcNameCache();

        @Override
        public Friend getFromCache(@NonNull String key) {
            return MyFriendsImpl.getInstance().getFriendIncludeBeFollowed(key);
        }

        @NonNull
        @Override
        public Observable<CacheValue<Friend>> get(@NonNull final String key) {
            return Observable.create(new Observable.OnSubscribe<CacheValue<Friend>>() {
                @Override
                public void call(Subscriber<? super CacheValue<Friend>> subscriber) {
                    Friend friend = getFromCache(key);
                    if (friend != null) {
                        subscriber.onNext(CacheValue.fromCache(friend));
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io());
        }

        @NonNull
        @Override
        public Observable<NameValue> getDisplayName(@NonNull String key) {
            Friend friend = getFromCache(key);
            if (friend != null && !TextUtils.isEmpty(friend.getRemarkName())) {
                return Observable.just(NameValue.fromValue(friend.getRemarkName()));
            }
            return mUserNames.getDisplayName(key);
        }

        @Override
        public Observable<NameValue> getKeepActionDisplayName(ContactCacheType type, String key) {
            return null;
        }

        @Override
        public void remove(String key) {
            mUserNames.remove(key);
        }

        @Override
        public void clear() {
            mUserNames.clear();
        }
    }

    /**
     * The agent users (robots), as the IM core keeps and fetches them; an agent's display name is
     * its agent user name.
     */
    private static final class AgentCache implements IContactMemoryCache<AgentUser> {

        @Override
        public AgentUser getFromCache(@NonNull String key) {
            return AgentUserManager.getAgentUserFromCache(key);
        }

        @NonNull
        @Override
        public Observable<CacheValue<AgentUser>> get(@NonNull final String key) {
            return Observable.create(new Observable.OnSubscribe<CacheValue<AgentUser>>() {
                @Override
                public void call(Subscriber<? super CacheValue<AgentUser>> subscriber) {
                    AgentUser agent = AgentUserManager.getAgentUserSync(key);
                    if (agent != null) {
                        subscriber.onNext(CacheValue.fromIO(agent));
                    }
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io());
        }

        @NonNull
        @Override
        public Observable<NameValue> getDisplayName(@NonNull String key) {
            AgentUser cached = getFromCache(key);
            if (cached != null && !TextUtils.isEmpty(cached.getAgentuser())) {
                return Observable.just(NameValue.fromValue(cached.getAgentuser()));
            }
            return get(key).filter(new Func1<CacheValue<AgentUser>, Boolean>() {
                @Override
                public Boolean call(CacheValue<AgentUser> agent) {
                    return !TextUtils.isEmpty(agent.second.getAgentuser());
                }
            }).map(new Func1<CacheValue<AgentUser>, NameValue>() {
                @Override
                public NameValue call(CacheValue<AgentUser> agent) {
                    return NameValue.fromValue(agent.second.getAgentuser());
                }
            });
        }

        @Override
        public Observable<NameValue> getKeepActionDisplayName(ContactCacheType type, String key) {
            return null;
        }

        @Override
        public void remove(String key) {
        }

        @Override
        public void clear() {
        }
    }

    /**
     * The user's groups by gid, as the group SDK keeps them; a group's display name is its name.
     */
    private static final class GroupCache implements IContactMemoryCache<Group> {

        @Override
        public Group getFromCache(@NonNull String key) {
            return MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(key));
        }

        @NonNull
        @Override
        public Observable<CacheValue<Group>> get(@NonNull String key) {
            Group group = getFromCache(key);
            return group == null ? Observable.<CacheValue<Group>>empty() : Observable.just(CacheValue.fromCache(group));
        }

        @NonNull
        @Override
        public Observable<NameValue> getDisplayName(@NonNull String key) {
            Group group = getFromCache(key);
            return group == null ? Observable.<NameValue>empty() : Observable.just(NameValue.fromValue(group.getGroupName()));
        }

        @Override
        public Observable<NameValue> getKeepActionDisplayName(ContactCacheType type, String key) {
            return null;
        }

        @Override
        public void remove(String key) {
        }

        @Override
        public void clear() {
        }
    }
}
