/*
 * Base for chunked transfers. It splits totalSize into numbered chunks starting at 1, keeps a list
 * of chunk numbers still to send and a list of finished ones, and sums per-chunk byte counts into
 * one progress value for the listener. Subclasses fill the pending list and progress map in
 * initTransferChunks and initProgress, then drive the work in start, taking numbers via
 * takeNextChunkNum and checking isPauseOrStop. Workers report back through onChunkProgressChange
 * and onChunkComplete, and the latter records the finished chunk via taskDone.
 */
package com.nd.smartcan.content.obj.parallel;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.datatransfer.listener.ITaskOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理传输的抽象基类
 */
public abstract class ITransferManager implements IChunkProgressChange, IChunkTask {
    private static final String TAG = ITransferManager.class.getSimpleName();
    protected final long mTotalLength;
    protected final int mChunks;
    protected final long mChunkSize;

    protected final ArrayList<Integer> mToTransferChunks = new ArrayList<>();
    protected final ArrayList<Integer> mTransferredChunks = new ArrayList<>();
    protected final Map mRequestPropertyHashMap;
    protected final ITransferProgressListener mListener;
    protected final Map<Integer, Long> mChunkProgresses = new HashMap<>();
    protected final ITaskOperation mTaskOperation;

    public ITransferManager(@NonNull long totalSize, @NonNull long chunkSize, Map requestPropertyHashMap,
                            ITransferProgressListener listener, ITaskOperation taskOperation) {
        mTotalLength = totalSize;

        // Rounds up, so the last chunk may be short. For example, 10 bytes in chunks of 4 gives
        // ceil(2.5) = 3 chunks, and a total of 0 gives 0 chunks.
        mChunks = (int)Math.ceil(totalSize * 1.0d / chunkSize);
        mChunkSize = chunkSize;
        mRequestPropertyHashMap = requestPropertyHashMap;
        mListener = listener;
        mTaskOperation = taskOperation;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    protected abstract void initTransferChunks();

    protected abstract void initProgress();

    /**
     * task完成后的回调函数，记录已完成的分块
     * @param index
     * @param restObj
     */
    @Override
    public void taskDone(int index, String restObj) {
        mTransferredChunks.add(Integer.valueOf(index));
    }

    protected int takeNextChunkNum() {
        // Removes from the front, so chunks go out in list order, and -1 means nothing is left.
        // The list is a plain ArrayList, so calls from several threads need outside locking.
        return mToTransferChunks.size() > 0 ? mToTransferChunks.remove(0).intValue() : -1;
    }

    /**
     * Chunks are numbered from 1. With 10 bytes and chunk size 4, chunk 3 is 10 - 2*4 = 2 bytes
     * long and chunks 1 and 2 are 4 bytes each.
     */
    protected long getRealChunkSize(int chunkNum) {
        // 最后一个分块的大小为剩余长度
        return chunkNum == mChunks ? mTotalLength - (chunkNum - 1) * mChunkSize : mChunkSize;
    }

    @Override
    public synchronized void onChunkProgressChange(int chunkNum, byte[] bytes, long count, long beginPos, long size) {
        // count is the chunk's running total, so it replaces the chunk's earlier value instead of
        // adding to it. The overall figure is then re-summed across all chunks on each call.
        mChunkProgresses.put(chunkNum, count);
        long totalCount = 0;
        for (Long value : mChunkProgresses.values()) {
            totalCount += value.longValue();
        }
        if (mListener != null) {
            // Turns the offset within the chunk into a file offset: chunk 2, chunk size 4,
            // beginPos 1 gives 5. The live progress map is passed as extra, so later updates
            // change that same object.
            long realBeginPos = (chunkNum - 1) * mChunkSize + beginPos;
            mListener.onProgressChange(bytes, totalCount, mTotalLength, realBeginPos, mChunkProgresses);
        }
    }

    @Override
    public void onChunkStart(int chunkNum) {
        Log.i(TAG, "分块" + chunkNum + "开始传输");
    }

    @Override
    public synchronized void onChunkComplete(int chunkNum, Object restObj) {
        Log.i(TAG, "分块" + chunkNum + "完成传输");
        // restObj must be a String or the cast throws. The method is synchronized so that
        // additions to mTransferredChunks are serialized with progress updates.
        taskDone(chunkNum, (String) restObj);
    }

    protected boolean isPauseOrStop() {
        // A null mTaskOperation means the transfer is never treated as paused or stopped.
        return mTaskOperation != null && (mTaskOperation.isPause() || mTaskOperation.isStop());
    }

    public abstract Object start() throws Exception;

    public abstract void stop() throws Exception;
}
