package nd.sdp.android.im.transmit_sdk.task.interfaces.task;

import java.io.File;

/**
 * A download on the caller's thread; submit gives the local file.
 */
public interface ISyncDownloadTask extends ITransmitTask<File> {
}
