package nd.sdp.android.im.transmit_sdk.task.interfaces.data;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

/**
 * State of one transfer.
 *
 * @param <T> what the transfer gives when done
 */
public interface ITransmitTaskInfo<T> {
    String getTaskId();

    Exception getError();

    long getTotal();

    long getProgress();

    float getSpeed();

    TransmitStatus getTransmitStatus();

    long getLastUpdateTime();

    T getData();

    String getDentryId();

    /** @return the task type code (upload 1, download 2) */
    int getType();

    String getTag();

    String getMd5();

    String getLocalPath();
}
