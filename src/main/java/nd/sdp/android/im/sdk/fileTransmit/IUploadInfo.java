package nd.sdp.android.im.sdk.fileTransmit;

/**
 * State of one file upload.
 */
public interface IUploadInfo {
    String getMD5();

    /** @return the local path */
    String getPath();

    String getDentryId();

    /** @return bytes sent */
    long getNow();

    long getTotal();

    boolean isUploadSuccess();
}
