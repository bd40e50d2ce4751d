package utils;

import android.net.Uri;

import java.util.Map;

/**
 * URL helpers.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * Appends the entries as query parameters (URL-encoded), before any "#" fragment; entries
     * with a null key or value are skipped.
     */
    public static String appendExtInfoAfterUrl(String url, Map<String, String> extInfo) {
        if (url == null || extInfo == null || extInfo.isEmpty()) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        String base = url;
        if (hash >= 0) {
            fragment = url.substring(hash);
            base = url.substring(0, hash);
        }
        StringBuilder sb = new StringBuilder(base);
        char separator = base.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> entry : extInfo.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                sb.append(separator);
            }
            separator = '&';
            sb.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return sb.append(fragment).toString();
    }
}
