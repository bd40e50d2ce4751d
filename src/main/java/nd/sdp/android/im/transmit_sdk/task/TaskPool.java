/*
 * Holds the live asynchronous task objects in one process-wide concurrent map keyed by task ID.
 * Builders use it to hand back an existing task instead of creating a second one for the same
 * transfer. Every add and get is logged under the FILE_TRANSMIT tag, even with a null ID, which
 * otherwise makes add and remove no-ops and get return null.
 */
package nd.sdp.android.im.transmit_sdk.task;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;

/**
 * @Brief 任务缓存池
 */
public enum TaskPool {
    INSTANCE;

    private final ConcurrentHashMap<String, IAsyncTask> mCachedTransmitTask = new ConcurrentHashMap<>();

    TaskPool() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 添加任务
     *
     * @param pTaskId    任务ID
     * @param pTransmitTask 任务
     * @param <T>           模板类型
     */
    public <T extends IAsyncTask> void addTask(String pTaskId, T pTransmitTask) {
        Logger.i("FILE_TRANSMIT", "add task:" + pTaskId);

        if (pTaskId != null && pTransmitTask != null) {
            // Unlike the task-info pool, put overwrites any task already stored under this ID.
            mCachedTransmitTask.put(pTaskId, pTransmitTask);
        }
    }

    /**
     * 获得任务
     *
     * @param pTaskId 任务ID
     * @param <T>     模板类型
     * @return 文件传输任务
     */
    @SuppressWarnings("unchecked")
    public <T extends IAsyncTask> T getTask(String pTaskId) {
        Logger.i("FILE_TRANSMIT", "get task:" + pTaskId);

        // Unchecked cast; a mismatched T fails at the caller's assignment.
        return pTaskId == null ? null : (T) mCachedTransmitTask.get(pTaskId);
    }

    /**
     * 移除任务
     *
     * @param pTaskId 任务ID
     */
    public void removeTask(String pTaskId) {
        if (pTaskId != null) {
            mCachedTransmitTask.remove(pTaskId);
        }
    }

    /**
     * 清除
     */
    public void clear() {
        mCachedTransmitTask.clear();
    }


}
