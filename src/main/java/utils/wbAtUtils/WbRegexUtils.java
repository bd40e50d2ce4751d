package utils.wbAtUtils;

import java.util.regex.Pattern;

/**
 * The mention markup of posts: {@code <M uid>@name</M>}.
 */
public final class WbRegexUtils {

    public static final String M_TAG_STRING_START = "<M ";
    public static final String M_TAG_STRING_END = "</M>";

    /** Group 1: the uid, group 2: the "@name" text. */
    public static final Pattern M_TAG_PATTERN = Pattern.compile("<M\\s+(\\d+)>(.*?)</M>", Pattern.DOTALL);

    private WbRegexUtils() {
    }
}
