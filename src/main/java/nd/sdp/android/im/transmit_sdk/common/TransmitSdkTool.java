package nd.sdp.android.im.transmit_sdk.common;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.transmit_sdk.task.TaskInfoPool;
import nd.sdp.android.im.transmit_sdk.task.impl.data.TransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

/**
 * Conversions between the content service's task records and the SDK's transfer information.
 */
public final class TransmitSdkTool {

    private TransmitSdkTool() {
    }

    /**
     * The transfer information of task records, the cached one where a task is already known.
     */
    public static List<ITransmitTaskInfo> translate(@Nullable List<TaskInfo> taskInfos) {
        List<ITransmitTaskInfo> result = new ArrayList<>();
        if (taskInfos == null) {
            return result;
        }
        for (TaskInfo info : taskInfos) {
            ITransmitTaskInfo cached = TaskInfoPool.INSTANCE.getTransmitInfoFromCache(info.getTaskId());
            if (cached != null) {
                result.add(cached);
            } else {
                TransmitTaskInfo created = TransmitTaskInfo.createByType(info.getTaskType());
                created.initFromTaskInfo(info);
                // An instance pooled concurrently for the same id wins over this one.
                cached = TaskInfoPool.INSTANCE.getTransmitInfoFromCache(info.getTaskId());
                result.add(cached != null ? cached : created);
            }
        }
        return result;
    }

    /**
     * The task record of a file by its md5 (a finished download can be reused), null if none.
     */
    @Nullable
    public static TaskInfo queryByMd5(String md5) {
        return TextUtils.isEmpty(md5) ? null : TransmitTaskInfo.transfer(TaskOrmDao.queryByMd5(md5));
    }
}
