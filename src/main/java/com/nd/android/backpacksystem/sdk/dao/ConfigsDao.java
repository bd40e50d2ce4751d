package com.nd.android.backpacksystem.sdk.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One configuration value of the backpack service, by its key.
 */
public class ConfigsDao extends LoggableRestDao<ConfigsDao.ConfigResult> {

    private final String configKey;

    public ConfigsDao(String configKey) {
        this.configKey = configKey;
    }

    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c/configs/${key}";
    }

    public ConfigResult getConfig() throws DaoException {
        HashMap<String, Object> hp = new HashMap<String, Object>();
        hp.put("key", configKey);
        return get(getResourceUri(), hp, ConfigResult.class);
    }

    /**
     * A configuration key and its value.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ConfigResult implements Serializable {

        @JsonProperty("key")
        private String key;

        @JsonProperty("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
