package com.nd.smartcan.content.obj.ormlite;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Storage of the content service's {@link TaskRecord}s (the app's ORM database).
 */
public final class TaskOrmDao {
    private static final String TAG = "TaskOrmDao";
    private static final int TYPE_DOWNLOAD = 2;

    private static volatile Dao sDao;

    /**
     * The ORM dao of the records.
     */
    static final class Dao extends OrmDao<TaskRecord, String> {
    }

    private TaskOrmDao() {
    }

    private static Dao dao() {
        if (sDao == null) {
            synchronized (TaskOrmDao.class) {
                if (sDao == null) {
                    sDao = new Dao();
                }
            }
        }
        return sDao;
    }

    /**
     * Stores a new record (replacing one with the same task id).
     */
    public static synchronized boolean create(TaskRecord record) {
        if (record == null || record.getTaskId() == null) {
            return false;
        }
        Dao dao = dao();
        if (dao.queryForId(record.getTaskId()) != null) {
            return dao.update(record) > 0;
        }
        return dao.insert(record);
    }

    public static synchronized boolean updateData(TaskRecord record) {
        return record != null && dao().update(record) > 0;
    }

    public static synchronized boolean delete(String taskId) {
        return taskId != null && dao().delete(taskId);
    }

    /**
     * The record of the task, or null.
     */
    public static TaskRecord queryByTaskId(String taskId) {
        return queryByTaskId(taskId, 0);
    }

    /**
     * The record of the task when its type matches (0 = any type); null otherwise.
     */
    public static TaskRecord queryByTaskId(String taskId, int taskType) {
        if (taskId == null) {
            return null;
        }
        TaskRecord record = dao().queryForId(taskId);
        if (record != null && taskType != 0 && record.getTaskType() != taskType) {
            return null;
        }
        return record;
    }

    /**
     * The finished upload whose file has the given md5, or null.
     */
    public static TaskRecord queryByMd5(String md5) {
        if (md5 == null) {
            return null;
        }
        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put("sign", md5);
        fields.put("status", 2);
        List<TaskRecord> records = dao().query(fields);
        return records == null || records.isEmpty() ? null : records.get(0);
    }

    /**
     * The records with the tag.
     */
    public static List<TaskRecord> queryTasks(String tag) {
        List<TaskRecord> records = tag == null ? dao().queryForAll() : dao().query("tag", tag);
        return records == null ? new ArrayList<TaskRecord>() : records;
    }

    /**
     * The records with the tag, status (0 = any) and type (0 = any).
     */
    public static List<TaskRecord> queryTasks(String tag, int status, int taskType) {
        List<TaskRecord> result = new ArrayList<TaskRecord>();
        for (TaskRecord record : queryTasks(tag)) {
            if ((status == 0 || record.getStatus() == status) && (taskType == 0 || record.getTaskType() == taskType)) {
                result.add(record);
            }
        }
        return result;
    }

    public static List<TaskRecord> queryDownloadTaskByDentryId(String dentryId) {
        return queryDownloads("dentryId", dentryId);
    }

    public static List<TaskRecord> queryDownloadTaskByRemotePath(String remotePath) {
        return queryDownloads("remotePath", remotePath);
    }

    private static List<TaskRecord> queryDownloads(String field, String value) {
        List<TaskRecord> result = new ArrayList<TaskRecord>();
        if (value == null) {
            return result;
        }
        Map<String, Object> fields = new HashMap<String, Object>();
        fields.put(field, value);
        fields.put("taskType", TYPE_DOWNLOAD);
        try {
            List<TaskRecord> records = dao().query(fields);
            if (records != null) {
                result.addAll(records);
            }
        } catch (RuntimeException e) {
            Logger.w(TAG, "query failed: " + e.getMessage());
        }
        return result;
    }
}
