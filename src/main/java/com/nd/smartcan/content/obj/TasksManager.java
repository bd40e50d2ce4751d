/*
 * Reads stored upload and download task records through TaskOrmDao, turns them into TaskInfo
 * objects, and stops or pauses transfers through DataTransfer. Every lookup goes through
 * taskRecordToTaskInfo, which checks DataTransfer for the task id to adjust one stored status.
 * stop also deletes the stored record while pause keeps it, so a paused task can still be queried.
 * Lookups use an instance from getInstance; stop and pause are static.
 */
package com.nd.smartcan.content.obj;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.datatransfer.DataTransfer;

import java.util.ArrayList;
import java.util.List;

/**
 * 对上传、下载任务进行控制的manager
 */
public class TasksManager {
    /**
     * Read outside the lock on the fast path; volatile makes the fully built instance visible to
     * threads that skip the synchronized block.
     */
    private static volatile TasksManager instance;

    public TasksManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked locking: the second null test inside the lock keeps two racing threads from
     * creating separate instances.
     */
    public static TasksManager getInstance() {
        if (instance == null) {
            synchronized (TasksManager.class) {
                if (instance == null) {
                    instance = new TasksManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询某个tag下的所有任务
     * @param mScopeTag 命名空间
     * @return
     */
    protected List<TaskInfo> getTasks(String mScopeTag) {
        // Returns null, not an empty list, when the tag has no records; order follows what
        // TaskOrmDao returns.
        List<TaskInfo> results = null;
        List<TaskRecord> taskRecords = TaskOrmDao.queryTasks(mScopeTag);
        if (taskRecords != null && taskRecords.size() > 0) {
            results = new ArrayList<TaskInfo>();
            for (int i = 0; i < taskRecords.size(); i++) {
                TaskRecord taskRecord = taskRecords.get(i);
                TaskInfo taskInfo = taskRecordToTaskInfo(taskRecord);
                results.add(taskInfo);
            }
        }

        return results;
    }

    /**
     * 按状态和类型查询TaskInfo
     *
     * @param status 任务状态
     * @param iType  任务类型
     */
    protected List<TaskInfo> getTasks(String tag, int status, int iType) {
        // Same null-on-empty rule as the tag query; tag, status and iType go to TaskOrmDao
        // unchanged.
        List<TaskInfo> result = null;
        List<TaskRecord> taskRecordList = TaskOrmDao.queryTasks(tag, status, iType);
        if (taskRecordList != null && taskRecordList.size() > 0) {
            result = new ArrayList<TaskInfo>();
            for (int i = 0; i < taskRecordList.size(); i++) {
                TaskRecord record = taskRecordList.get(i);
                result.add(taskRecordToTaskInfo(record));
            }
        }
        return result;
    }

    /**
     * 查询某个具体任务状态
     *
     * @param taskId   任务id
     * @param taskType 任务类型
     * @return TaskInfo
     */
    protected TaskInfo getTaskInfo(String taskId, int taskType) {
        TaskInfo info = null;
        // Null when no record matches both the id and the task type.
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, taskType);
        if (taskRecord != null) {
            info = taskRecordToTaskInfo(taskRecord);
        }
        return info;
    }

    /**
     * Looks up by id alone, with no type filter; null when no record exists.
     */
    protected TaskInfo getTaskInfo(String taskId) {
        TaskInfo info = null;
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId);
        if (taskRecord != null) {
            info = taskRecordToTaskInfo(taskRecord);
        }
        return info;
    }

    /**
     * 将TaskRecord对象转换为TaskInfo
     *
     * @param record {@link TaskRecord}
     * @return TaskInfo
     */
    private TaskInfo taskRecordToTaskInfo(TaskRecord record) {
        // A null record yields null. Each conversion makes one isTaskExist call, so listing many
        // tasks queries DataTransfer once per record.
        TaskInfo info = null;
        if (record != null) {
            info = new TaskInfo();
            //需要查询当前传输的状态
            boolean isExisted = DataTransfer.getInstance().isTaskExist(record.getTaskId());
            //状态为4但任务已不在数据传输集合中时，状态置为5
            if (record.getStatus() == 4 && !isExisted) {
                info.setStatus(5);
            } else {
                info.setStatus(record.getStatus());
            }
            // The remaining fields are copied one to one from the record.
            info.setTaskId(record.getTaskId());
            info.setTaskType(record.getTaskType());
            info.setServiceName(record.getServiceName());
            info.setDentryId(record.getDentryId());
            info.setRemotePath(record.getRemotePath());
            info.setLocalFilePath(record.getLocalFilePath());
            info.setLocalTmpFilePath(record.getLocalTmpFilePath());
            info.setSignType(record.getSignType());
            info.setSign(record.getSign());
            info.setTotalLength(record.getTotalLength());
            info.setProcessedLength(record.getProcessedLength());
            info.setThumbSize(record.getThumbSize());
            info.setTag(record.getTag());
            info.setAuthType(record.getAuthType());
            info.setErrorInfo(record.getErrorInfo());
            info.setLastModify(record.getLastModify());
            info.setScope(record.getScope());
        }
        return info;
    }

    /**
     * 停止上传/下载任务
     *
     * @param taskId 任务ID
     * @return true, 停止成功<br/>
     * false, 停止失败
     */
    protected static boolean stop(String taskId) {
        // stop runs first, then forceStop, both with true; only stop's result is returned, and the
        // record is deleted whatever either call reports.
        boolean result = DataTransfer.getInstance().stop(taskId, true);
        DataTransfer.getInstance().forceStop(taskId, true);
        TaskOrmDao.delete(taskId);
        return result;
    }

    /**
     * 暂停正在进行的上传/下载任务
     *
     * @param taskId 任务ID
     * @return true, 暂停成功<br/>
     * false, 暂停失败<br/>
     */
    protected static boolean pause(String taskId) {
        // The same two calls with false and no deletion, so the task's record stays in TaskOrmDao.
        boolean result = DataTransfer.getInstance().stop(taskId, false);
        DataTransfer.getInstance().forceStop(taskId, false);
        return result;
    }

}
