package nd.com.handwrite;

/**
 * The kind of an item on the hand-writing page: a written character (TEXT), a space (SKIP) or a
 * line break (ENTER). The value is what a parcel carries.
 */
public enum ConversationType {
    TEXT(0),
    SKIP(1),
    ENTER(2);

    private final int mValue;

    ConversationType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static ConversationType getType(int value) {
        for (ConversationType type : values()) {
            if (type.mValue == value) {
                return type;
            }
        }
        return TEXT;
    }
}
