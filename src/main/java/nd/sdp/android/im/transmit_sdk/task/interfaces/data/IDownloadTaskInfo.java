package nd.sdp.android.im.transmit_sdk.task.interfaces.data;

import java.io.File;

/**
 * State of a download; its data is the local file.
 */
public interface IDownloadTaskInfo extends ITransmitTaskInfo<File> {
    String getDownloadUrl();
}
