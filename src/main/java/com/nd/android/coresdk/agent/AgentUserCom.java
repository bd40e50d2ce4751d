/*
 * Builds the HTTP endpoint and avatar path for an agent user from the environment-configured base
 * URLs and the user's uri. The fetch blocks and throws ProxyException when the request fails.
 */
package com.nd.android.coresdk.agent;

import com.nd.android.coresdk.common.environmentConfig.AgentUrlConfig;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AgentUserCom {

    public AgentUserCom() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static AgentUser getAgentUser(String uri) throws ProxyException {
        // For a uri of u1, this requests the configured agent URL followed by /agents/users/u1.
        String sUrl = AgentUrlConfig.getAgentUrl() + "/agents/users/" + uri;
        return HttpDaoProxyFactory.createProxy().get(sUrl, null, AgentUser.class);
    }

    public static String getAgentAvatarPath(String uri) {
        // For an avatar service svc and a uri of u1, this gives /svc/agent_user_avatar/u1.jpg.
        return String.format("/%s/agent_user_avatar/%s.jpg", AgentUrlConfig.getAvatarService(), uri);
    }

}
