package nd.sdp.android.im.transmit_sdk.common.enumConst;

/**
 * Direction of a transfer, with the task type codes of the content service's task records.
 */
public enum TransmitType {
    UPLOAD(1),
    DOWNLOAD(2);

    private final int mValue;

    TransmitType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
