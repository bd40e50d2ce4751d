package com.nd.sdp.ele.android.video.common.util;

import java.nio.charset.StandardCharsets;

/**
 * Makes a url with Chinese (or other non-ASCII) characters requestable: each such character is
 * percent-encoded as UTF-8; the rest of the url is left as it is.
 */
public final class FixUrlContainChinese {

    private FixUrlContainChinese() {
    }

    public static String fix(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); ) {
            int cp = url.codePointAt(i);
            if (cp < 0x80) {
                sb.append((char) cp);
            } else {
                for (byte b : new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8)) {
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
