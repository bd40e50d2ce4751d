package nd.sdp.android.im.transmit_sdk.common.enumConst;

/**
 * State of a transfer, with the status codes the content service's task records keep.
 */
public enum TransmitStatus {
    /** created, not started */
    WAITING(1),
    SUCCESS(2),
    FAIL(3),
    TRANSMITTING(4),
    PAUSE(5),
    STOP(6);

    private final int mValue;

    TransmitStatus(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * The status of a task record's code; unknown codes are WAITING.
     */
    public static TransmitStatus getStatus(int value) {
        for (TransmitStatus status : values()) {
            if (status.mValue == value) {
                return status;
            }
        }
        return WAITING;
    }
}
