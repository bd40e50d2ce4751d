/*
 * Keeps one lazily created SessionManager and fetches a fresh upload Session on every getSession
 * call. Each fetch uses the URL and HTTP method stored in RichEditorConfig.INSTANCE. mSession only
 * holds the latest result and is not reused between calls.
 */
package com.nd.richeditor.sdk.util;

import com.nd.richeditor.sdk.bean.Session;
import com.nd.richeditor.sdk.http.RichEditorClientResourceFactory;
import com.nd.richeditor.sdk.http.RichEditorConfig;
import com.nd.richeditor.sdk.http.RichEditorRequestConst;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * session管理类
 *
 */
public final class SessionManager implements RichEditorRequestConst {
    private static SessionManager instance = null;

    private Session mSession;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the inner
     * check stops two racing threads from each creating a manager.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    private SessionManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 每次调用都重新获取session
     *
     * @return
     * @throws ResourceException
     */
    public Session getSession() throws ResourceException {
        // updateSession already assigns mSession, so this assignment stores the same object again.
        mSession = updateSession();
        return mSession;
    }

    /**
     * 更新session
     *
     * @return
     * @throws ResourceException
     */
    private Session updateSession() throws ResourceException {
        String url = RichEditorConfig.INSTANCE.getSessionUrl();
        ClientResource cr = RichEditorClientResourceFactory.build(url);
        // Only an exact POST selects post; GET and any other number fall through to get. If
        // setSessionUrl was never called, url is null when it reaches build.
        if (RichEditorConfig.INSTANCE.getSessionUrlMethod() == RichEditorConfig.POST) {
             mSession = cr.post(Session.class);
        } else {
             mSession = cr.get(Session.class);
        }
        return mSession;
    }
}
