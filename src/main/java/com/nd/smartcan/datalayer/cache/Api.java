package com.nd.smartcan.datalayer.cache;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Identifies one cached api: a namespace and a name, plus extra options such as "dbName" (the
 * database that holds the cache).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Api {
    /**
     * 命名空间
     */
    public String ns;
    /**
     * 接口名称
     */
    public String name;
    /**
     * 扩展信息，例如 dbName
     */
    public Map<String, Object> extendInfo;

    public Api() {
    }

    public Api(String ns, String name) {
        this.ns = ns;
        this.name = name;
    }

    public Api(String ns, String name, Map<String, Object> extendInfo) {
        this.ns = ns;
        this.name = name;
        this.extendInfo = extendInfo;
    }

    /**
     * The "dbName" option, or null when the cache lives in the default database.
     */
    public String getDbName() {
        Object dbName = extendInfo == null ? null : extendInfo.get("dbName");
        return dbName == null ? null : dbName.toString();
    }

    /**
     * Sets the "dbName" option.
     */
    public void setDbName(String dbName) {
        if (extendInfo == null) {
            extendInfo = new HashMap<String, Object>();
        }
        extendInfo.put("dbName", dbName);
    }

    @Override
    public String toString() {
        return "Api{ns=" + ns + ", name=" + name + ", extendInfo=" + extendInfo + "}";
    }
}
