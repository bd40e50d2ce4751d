/*
 * Adapts a running IUploadTask to IUploadInfo by reading every value from the task's task info at
 * the moment of each call. Nothing is cached, so results follow the task's current state.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

public class UploadInfo_Task implements IUploadInfo{
    private IUploadTask task;
    public UploadInfo_Task(IUploadTask task){
        this.task = task;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    @Override
    public String getMD5() {
        return task.getTaskInfo().getMd5();
    }

    @Override
    public String getPath() {
        return task.getTaskInfo().getLocalPath();
    }

    @Override
    public String getDentryId() {
        return task.getTaskInfo().getDentryId();
    }

    /**
     * The task's progress is reported as the amount done so far, to be read against getTotal.
     */
    @Override
    public long getNow() {
        return task.getTaskInfo().getProgress();
    }

    @Override
    public long getTotal() {
        return task.getTaskInfo().getTotal();
    }

    @Override
    public boolean isUploadSuccess() {
        // Only the SUCCESS status counts as uploaded.
        return task.getTaskInfo().getTransmitStatus() == TransmitStatus.SUCCESS;
    }
}
