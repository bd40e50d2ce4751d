package nd.sdp.android.im.transmit_sdk.task.interfaces.builder;

/**
 * Chooses the direction of the transfer being built.
 */
public interface ITaskBuilder {
    IUploadTaskBuilder forUpload();

    IDownloadTaskBuilder forDownload();
}
