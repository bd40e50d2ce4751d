package nd.sdp.android.im.sdk.fileTransmit;

/**
 * A content service session of a conversation: the session id and the folder it may write to.
 */
public interface ISession {
    String getSession();

    String getPath();
}
