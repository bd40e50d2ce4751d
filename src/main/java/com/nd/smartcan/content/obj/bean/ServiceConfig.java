/*
 * Holds a storage service configuration deserialized by Jackson, with each field bound to the JSON
 * key named in the KEY_ constants. Scalar fields are exposed through plain getters and setters,
 * while strategies, router, bucketName and sdk_transfer_strategy stay as raw nested maps.
 * getDownloadDirect, getChunkSize and isParallelTransfer walk the strategies map to derive
 * transfer settings. Each falls back to a fixed default when any level of the nesting is missing.
 */
package com.nd.smartcan.content.obj.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.TaskType;

import java.util.Map;

public class ServiceConfig {
    private final static String KEY_CREATE_AT = "create_at";
    private final static String KEY_EXPIRES_TIME = "expires_time";
    private final static String KEY_NAME = "name";
    private final static String KEY_SERVICE_ID = "service_id";
    private final static String KEY_ENV = "env";
    private final static String KEY_DEVELOPER_UID = "developer_uid";
    private final static String KEY_DOMAIN = "domain";
    private final static String KEY_HOST = "host";
    private final static String KEY_PLOYID = "ployId";
    private final static String KEY_PLATFORM = "platform";
    private final static String KEY_BUCKETNAME = "bucketName";
    private final static String KEY_DIRECT = "direct";
    private final static String KEY_INFO = "info";
    private final static String KEY_STRATEGIES = "strategies";
    private final static String KEY_ROUTER = "router";
    private final static String KEY_SDK_TRANSFER_STRATEGY = "sdk_transfer_strategy";

    @JsonProperty(KEY_CREATE_AT)
    private long create_at;

    @JsonProperty(KEY_EXPIRES_TIME)
    private long expires_time;

    @JsonProperty(KEY_NAME)
    private String name;

    @JsonProperty(KEY_SERVICE_ID)
    private String service_id;

    @JsonProperty(KEY_ENV)
    private int env;

    @JsonProperty(KEY_DEVELOPER_UID)
    private long developer_uid;

    @JsonProperty(KEY_DOMAIN)
    private String domain;

    @JsonProperty(KEY_HOST)
    private String host;

    @JsonProperty(KEY_PLOYID)
    private String ployId;

    @JsonProperty(KEY_PLATFORM)
    private String platform;

    @JsonProperty(KEY_BUCKETNAME)
    private Map bucketName;

    @JsonProperty(KEY_DIRECT)
    private int direct;

    @JsonProperty(KEY_INFO)
    private String info;

    /**
     * Nested JSON object read by the three derived methods below; its expected shape is defined
     * only by the keys they look up, "direct" and "platform_transfer_strategy".
     */
    @JsonProperty(KEY_STRATEGIES)
    private Map strategies;

    @JsonProperty(KEY_ROUTER)
    private Map router;

    @JsonProperty(KEY_SDK_TRANSFER_STRATEGY)
    private Map sdk_transfer_strategy;

    public ServiceConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Map getSdk_transfer_strategy() {
        return sdk_transfer_strategy;
    }

    public void setSdk_transfer_strategy(Map sdk_transfer_strategy) {
        this.sdk_transfer_strategy = sdk_transfer_strategy;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public int getEnv() {
        return env;
    }

    public void setEnv(int env) {
        this.env = env;
    }

    public long getDeveloper_uid() {
        return developer_uid;
    }

    public void setDeveloper_uid(long developer_uid) {
        this.developer_uid = developer_uid;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPloyId() {
        return ployId;
    }

    public void setPloyId(String ployId) {
        this.ployId = ployId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Map getBucketName() {
        return bucketName;
    }

    public void setBucketName(Map bucketName) {
        this.bucketName = bucketName;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Map getStrategies() {
        return strategies;
    }

    public void setStrategies(Map strategies) {
        this.strategies = strategies;
    }

    public Map getRouter() {
        return router;
    }

    public void setRouter(Map router) {
        this.router = router;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getExpires_time() {
        return expires_time;
    }

    public void setExpires_time(long expires_time) {
        this.expires_time = expires_time;
    }

    /**
     * Reads strategies.direct.downloadDirect and returns -1 when strategies, the direct object or
     * the value is absent. A direct entry that is not a Map, or a value that is not an Integer,
     * throws ClassCastException.
     */
    public int getDownloadDirect(){
        if(strategies != null){
            Object directObj = strategies.get("direct");
            if(directObj!= null){
                Object downloadDirect = ((Map)directObj).get("downloadDirect");
                if(downloadDirect!=null)
                    return (Integer)downloadDirect;
            }
        }
        return -1;
    }

    /**
     * Looks up strategies.platform_transfer_strategy[taskType.getType()].chunk_size, a map from MB
     * ranges to chunk sizes in MB. Returns the chunk size in bytes for the range holding the file
     * length, or 5,242,880 bytes (5 MB) when nothing matches or any level is missing.
     */
    public int getChunkSize(TaskType taskType, long fileLength){
        if(strategies!=null){
            Object strObj = strategies.get("platform_transfer_strategy");
            if(strObj!=null){
                // The inner map is keyed by the value of taskType.getType(), so each task type
                // carries its own settings; isParallelTransfer uses the same lookup path.
                Object transferStr = ((Map)strObj).get(taskType.getType());
                if (transferStr != null){
                    Object chunkSize = ((Map) transferStr).get("chunk_size");
                    if(chunkSize != null){
                        Map<String, Integer> chunkSizeMap = (Map<String, Integer>) chunkSize;
                        // The division is done on longs before the float conversion, so the size
                        // is cut to whole megabytes: 12,900,000 bytes gives 12.
                        float fileLengthWithMB = fileLength / (1024 * 1024);
                        // keys are "start,end" ranges in MB; an empty bound is open
                        for (String integerString : chunkSizeMap.keySet()){
                            String[] limits = integerString.split(",");
                            int start = 0;
                            int end = Integer.MAX_VALUE;
                            if (limits[0].length() > 0){
                                start = Integer.parseInt(limits[0]);
                            }
                            if (limits.length > 1 && ! TextUtils.isEmpty(limits[1])){
                                end = Integer.parseInt(limits[1]);
                            }
                            if (fileLengthWithMB >= start && fileLengthWithMB < end){
                                Integer integer = chunkSizeMap.get(integerString);
                                return integer * 1024 * 1024;
                            }
                        }
                    }
                }
            }
        }
        return 5242880;
    }

    /**
     * Returns false only when strategies.platform_transfer_strategy[taskType.getType()].concurrent
     * equals the exact string "disable"; a missing level or any other value yields true.
     */
    public boolean isParallelTransfer(TaskType taskType){
        boolean isDisable = false;
        if (strategies != null){
            Object strObj = strategies.get("platform_transfer_strategy");
            if (strObj != null){
                Object transferStr = ((Map) strObj).get(taskType.getType());
                if (transferStr != null){
                    Object concurrent = ((Map) transferStr).get("concurrent");
                    if (concurrent != null && concurrent.equals("disable")){
                        isDisable = true;
                    }
                }
            }
        }
        return ! isDisable;
    }
}
