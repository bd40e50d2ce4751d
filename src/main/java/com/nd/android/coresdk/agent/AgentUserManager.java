/*
 * Process-wide store of agent users, kept as a memory cache over the database, with the server as
 * the last source. Lookups try the cache, then the database, promoting a database hit into the
 * cache, and only then go to AgentUserRequester. The requester writes successful fetches back
 * through addAgentUser and deletes users the server reports as missing through removeAgentUser.
 * initAgentUser rebuilds the cache from the database, refetching stale rows, and then notifies
 * subscribers.
 */
package com.nd.android.coresdk.agent;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;

public class AgentUserManager {
    private static final ConcurrentHashMap<String, AgentUser> agentUserCache = new ConcurrentHashMap<>();
    /**
     * A hot subject that carries the live cache map itself, not a copy.
     */
    private static final PublishSubject<ConcurrentHashMap<String, AgentUser>> initFinishSubject = PublishSubject.create();

    public AgentUserManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private static AgentUserDbOperator dbOperator = new AgentUserDbOperator();
    private static AgentUserRequester requester = new AgentUserRequester();
    /**
     * False while initAgentUser runs and true once it finishes; it is read through isIsSynOk.
     */
    private static boolean synOk = false;

    /**
     * On a full miss, this hands the uri to requester.doRequest and returns null, so the caller
     * gets the user only on a later call.
     */
    public static AgentUser getAgentUser(String uri) {
        if (uri == null) {
            return null;
        }
        AgentUser agentUser = getAgentUserFromCache(uri);
        if (agentUser == null) {
            agentUser = getAgentUserFromDb(uri);
            if (agentUser == null) {
                requester.doRequest(uri);
            } else {
                agentUserCache.put(uri, agentUser);
            }
        }
        return agentUser;
    }

    /**
     * This blocks on the network on a full miss, unless the requester already knows the uri does
     * not exist, in which case it returns null at once.
     */
    public static AgentUser getAgentUserSync(String uri) {
        if (uri == null) {
            return null;
        }
        AgentUser agentUser = getAgentUserFromCache(uri);
        if (agentUser == null) {
            agentUser = getAgentUserFromDb(uri);
            if (agentUser == null) {
                if (requester.filterRequest(uri)) {
                    return null;
                } else {
                    return requester.request(uri);
                }
            } else {
                agentUserCache.put(uri, agentUser);
            }
        }
        return agentUser;
    }

    public static AgentUser getAgentUserFromDb(String uri) {
        return dbOperator.findAgentUserByUri(uri);
    }

    public static AgentUser getAgentUserFromCache(String uri) {
        return agentUserCache.get(uri);
    }

    public static void initAgentUser() {
        synOk = false;
        agentUserCache.clear();
        List<AgentUser> agentUsers = dbOperator.findAll(null);
        // With no stored rows it notifies subscribers with the empty cache and returns.
        if (agentUsers.isEmpty()) {
            initFinishSubject.onNext(agentUserCache);
            synOk = true;
            return;
        }
        // Read once per pass and compared with each row's stored locale.
        String languageParam = getLocaleLanguage();
        for (AgentUser agentUser : agentUsers) {
            // refresh entries older than a week or stored under another language
            if (Math.abs(System.currentTimeMillis() - agentUser.getLocalUpdateTime()) <= 60 * 60 * 24 * 7 * 1000L && languageParam.equals(agentUser.getLocale())) {
                agentUserCache.put(agentUser.getUri(), agentUser);
                continue;
            }
            // A synchronous fetch; on success the requester puts the user into the cache through
            // addAgentUser, and on a not-exist error it deletes the row.
            requester.request(agentUser.getUri());
        }
        // Emits the cache, holding fresh stored entries and those refetched in this pass;
        // PublishSubject gives nothing to later subscribers.
        initFinishSubject.onNext(agentUserCache);
        synOk = true;
    }

    public static boolean isIsSynOk() {
        return synOk;
    }

    public static Observable<ConcurrentHashMap<String, AgentUser>> getInitFinishNotifyObservable() {
        return initFinishSubject.asObservable();
    }

    static String getLocaleLanguage() {
        return EnvironmentProxy.getLocaleLanguage();
    }

    /**
     * Writes the database before the cache, so a cached entry has already been persisted.
     */
    public static void addAgentUser(String uri, AgentUser agentUser) {
        dbOperator.saveOrUpdate(agentUser);
        agentUserCache.put(uri, agentUser);
    }

    static void removeAgentUser(String uri) {
        dbOperator.delete(uri);
        agentUserCache.remove(uri);
    }
}
