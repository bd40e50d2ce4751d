/*
 * Keeps a process-wide, thread-safe cache of transfer task records keyed by task ID, and falls
 * back to the query helper when an ID is not cached. A lookup by ID checks the cache first. On a
 * miss, the loaded record becomes a concrete task-info object chosen by its stored task type, is
 * initialised from the record and is then cached, with the first writer winning. Group queries
 * call the query helper on every call and neither read nor fill the cache. Entries stay until a
 * caller removes them or clears the pool.
 */
package nd.sdp.android.im.transmit_sdk.task;

import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.bean.TaskInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.transmit_sdk.common.TransmitSdkTool;
import nd.sdp.android.im.transmit_sdk.query.QueryHelper;
import nd.sdp.android.im.transmit_sdk.task.impl.data.TransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

/**
 * @Brief 任务缓存池
 */
public enum TaskInfoPool {
    INSTANCE;

    //任务缓存
    private final ConcurrentHashMap<String, ITransmitTaskInfo> mCachedTransmitInfo = new ConcurrentHashMap<>();

    TaskInfoPool() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 清除缓存
     */
    public void clear() {
        mCachedTransmitInfo.clear();
    }

    /**
     * 放置任务
     *
     * @param pTaskId   任务ID
     * @param pTaskInfo 任务信息
     */
    public void putTransmitInfo(String pTaskId, ITransmitTaskInfo pTaskInfo) {
        if (pTaskId != null && pTaskInfo != null) {
            // putIfAbsent keeps the first info stored for an ID and silently ignores later puts
            // with the same ID, so replacing an entry needs removeTransmitInfo first.
            mCachedTransmitInfo.putIfAbsent(pTaskId, pTaskInfo);
        }

    }

    /**
     * 清除任务
     *
     * @param pTaskId 任务ID
     */
    public void removeTransmitInfo(String pTaskId) {
        if (pTaskId != null) {
            mCachedTransmitInfo.remove(pTaskId);
        }
    }

    /**
     * 根据分组信息获得任务信息
     *
     * @param pTag 分组信息
     * @return 任务信息
     */
    public List<ITransmitTaskInfo> getTransmitInfos(String pTag) {
        // Results are translated straight from the query helper; the cache is not consulted.
        List<TaskInfo> taskInfos = QueryHelper.getTaskInfos(pTag);
        return TransmitSdkTool.translate(taskInfos);
    }

    /**
     * 根据分组、传输状态和传输类型获得任务信息
     *
     * @param pTag      分组标志
     * @param pStatus   传输状态
     * @param pTaskType 传输类型
     * @return 任务信息集合
     */
    public List<ITransmitTaskInfo> getTransmitInfos(String pTag, int pStatus, int pTaskType) {
        List<TaskInfo> taskInfos = QueryHelper.getTaskInfos(pTag, pStatus, pTaskType);
        return TransmitSdkTool.translate(taskInfos);
    }

    /**
     * 根据任务ID获得任务信息
     *
     * @param pTaskId 任务id
     * @param <T>     任务的泛型
     * @return 任务信息
     */
    public <T extends ITransmitTaskInfo> T getTransmitInfo(String pTaskId) {
        // A cache hit returns at once without touching the query helper.
        T taskInfo = getTransmitInfoFromCache(pTaskId);
        if (taskInfo == null) {
            TaskInfo tempInfo = QueryHelper.getTaskInfo(pTaskId);
            if (tempInfo != null) {
                // The concrete class comes from the stored task type and the cast to T is
                // unchecked, so a caller expecting another subtype fails at its own assignment.
                taskInfo = (T) TransmitTaskInfo.createByType(tempInfo.getTaskType());
                ((TransmitTaskInfo) taskInfo).initFromTaskInfo(tempInfo);
                // Like putTransmitInfo, an entry added concurrently for the same ID wins and is
                // returned instead.
                ITransmitTaskInfo existing = mCachedTransmitInfo.putIfAbsent(pTaskId, taskInfo);
                if (existing != null) {
                    taskInfo = (T) existing;
                }
            }
        }
        // Null when the ID is neither cached nor returned by the query helper.
        return taskInfo;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends ITransmitTaskInfo> T getTransmitInfoFromCache(String pTaskId) {
        // Unchecked cast; the caller's T must match the type that was stored.
        return pTaskId == null ? null : (T) mCachedTransmitInfo.get(pTaskId);
    }
}
