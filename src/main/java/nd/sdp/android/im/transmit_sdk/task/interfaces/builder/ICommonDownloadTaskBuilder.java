package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import com.nd.smartcan.content.CsManager;

/**
 * Settings of a download.
 *
 * @param <T> the task built
 * @param <R> the builder itself
 */
public interface ICommonDownloadTaskBuilder<T, R> extends ICommonTaskBuilder<T> {
    /** The size of picture wanted (a thumbnail). */
    R sizeOfPic(CsManager.CS_FILE_SIZE size);

    R fromDentryId(String dentryId);
}
