/*
 * Runs chunk upload callables on one shared thread pool and keeps each submission's Future under
 * its chunk id, so a chunk can later be looked up or cancelled by that id. getInstance lazily
 * builds the single instance. submit hands work to the pool and records the Future. stopTask
 * cancels one entry, and stop shuts the whole pool down and empties the map.
 */
package com.nd.smartcan.content.obj.parallel;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 分块上传管理类 Desc:这是一个单例模式, 管理一个线程池 , 给每个task分块上传前通过submit方法加入任务
 */
public class ChunkTransferEngine {

	private final String TAG = ChunkTransferEngine.class.getSimpleName();
	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	public final static int CORE_POOL_SIZE = CPU_COUNT;
	private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2;
	//使用同步HashMap存储任务key和对应的Future，以便暂停和取消任务
	private final Map<String, Future> mTaskMap = Collections.synchronizedMap(new HashMap<String, Future>());
	private ExecutorService taskExecutor;
	/**
	 * volatile is needed for the double-checked locking in getInstance, so that another thread
	 * never sees a reference to a half-built engine.
	 */
	private volatile static ChunkTransferEngine instance = null;

	// 单例模式
	private ChunkTransferEngine() {
		BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
		Log.i(TAG, "CORE_POOL_SIZE=" + CORE_POOL_SIZE
				+ ", MAXIMUM_POOL_SIZE=" + MAXIMUM_POOL_SIZE);
		// With an unbounded LinkedBlockingQueue the pool stays at CORE_POOL_SIZE threads, and
		// extra tasks wait in the queue instead of starting new threads.
		taskExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
				0L, TimeUnit.MILLISECONDS, taskQueue);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static ChunkTransferEngine getInstance() {
		if (instance == null) {
			synchronized (ChunkTransferEngine.class) {
				if (instance == null)
					instance = new ChunkTransferEngine();
			}
		}
		return instance;
	}

	/**
	 * 判断此任务Id是否已存在
	 *
	 * @param chunkId 任务key
	 * @return true = 已存在
	 */
	public boolean haveExist(String chunkId) {
		return mTaskMap.containsKey(chunkId);
	}

	/**
	 * 分块上传，传入chunkId和上传任务Callable
	 *
	 * @param chunkId     任务的key值
	 * @param uploadTask 分块上传线程
	 */
	public Future submit(String chunkId, Callable uploadTask) {
		Future futureTask = taskExecutor.submit(uploadTask);
		// A repeated chunkId replaces the earlier Future in the map, so the earlier task can no
		// longer be stopped by id. Entries are not removed when tasks finish, so haveExist stays
		// true until stop clears the map.
		mTaskMap.put(chunkId, futureTask);
		return futureTask;
	}

	/**
	 * 停止某一个任务
	 *
	 * @param chunkId 任务key
	 * @return true = 停止成功或任务不存在；false=停止失败
	 */
	public boolean stopTask(String chunkId) {
		boolean res = true;
		try {
			/** 以下是取消的逻辑 */
			Future wantStop = mTaskMap.get(chunkId);
			if (wantStop != null) {
				// cancel(true) interrupts a running task. It returns false when the task has
				// already finished or been cancelled, so stopping a completed chunk reports false.
				res = wantStop.cancel(true);
			}
		} catch (Exception e) {
			Logger.w("ChunkUploadEngine", "stop task exception key is " + chunkId);
			res = false;
		}
		return res;
	}

	/**
	 * 提供给外部一个停止整个线程池的接口
	 */
	void stop() {
		// shutdownNow interrupts running tasks and drops queued ones. The singleton is not rebuilt
		// afterwards, so later submit calls go to a shut-down executor.
		taskExecutor.shutdownNow();
		mTaskMap.clear();
	}
}
