/*
 * Lazily resolves the agent base URL and the agent avatar service name. Each getter asks
 * IMConfigManager for its own key and falls back to a built-in default when the answer is empty.
 * The result is kept in a static field, so once it is set, a later IMConfigManager.setConfig for
 * that key is no longer read.
 */
package com.nd.android.coresdk.common.environmentConfig;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AgentUrlConfig {

    private static String agentUrl;//智能体url
    private static String avatarService;//智能体头像服务名

    public static String getAgentUrl() {
        if (TextUtils.isEmpty(agentUrl)) {
            agentUrl = IMConfigManager.getConfig("AGENT_URL");
            if (TextUtils.isEmpty(agentUrl)) {
                agentUrl = "https://im-agent.service.example/v0.2/api";
            }
        }

        return agentUrl;
    }

    public static String getAvatarService() {
        if (TextUtils.isEmpty(avatarService)) {
            avatarService = IMConfigManager.getConfig("AGENT_AVATAR_SERVICE");
            if (TextUtils.isEmpty(avatarService)) {
                avatarService = "product_content_im_agent_avata";
            }
        }

        return avatarService;
    }

    public AgentUrlConfig(){if(false){
        System.out.println(ImAppFix.class);
    }
    }
}
