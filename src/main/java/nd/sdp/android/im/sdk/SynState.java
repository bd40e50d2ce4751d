package nd.sdp.android.im.sdk;

/**
 * State of a synchronisation with the server (groups, friends, public accounts).
 */
public enum SynState {
    /** not started yet, or reset */
    unstart,
    /** running */
    syning,
    /** finished successfully */
    success,
    /** finished with an error */
    faild
}
