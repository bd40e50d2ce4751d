package nd.sdp.android.im.transmit_sdk.query;

import android.support.annotation.Nullable;

import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.transmit_sdk.task.impl.data.TransmitTaskInfo;

/**
 * Reads the content service's task records.
 */
public final class QueryHelper {

    private QueryHelper() {
    }

    /** The tasks of a group (tag); all tasks for a null tag. */
    public static List<TaskInfo> getTaskInfos(String tag) {
        return toInfos(TaskOrmDao.queryTasks(tag));
    }

    /** The tasks of a group with the status and task type (0 for any). */
    public static List<TaskInfo> getTaskInfos(String tag, int status, int taskType) {
        return toInfos(TaskOrmDao.queryTasks(tag, status, taskType));
    }

    @Nullable
    public static TaskInfo getTaskInfo(String taskId) {
        return taskId == null ? null : TransmitTaskInfo.transfer(TaskOrmDao.queryByTaskId(taskId));
    }

    private static List<TaskInfo> toInfos(List<TaskRecord> records) {
        List<TaskInfo> infos = new ArrayList<>();
        if (records != null) {
            for (TaskRecord record : records) {
                infos.add(TransmitTaskInfo.transfer(record));
            }
        }
        return infos;
    }
}
