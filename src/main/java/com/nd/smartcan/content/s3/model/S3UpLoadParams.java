/*
 * Carries the parameters a client needs to send one file upload: host, token, bucket, object name,
 * platform, date and URL, plus chunking and header settings. Jackson reads and writes the first
 * seven through matching @JsonProperty names on each field, getter and setter. The seven-argument
 * constructor sets those same values directly. The four chunk and header fields carry
 * @JsonProperty only on the field, and their accessors are marked @JsonIgnore, so their JSON names
 * come only from the field annotations.
 */
package com.nd.smartcan.content.s3.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

/**
 * S3UpLoadParams
 */
public class S3UpLoadParams {
    /**
     * These key strings repeat the JSON names used on mUpLoadHeaders and mUpLoadMethod below.
     */
    private static final String KEY_UPLOAD_HEADERS = "upload_headers";
    private static final String KEY_UPLOAD_METHOD = "upload_method";

    /**
     * constructor of class S3UpLoadParams
     */
    public S3UpLoadParams() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * constructor of class S3UpLoadParams
     * @param uploadHost upload host
     * @param uploadToken upload token
     * @param uploadBucket  upload bucket
     * @param objectName object name
     * @param uploadPlatForm upload platform
     * @param uploadDate upload date
     * @param uploadUrl  upload url
     */
    public S3UpLoadParams(String uploadHost,String uploadToken,String uploadBucket,
                          String objectName, String uploadPlatForm, String uploadDate,
                          String uploadUrl){
        // Chunk size, chunk count, headers and method are not set here; they keep 0 or null until
        // the setters or Jackson fill them.
        this.mUploadHost = uploadHost;
        this.mUploadToken = uploadToken;
        this.mUploadBucket = uploadBucket;
        this.mObjectName = objectName;
        this.mUploadPlatform = uploadPlatForm;
        this.mUploadDate = uploadDate;
        this.mUploadUrl = uploadUrl;
    }
    @JsonProperty("upload_host")
    public final String getmUploadHost() {
        return mUploadHost;
    }
    @JsonProperty("upload_host")
    public final void setmUploadHost(String uploadHost) {
        this.mUploadHost = uploadHost;
    }
    @JsonProperty("upload_token")
    public final String getmUploadToken() {
        return mUploadToken;
    }
    @JsonProperty("upload_token")
    public final void setmUploadToken(String uploadToken) {
        this.mUploadToken = uploadToken;
    }
    @JsonProperty("upload_bucket")
    public final String getmUploadBucket() {
        return mUploadBucket;
    }
    @JsonProperty("upload_bucket")
    public final void setmUploadBucket(String uploadBucket) {
        this.mUploadBucket = uploadBucket;
    }
    @JsonProperty("object_name")
    public final String getmObjectName() {
        return mObjectName;
    }
    @JsonProperty("object_name")
    public final void setmObjectName(String objectName) {
        this.mObjectName = objectName;
    }
    @JsonProperty("upload_platform")
    public String getmUploadPlatform() {
        return mUploadPlatform;
    }
    @JsonProperty("upload_platform")
    public final void setmUploadPlatform(String uploadPlatform) {
        this.mUploadPlatform = uploadPlatform;
    }
    @JsonProperty("upload_date")
    public String getmUploadDate() {
        return mUploadDate;
    }
    @JsonProperty("upload_date")
    public final void setmUploadDate(String uploadDate) {
        this.mUploadDate = uploadDate;
    }
    @JsonProperty("upload_url")
    public final String getmUploadUrl() {
        return mUploadUrl;
    }
    @JsonProperty("upload_url")
    public final void setmUploadUrl(String uploadUrl) {
        this.mUploadUrl = uploadUrl;
    }

    @JsonProperty("upload_host")
    private String mUploadHost;
    @JsonProperty("upload_token")
    private String mUploadToken;
    @JsonProperty("upload_bucket")
    private String mUploadBucket;
    @JsonProperty("object_name")
    private String mObjectName;
    @JsonProperty("upload_platform")
    private String mUploadPlatform;
    @JsonProperty("upload_date")
    private String mUploadDate;
    @JsonProperty("upload_url")
    private String mUploadUrl;

    /*************** fields purpose for S3 ************************/
    /**数据分片大小**/
    @JsonProperty("chunk_size")
    private int mChunkSize;
    /**
     * Extra request headers for the upload, with values left as Jackson's generic objects; the
     * getter returns this same map, not a copy.
     */
    @JsonProperty("upload_headers")
    private Map<String, Object> mUpLoadHeaders;
    /**
     * Method string for the upload, stored as received with no check on its value.
     */
    @JsonProperty("upload_method")
    private String mUpLoadMethod;
    /**
     * Count of chunks; nothing here derives it from chunk_size or from a file length, so it holds
     * whatever was last set.
     */
    @JsonProperty("chunks")
    private int mChunks;

    @JsonIgnore
    public int getChunkSize() {
        return mChunkSize;
    }
    @JsonIgnore
    public void setChunkSize(int chunkSize) {
        this.mChunkSize = chunkSize;
    }
    @JsonIgnore
    public int getChunks() {
        return mChunks;
    }
    @JsonIgnore
    public void setChunks(int chunkSize) {
        this.mChunks = chunkSize;
    }
    @JsonIgnore
    public Map<String, Object> getUpLoadHeaders() {
        return mUpLoadHeaders;
    }
    @JsonIgnore
    public void setUpLoadHeaders(Map<String, Object> upLoadHeaders) {
        this.mUpLoadHeaders = upLoadHeaders;
    }
    @JsonIgnore
    public String getUpLoadMethod() {
        return mUpLoadMethod;
    }
    @JsonIgnore
    public void setUpLoadMethod(String upLoadMethod) {
        this.mUpLoadMethod = upLoadMethod;
    }
 }
