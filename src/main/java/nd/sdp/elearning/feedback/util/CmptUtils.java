package nd.sdp.elearning.feedback.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Locale;

public final class CmptUtils {

    private static final String END_URL = "/";

    public CmptUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 修复远程调用的host
     *
     * @param host 远程调用的host
     * @return 处理后的host
     */
    public static String fixRequestHost(String host) {
        // Defaults to ensuring a trailing slash.
        return fixRequestHost(host, true);
    }

    /**
     * 修复远程调用的host
     *
     * @param host      远程调用的host
     * @param endledger 是否在后面加"/"
     * @return 处理后的host
     */
    public static String fixRequestHost(String host, boolean endledger) {
        // Null or empty hosts are returned unchanged. Otherwise the host is trimmed. For example,
        // " a.com " with true gives "a.com/", and "a.com/" with false gives "a.com".
        if (!TextUtils.isEmpty(host)) {
            host = host.trim();
            if (!host.endsWith(END_URL)) {
                if (endledger) {
                    host = host + END_URL;
                }
            } else {
                if (!endledger) {
                    host = host.substring(0, host.length() - 1);
                }
            }
        }
        return host;
    }

    /**
     * 修复远程调用的host
     *
     * @param host      远程调用的host
     * @param post      后缀字符串
     * @param endledger 是否在后面加"/"
     * @return 处理后的host
     */
    public static String fixRequestHost(String host, String post,
                                        boolean endledger) {
        // post is appended whether or not the slash had to be added or removed. For example,
        // ("a.com", "v1", true) and ("a.com/", "v1", true) both give "a.com/v1".
        if (!TextUtils.isEmpty(host)) {
            host = host.trim();
            if (!host.endsWith(END_URL)) {
                if (endledger) {
                    host = host + END_URL;
                }
            } else {
                if (!endledger) {
                    host = host.substring(0, host.length() - 1);
                }
            }
            // 加上Post
            if (post != null) {
                host += post;
            }
        }
        return host;
    }

    /**
     * 修复远程调用的host
     *
     * @param host      远程调用的host
     * @param pre       前缀字符串
     * @param post      后缀字符串
     * @param endledger 是否在后面加"/"
     * @return 处理后的host
     */
    public static String fixRequestHost(String host, String pre, String post,
                                        boolean endledger) {
        // Same rule as above with pre put in front. For example, ("a.com", "h:", "x", true) and
        // ("a.com/", "h:", "x", true) both give "h:a.com/x". A null pre or post counts as empty.
        if (!TextUtils.isEmpty(host)) {
            host = host.trim();
            if (!host.endsWith(END_URL)) {
                if (endledger) {
                    host = host + END_URL;
                }
            } else {
                if (!endledger) {
                    host = host.substring(0, host.length() - 1);
                }
            }
            host = (pre == null ? "" : pre) + host;
            // 加上Post
            if (post != null) {
                host += post;
            }
        }
        return host;
    }

    /**
     * 获取当前language
     *
     * @return 语言
     */
    public static String getCurrentLanguage(Context context) {
        // Falls back to Locale.CHINA's language, "zh", when there is no context or the locale
        // language is empty.
        String language = (context != null) ? context.getResources()
                .getConfiguration().locale.getLanguage() : null;
        return TextUtils.isEmpty(language) ? Locale.CHINA.getLanguage()
                : language;
    }
}
