package com.nd.module_cloudalbum.sdk.domain.album;

import com.nd.module_cloudalbum.sdk.bean.session.Session;
import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.module_cloudalbum.sdk.http.resource.ClientResourceBuilder;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * The album's content service upload sessions (the album service's "/sessions"), one a business context,
 * kept until they expire.
 */
public final class SessionRepository {

    private static final SessionRepository INSTANCE = new SessionRepository();

    private final Map<String, Session> mSessions = new HashMap<>();

    private SessionRepository() {
    }

    public static SessionRepository getInstance() {
        return INSTANCE;
    }

    public synchronized Session getSession(String bizContextId) throws DaoException {
        Session session = mSessions.get(bizContextId);
        if (session != null && session.getExpireAt() > System.currentTimeMillis()) {
            return session;
        }
        ClientResource resource = ClientResourceBuilder.build(new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/sessions"));
        if (bizContextId != null) {
            Map<String, Object> options = new HashMap<>();
            options.put("", bizContextId);
            resource.setOptions(options);
        }
        try {
            session = resource.post(Session.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
        mSessions.put(bizContextId, session);
        return session;
    }
}
