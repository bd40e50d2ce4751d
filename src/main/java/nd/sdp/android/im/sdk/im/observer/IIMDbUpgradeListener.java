package nd.sdp.android.im.sdk.im.observer;

/**
 * Told about the progress of the IM database upgrade (merging old message data).
 */
public interface IIMDbUpgradeListener {

    /** Steps of the upgrade. */
    enum UPGRADE_STATUS {
        /** the list of data to move, msg names it */
        DATA_LIST,
        /** progress, msg holds it */
        PROGRESS,
        /** finished */
        SUCCESS,
        /** failed, msg holds the reason */
        FAIL
    }

    void onUpgradeStatusChanged(UPGRADE_STATUS status, String msg);
}
