/*
 * Passes container and core configs from the code that creates them to the code that runs them,
 * keyed by each config's session id, through an eagerly created singleton. Response and analyse
 * configs are one-shot: their getters remove the entry, so a second get with the same id returns
 * null. Core configs stay in place until removeCoreConfig is called with a config that carries the
 * same session id.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

public class ExpConfigManager {
    private static final ExpConfigManager ourInstance = new ExpConfigManager();

    public static ExpConfigManager getInstance() {
        return ourInstance;
    }

    private Map<String, StandardResponseContainerConfig> responseConfigMap = new HashMap<>();
    private Map<String, StandardAnalyseContainerConfig> analyseConfigMap = new HashMap<>();
    private Map<String, ExpCoreConfig> coreConfigMap = new HashMap<>();
    private ExpConfigManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public StandardResponseContainerConfig getResponseConfig(String sessionId) {
        StandardResponseContainerConfig config =  responseConfigMap.get(sessionId);
        responseConfigMap.remove(sessionId);
        return config;
    }

    /**
     * Null configs are ignored, and a later config with the same session id replaces the earlier
     * one.
     */
    public void setResponseConfig(StandardResponseContainerConfig config) {
        if(config != null)
            responseConfigMap.put(config.getSessionId(), config);
    }

    public StandardAnalyseContainerConfig getAnalyseConfig(String sessionId) {
        StandardAnalyseContainerConfig config =  analyseConfigMap.get(sessionId);
        analyseConfigMap.remove(sessionId);
        return config;
    }

    public void setAnalyseConfig(StandardAnalyseContainerConfig config) {
        if(config != null)
            analyseConfigMap.put(config.getSessionId(), config);
    }


    public ExpCoreConfig getCoreConfig(String sessionId) {
        ExpCoreConfig config =  coreConfigMap.get(sessionId);
        // 此处不移除，由 removeCoreConfig 移除
        return config;
    }

    public void setCoreConfig(ExpCoreConfig config) {
        if(config != null)
            coreConfigMap.put(config.getSessionId(), config);
    }

    /**
     * Removes by session id, so any config carrying that id clears the entry, even if a different
     * object was stored.
     */
    public void removeCoreConfig(ExpCoreConfig config) {
        if(config != null)
            coreConfigMap.remove(config.getSessionId());
    }
}
