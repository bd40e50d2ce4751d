package utils.wbAtUtils;

import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Building and reading mention markup ({@link WbRegexUtils}).
 */
public final class WbAtView {

    private WbAtView() {
    }

    /** The markup of a mention of the user: {@code <M uid>@name</M>}. */
    public static String getMTagString(String name, long uid) {
        return String.format(Locale.US, "%s%d>@%s%s", WbRegexUtils.M_TAG_STRING_START, uid,
                name == null ? "" : name, WbRegexUtils.M_TAG_STRING_END);
    }

    /** The text with each mention markup replaced by its plain "@name". */
    public static String getOnlyAtContent(String content) {
        if (content == null || content.indexOf(WbRegexUtils.M_TAG_STRING_END) < 0) {
            return content;
        }
        Matcher matcher = WbRegexUtils.M_TAG_PATTERN.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(matcher.group(2)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
