/*
 * Keeps the status of one upload or download task: its id, progress, speed, error, result data and
 * file details. A record read from storage becomes a TaskInfo through transfer, and
 * initFromTaskInfo copies that into an instance and registers it in TaskInfoPool under its task
 * id. Tasks later fetch the same instance from the pool by id, so they and their listeners share
 * one mutable state object. createByType picks the concrete subclass from a TransmitType value.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.data;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.TaskInfoPool;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

@SuppressWarnings("unchecked")
public abstract class TransmitTaskInfo<T> implements ITransmitTaskInfo<T> {

    /**
     * Protected so that DownloadTaskInfo can parse the download URL out of it; equality and
     * hashing rely on it being set.
     */
    protected String mTaskId;
    private Exception mError;
    private long mLastUpdateTime;
    private long mTotal;
    private long mProgress;
    private float mSpeed;
    private TransmitStatus mTransmitStatus;
    private T mData;
    private String mDentryId;
    /**
     * Holds a raw TransmitType value; createByType and AbstractAsyncTask.prepareTransmitInfo both
     * fill it from getValue().
     */
    private int mType;
    private String mTag;
    /**
     * Set by setLock when a running task's subscription is cancelled by stop or pause, and cleared
     * by unlock when the task is submitted again.
     */
    private boolean mLock = false;
    private String mMd5;
    private String mLocalPath;

    public TransmitTaskInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setTaskId(String taskId) {
        mTaskId = taskId;
    }

    public void setError(Exception error) {
        mError = error;
    }

    public void setTotal(long total) {
        mTotal = total;
    }

    public void setProgress(long progress) {
        mProgress = progress;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void setTransmitStatus(TransmitStatus transmitStatus) {
        mTransmitStatus = transmitStatus;
    }

    public void setData(T data) {
        mData = data;
    }

    public void setDentryId(String id) {
        mDentryId = id;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String path) {
        mLocalPath = path;
    }

    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String mMd5) {
        this.mMd5 = mMd5;
    }

    public T getData() {
        return mData;
    }

    public int getType() {
        return mType;
    }

    public String getTag() {
        return mTag;
    }

    public String getDentryId() {
        return mDentryId;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public Exception getError() {
        return mError;
    }

    public long getTotal() {
        return mTotal;
    }

    public long getProgress() {
        return mProgress;
    }

    public TransmitStatus getTransmitStatus() {
        return mTransmitStatus;
    }

    @Override
    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(long time) {
        mLastUpdateTime = time;
    }

    /**
     * Two infos are equal only when they are of the same concrete class and have equal task ids,
     * so an upload info and a download info with the same id stay distinct; the other fields are
     * ignored.
     */
    @Override
    public boolean equals(Object object) {
        boolean isEqual;
        if (object == null) {
            isEqual = false;
        } else if (this == object) {
            isEqual = true;
        } else if (object.getClass() == this.getClass()) {
            TransmitTaskInfo lc = (TransmitTaskInfo) object;
            isEqual = this.mTaskId.equals(lc.mTaskId);
        } else {
            isEqual = false;
        }
        return isEqual;
    }

    /**
     * Hashes the task id alone, which matches equals.
     */
    @Override
    public int hashCode() {
        return mTaskId.hashCode();
    }

    /**
     * Copies the persisted fields into this object, then publishes it in TaskInfoPool so that a
     * task with the same id reuses this instance instead of building a new one. The stored error
     * text is always wrapped in a new Exception, so getError is not null after this call even when
     * no error was recorded. A null info changes nothing and registers nothing.
     */
    public void initFromTaskInfo(TaskInfo info) {
        if (info != null) {
            setTaskId(info.getTaskId());
            setDentryId(info.getDentryId());
            setTransmitStatus(TransmitStatus.getStatus(info.getStatus()));
            setError(new Exception(info.getErrorInfo()));
            setProgress(info.getProcessedLength());
            setTotal(info.getTotalLength());
            setType(info.getTaskType());
            setTag(info.getTag());
            setLocalPath(info.getLocalFilePath());
            setLastUpdateTime(info.getLastModify());
            setMd5(info.getSign());
            TaskInfoPool.INSTANCE.putTransmitInfo(info.getTaskId(), this);
        }
    }

    public void setLock() {
        mLock = true;
    }

    /**
     * Only the UPLOAD value yields an UploadTaskInfo; any other int, unknown values included,
     * yields a DownloadTaskInfo. The cast to T is unchecked, so the caller must ask for a type
     * that matches the value it passes.
     */
    public static <T extends ITransmitTaskInfo> T createByType(int type) {
        TransmitTaskInfo t;
        if (type == TransmitType.UPLOAD.getValue()) {
            t = new UploadTaskInfo();
        } else {
            t = new DownloadTaskInfo();
        }
        t.setType(type);
        return (T) t;
    }

    public void unlock() {
        mLock = false;
    }

    /**
     * Converts a storage record into a TaskInfo field by field, leaving the status as its raw
     * stored value; initFromTaskInfo later turns that value into a TransmitStatus. A null record
     * gives null, which initFromTaskInfo then ignores.
     */
    public static TaskInfo transfer(TaskRecord taskRecord) {
        TaskInfo taskInfo = null;
        if (taskRecord != null) {
            taskInfo = new TaskInfo();
            taskInfo.setTaskId(taskRecord.getTaskId());
            taskInfo.setTaskType(taskRecord.getTaskType());
            taskInfo.setServiceName(taskRecord.getServiceName());
            taskInfo.setDentryId(taskRecord.getDentryId());
            taskInfo.setRemotePath(taskRecord.getRemotePath());
            taskInfo.setLocalFilePath(taskRecord.getLocalFilePath());
            taskInfo.setLocalTmpFilePath(taskRecord.getLocalTmpFilePath());
            taskInfo.setSignType(taskRecord.getSignType());
            taskInfo.setSign(taskRecord.getSign());
            taskInfo.setTotalLength(taskRecord.getTotalLength());
            taskInfo.setProcessedLength(taskRecord.getProcessedLength());
            taskInfo.setThumbSize(taskRecord.getThumbSize());
            taskInfo.setTag(taskRecord.getTag());
            taskInfo.setStatus(taskRecord.getStatus());
            taskInfo.setAuthType(taskRecord.getAuthType());
            taskInfo.setErrorInfo(taskRecord.getErrorInfo());
            taskInfo.setLastModify(taskRecord.getLastModify());
        }
        return taskInfo;
    }


}
