/*
 * Runs transfer tasks on the configured executor and tracks the live ones by task id, so callers
 * can detect duplicates and reset, pause, stop or cancel a task. submit() registers a task in
 * mTaskMap before handing it to the executor. When asked, it submits through
 * ExecutorService.submit so the Future can be cancelled later. Within this class, only
 * removeByKey() and stop() take entries out of the map. getLockForUri() hands out one
 * ReentrantLock per id, and stop() shuts down a default executor and forgets all tasks and locks.
 */
package com.nd.smartcan.datatransfer;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.datatransfer.utils.L;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 数据传输引擎
 */

public class DataTransferEngine {

    final DataTransferConfiguration configuration;
    /**
     * Copied from the configuration at construction. stop() casts it to ExecutorService when it is
     * not caller-supplied.
     */
    private Executor taskExecutor;
    /**
     * 锁
     **/
    private final Map<String, ReentrantLock> uriLocks = new WeakHashMap<String, ReentrantLock>();

    /**
     * 任务列表
     **/
    private final Map<String, DataTransferTask> mTaskMap = Collections.synchronizedMap(new HashMap<String, DataTransferTask>());

    DataTransferEngine(DataTransferConfiguration configuration) {
        this.configuration = configuration;
        this.taskExecutor = configuration.mTaskExecutor;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 是否有相同的任务
     */
    boolean haveExist(String taskId) {
        // An id is present from submit() until removeByKey() or stop() removes it.
        // DataTransferImpl uses this check to refuse a second task with the same id.
        return mTaskMap.containsKey(taskId);
    }

    /**
     * 重置任务状态
     */
    boolean resetStatus(String taskId) {
        // containsKey and get are separate calls on the synchronized map, so the entry can vanish
        // between them, and the null check covers that. The method returns true whether or not the
        // id was found.
        if (mTaskMap.containsKey(taskId)) {
            DataTransferTask dataTransferTask = mTaskMap.get(taskId);
            if (dataTransferTask != null) {
                dataTransferTask.resetStatus();
            }
        }
        return true;
    }

    /**
     * 提交任务
     *
     * @param task        任务
     * @param isForceStop 是否记录Future，以支持强制停止
     */
    void submit(DataTransferTask task, boolean isForceStop) {
        // Registered before execution, so the id is visible to haveExist() by the time the task
        // can run. A task whose id is already present replaces the old entry.
        mTaskMap.put(task.getTaskId(), task);

        if (isForceStop) {
            if (taskExecutor instanceof ExecutorService) {
                // Only ExecutorService.submit yields a Future, and forceStopTask() needs that
                // Future to interrupt the task later.
                Future future = ((ExecutorService) taskExecutor).submit(task);
                task.setFuture(future);
            } else {
                //普通执行提交
                L.w("DataTransferEngine", "taskExecutor 不是ExecutorService 类型，无法记录future,这里将采用普通方式执行");
                // No Future is recorded on this path, so forceStopTask() on this task returns
                // false.
                taskExecutor.execute(task);
            }

        } else {
            taskExecutor.execute(task);
        }
    }

    /**
     * 提交任务
     *
     * @param task 任务
     */
    void submit(DataTransferTask task) {
        submit(task, false);
    }

    /**
     * 通过key删除任务
     *
     * @param taskId 任务id
     */
    boolean removeByKey(String taskId) {
        // A null or empty id returns false. Any other id returns true, even when it was not
        // registered or the removal threw.
        if (TextUtils.isEmpty(taskId)) {
            return false;
        } else {
            try {
                mTaskMap.remove(taskId);
            } catch (Exception e) {
                L.w("DataTransferEngine", "removeByKey task exception " + e.getMessage());
                return true;
            }
            return true;
        }
    }

    /**
     * 根据taskId，强制中断任务线程
     */
    boolean forceStopTask(String taskId, boolean isSetStatusStop) {
        boolean interrupt = false;
        try {
            DataTransferTask dataTransferTask = mTaskMap.get(taskId);
            if (dataTransferTask != null) {
                Future future = dataTransferTask.getFuture();
                if (future != null) {
                    // The task is marked stopped or paused before cancel(true) interrupts its
                    // thread, so its status is already set when the interruption arrives.
                    if (isSetStatusStop) {
                        dataTransferTask.stop();
                    } else {
                        dataTransferTask.pause();
                    }
                    // cancel returns false when the task has already finished or was cancelled
                    // earlier. In either case the task stays in mTaskMap.
                    interrupt = future.cancel(true);
                    L.w("DataTransferEngine", "forceStopTask " + taskId + "future.cancel return " + interrupt);
                } else {
                    L.w("DataTransferEngine", "forceStopTask future is null");
                    L.w("DataTransferEngine", "forceStopTask " + taskId + " 启动方式没有在option设置key_SupportInterrupt的参数，这个参数用于支持中断任务");
                    interrupt = false;
                }
            }
        } catch (Exception e) {
            L.w("DataTransferEngine", e.getMessage());
            interrupt = false;
        }

        // Also false for an unknown id, since interrupt keeps its initial value.
        return interrupt;
    }

    /**
     * 根据任务key进行任务停止
     *
     * @param taskId           任务id
     * @param isDeleteTempFile 是否删除临时文件
     */
    boolean stopTask(String taskId, boolean isDeleteTempFile) {
        try {
            DataTransferTask dataTransferTask = mTaskMap.get(taskId);
            if (dataTransferTask != null) {
                // Calls stop() when temporary files are to be deleted and pause() otherwise. An
                // unknown id is ignored and still reports true.
                if (isDeleteTempFile) {
                    dataTransferTask.stop();
                } else {
                    dataTransferTask.pause();
                }
            }
        } catch (Exception e) {
            L.w("DataTransferEngine", e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * 停止提交任务
     */
    void stop() {
        // shutdownNow interrupts running tasks, and the stopped ExecutorService rejects later
        // submit() calls. A caller-supplied executor is left running.
        if (!configuration.customExecutor) {
            ((ExecutorService) taskExecutor).shutdownNow();
        }
        // Cleared under the same monitor that getLockForUri() uses, so no caller gets a lock from
        // a half-cleared map.
        synchronized (uriLocks) {
            uriLocks.clear();
        }
        mTaskMap.clear();
    }

    /**
     * Returns one lock per task id, shared by every DataProcessInfo built for that id. Because the
     * map holds its keys weakly, an entry can be dropped once nothing else references the key
     * string. After that, the same id gets a new lock.
     */
    ReentrantLock getLockForUri(String uri) {
        // This check-then-put is synchronized on the map, so two threads asking for the same new
        // key at once get the same lock.
        synchronized (uriLocks) {
            ReentrantLock lock = uriLocks.get(uri);
            if (lock == null) {
                lock = new ReentrantLock();
                uriLocks.put(uri, lock);
            }
            return lock;
        }
    }

}
