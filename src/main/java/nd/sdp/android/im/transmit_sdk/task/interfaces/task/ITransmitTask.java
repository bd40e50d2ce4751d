package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import com.nd.smartcan.content.base.authorize.IGetToken;

/**
 * A transfer that can be started.
 *
 * @param <T> what submit gives: the task id for a background transfer, the result for a
 *            synchronous one
 */
public interface ITransmitTask<T> {
    T submit() throws Exception;

    void setToken(IGetToken token);
}
