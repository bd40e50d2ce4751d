package nd.sdp.android.im.transmit_sdk.common.enumConst;

/**
 * Who may read an uploaded file: the content service's scope codes.
 */
public enum FileScope {
    PUBLIC(1),
    PRIVATE(0);

    private final int mValue;

    FileScope(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
