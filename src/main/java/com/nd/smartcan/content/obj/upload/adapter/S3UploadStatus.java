/*
 * Multipart upload state for the S3 platform, mapped with Jackson annotations: the multipart
 * upload id, the token obtained at initialisation, the ETag of each finished part and the chunk
 * size. The etags map has the same Map<Integer, String> shape as the uploadedChunks map that
 * BaseUploadManager takes, where chunk numbers start at 1.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;

import java.util.Map;

/**
 * <p>Title:S3UploadStatus </p>
 * <p>Description: S3平台的分片状态</p>
 */
public class S3UploadStatus {
    private static final String KEY_INIT_TOKEN = "init_token";
    private static final String KEY_UPLOAD_ID = "upload_id";
    private static final String KEY_ETAGS = "etags";
    private static final String KEY_CHUNK_SIZE = "chunk_size";
    @JsonProperty("upload_id")
    private String upload_id = null;
    @JsonProperty("init_token")
    private S3UpLoadToken init_token = null;
    /**
     * Keyed by part number; if it is passed on as uploadedChunks, a null or empty value marks a
     * part that is still to be uploaded.
     */
    @JsonProperty("etags")
    private Map<Integer, String> etags = null;

    /**
     * Chunk size the parts were cut with; part n covers bytes from (n-1) times this size, so
     * stored ETags match the same byte ranges only when the same size is used again.
     */
    @JsonProperty(KEY_CHUNK_SIZE)
    private int mChunkSize;

    public S3UploadStatus() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getUpload_id() {
        return upload_id;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    public S3UpLoadToken getInit_token() {
        return init_token;
    }

    public void setInit_token(S3UpLoadToken init_token) {
        this.init_token = init_token;
    }

    public Map<Integer, String> getEtags() {
        return etags;
    }

    public void setEtags(Map<Integer, String> etags) {
        this.etags = etags;
    }

    @JsonIgnore
    public int getChunkSize() {
        return mChunkSize;
    }

    @JsonIgnore
    public void setChunkSize(int chunkSize) {
        mChunkSize = chunkSize;
    }
}
