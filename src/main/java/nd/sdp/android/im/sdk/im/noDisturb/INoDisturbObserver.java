package nd.sdp.android.im.sdk.im.noDisturb;

/**
 * Told when a conversation's do-not-disturb setting changes.
 */
public interface INoDisturbObserver {
    /**
     * @param conversationId the conversation whose setting changed
     * @param isEnabled      whether do-not-disturb is now on
     */
    void onNoDisturbStatusChanged(String conversationId, boolean isEnabled);
}
