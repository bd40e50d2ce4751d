package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import nd.sdp.android.im.transmit_sdk.common.bean.BehaviorBean;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;

/**
 * A transfer that runs in the background; its state is watched through {@link #getBean()}.
 *
 * @param <T> the transfer information
 */
public interface IAsyncTask<T extends ITransmitTaskInfo> extends ITransmitTask<String> {
    BehaviorBean<T> getBean();

    T getTaskInfo();

    /** @return whether the transfer was stopped */
    boolean stop();

    /** @return whether the transfer was paused */
    boolean pause();
}
