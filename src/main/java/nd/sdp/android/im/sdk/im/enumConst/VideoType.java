package nd.sdp.android.im.sdk.im.enumConst;

/**
 * 视频播放类型
 */
public enum VideoType {
    /** 普通视频 */
    NORMAL("normal"),
    /** 小视频 */
    SMALL("small");

    private final String mValue;

    VideoType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Unknown or null names give NORMAL.
     */
    public static VideoType getType(String name) {
        for (VideoType type : values()) {
            if (type.mValue.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return NORMAL;
    }
}
