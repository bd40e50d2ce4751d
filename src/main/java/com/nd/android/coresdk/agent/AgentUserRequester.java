/*
 * Fetches single agent users from the server for AgentUserManager and feeds the outcome back into
 * it. A successful fetch is stamped with the current locale and time and then saved. A not-exist
 * error code deletes the user and blocks that uri from further requests. Any other failure is
 * logged, and the caller gets null.
 */
package com.nd.android.coresdk.agent;

import com.nd.android.coresdk.common.SimpleRequester;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.ConcurrentSkipListSet;

public class AgentUserRequester extends SimpleRequester<String, AgentUser> {
    /**
     * The uris the server reported as not existing; it is only ever added to, so a blocked uri
     * stays blocked for the life of this requester.
     */
    private ConcurrentSkipListSet<String> notExistUris = new ConcurrentSkipListSet<>();

    public AgentUserRequester() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected boolean filterRequest(String uri) {
        return uri == null || notExistUris.contains(uri);
    }

    @Override
    protected AgentUser request(String uri) {
        AgentUser agentUser = null;
        try {
            agentUser = AgentUserCom.getAgentUser(uri);
            if (agentUser != null) {
                // The stamps set here are what initAgentUser later compares to decide freshness.
                agentUser.setLocale(AgentUserManager.getLocaleLanguage());
                agentUser.setLocalUpdateTime(System.currentTimeMillis());
                AgentUserManager.addAgentUser(uri, agentUser);
            } else {
                LogProxy.e("chatLog", "getAgentUserFromServer error" + ":" + "null agent user " + uri);
            }
        } catch (ProxyException e) {
            e.printStackTrace();
            // Only this error code blocks the uri; other proxy errors leave it eligible for a
            // retry.
            if ("IM/AGENT_USER_NOT_EXIST".equals(e.getErrorCode())) {
                notExistUris.add(uri);
                AgentUserManager.removeAgentUser(uri);
            }
            LogProxy.e("chatLog", "getAgentUserFromServer error" + ":" + e.getMessage() + ",uri = " + uri);
        }
        return agentUser;
    }

    @Override
    protected void doOnNext(AgentUser object) {

    }
}
