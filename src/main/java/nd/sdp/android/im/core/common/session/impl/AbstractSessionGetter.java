/*
 * Caches one file-transfer session per conversation id in a concurrent map, and subclasses supply
 * the server lookup. getSessionFromSever always drops the cached entry first, then calls
 * doGetSessionFromServer, then caches a non-null result. getSessionFromLocal only reads the map.
 */
package nd.sdp.android.im.core.common.session.impl;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.core.common.session.interfaceDeclare.ISessionGetter;
import nd.sdp.android.im.sdk.fileTransmit.ISession;

/**
 * 会话上下文获取
 */
@Keep
public abstract class AbstractSessionGetter implements ISessionGetter {

    /**
     * Shared by every caller of one getter instance. ConcurrentHashMap rejects null keys and
     * values, which is why both cache helpers guard against them.
     */
    private ConcurrentHashMap<String, ISession> mSessionMap = new ConcurrentHashMap<>();

    public AbstractSessionGetter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ISession getSessionFromLocal(@NonNull String conversationId) {
        // A null or empty id returns null without touching the map.
        return TextUtils.isEmpty(conversationId) ? null : mSessionMap.get(conversationId);
    }

    @Override
    public ISession getSessionFromSever(String conversationId) {
        ISession session;
        if (conversationId == null) {
            session = null;
        } else {
            // Evicting before the fetch means a fetch that yields null leaves no stale session
            // behind. Only a null id is short-circuited, so an empty id still reaches the subclass
            // lookup.
            removeSessionFromCache(conversationId);
            session = doGetSessionFromServer(conversationId);
            addSessionToCache(conversationId, session);
        }
        return session;
    }

    protected void removeSessionFromCache(String conversationId) {
        if (!TextUtils.isEmpty(conversationId)) {
            mSessionMap.remove(conversationId);
        }
    }

    protected void addSessionToCache(String conversationId, ISession session) {
        if (!TextUtils.isEmpty(conversationId) && session != null) {
            mSessionMap.put(conversationId, session);
        }
    }

    /**
     * Package-private, so implementations must live in this package. It may return null, and a
     * null result is not cached.
     */
    abstract ISession doGetSessionFromServer(String conversationId);

    public void clear(){
        mSessionMap.clear();
    };
}
