/*
 * Callbacks a chunk worker fires for one chunk number: when it starts, on each progress step, and
 * when it completes.
 */
package com.nd.smartcan.content.obj.parallel;

/**
 * 将单个分片进度处理余该接口
 */
public interface IChunkProgressChange {
    void onChunkStart(int chunkNum);
    void onChunkProgressChange(int chunkNum, byte[] bytes, long count, long beginPos, long chunksize);
    void onChunkComplete(int chunkNum, Object restObj);
}
