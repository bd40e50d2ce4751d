/*
 * Holds resume state for a download: the chunk size and per-chunk progress keyed by chunk number,
 * mapped by Jackson under the JSON keys chunk_size and chunk_progresses. The no-argument
 * constructor leaves the progress map null, while the sized constructor starts it empty.
 */
package com.nd.smartcan.content.obj.download.chunk;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 恢复下载时，使用的下载状态
 */
public class DownloadStatus {
    private static final String KEY_CHUNK_SIZE = "chunk_size";
    private static final String KEY_CHUNK_PROGRESSES = "chunk_progresses";
    @JsonProperty(KEY_CHUNK_SIZE)
    private int chunkSize;
    @JsonProperty(KEY_CHUNK_PROGRESSES)
    private Map<Integer, Long> chunkProgresses = null;

    public DownloadStatus() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public DownloadStatus(int pChunkSize) {
        this.chunkSize = pChunkSize;
        chunkProgresses = new HashMap<>();
    }

    public Map<Integer, Long> getChunkProgresses() {
        return chunkProgresses;
    }

    public void setChunkProgresses(Map<Integer, Long> chunkProgresses) {
        this.chunkProgresses = chunkProgresses;
    }

    @JsonIgnore
    public int getChunkSize() {
        return chunkSize;
    }

    @JsonIgnore
    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }
}
