package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IDownloadTask;

/**
 * Builds a download in the background.
 */
public interface IDownloadTaskBuilder extends ICommonDownloadTaskBuilder<IDownloadTask, IDownloadTaskBuilder> {
    ISyncDownloadTaskBuilder sync();
}
