/*
 * Receives the combined progress of all chunks, with the total and a file offset.
 */
package com.nd.smartcan.content.obj.parallel;

/**
 * 管理传输的单个分片进度的汇总进度处理接口
 */
public interface ITransferProgressListener {
    void onProgressChange(byte[] bytes, long count, long total, long beginPos, Object extra);
}
