package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IDownloadTaskInfo;

/**
 * A download in the background.
 */
public interface IDownloadTask extends IAsyncTask<IDownloadTaskInfo> {
}
