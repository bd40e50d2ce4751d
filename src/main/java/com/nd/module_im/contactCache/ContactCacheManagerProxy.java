package com.nd.module_im.contactCache;

import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactMemoryCache;
import com.nd.im.contactscache.NameValue;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The IM screens' way to the contact caches: hands every call to {@link ContactCacheManager}, and
 * adds the display name that leaves out the id stand-in.
 */
public final class ContactCacheManagerProxy {

    private static final ContactCacheManagerProxy INSTANCE = new ContactCacheManagerProxy();

    private ContactCacheManagerProxy() {
    }

    public static ContactCacheManagerProxy getInstance() {
        return INSTANCE;
    }

    public IContactMemoryCache getCache(ContactCacheType type) {
        return ContactCacheManager.getInstance().getCache(type);
    }

    public Object getContact(ContactCacheType type, String key) {
        return ContactCacheManager.getInstance().getContact(type, key);
    }

    public List<CacheValue> getContactsDirect(ContactCacheType type, String... keys) {
        return ContactCacheManager.getInstance().getContactsDirect(type, keys);
    }

    public NameValue getName(ContactCacheType type, String key) {
        return ContactCacheManager.getInstance().getName(type, key);
    }

    public Observable<NameValue> getDisplayNameValue(ContactCacheType type, String key) {
        return ContactCacheManager.getInstance().getDisplayNameValue(type, key);
    }

    public Observable<CharSequence> getDisplayName(ContactCacheType type, String key) {
        return ContactCacheManager.getInstance().getDisplayName(type, key);
    }

    /**
     * The display name once it is a real name: the contact's id, shown while the name is not
     * known, is not emitted.
     */
    public Observable<CharSequence> getDisplayNameExceptKey(ContactCacheType type, String key) {
        return getDisplayNameValue(type, key)
                .filter(new Func1<NameValue, Boolean>() {
                    @Override
                    public Boolean call(NameValue nameValue) {
                        return Boolean.TRUE.equals(nameValue.first);
                    }
                })
                .map(new Func1<NameValue, CharSequence>() {
                    @Override
                    public CharSequence call(NameValue nameValue) {
                        return nameValue.second;
                    }
                });
    }

    public void clear() {
        ContactCacheManager.getInstance().clear();
    }
}
