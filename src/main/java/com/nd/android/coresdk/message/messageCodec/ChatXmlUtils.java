package com.nd.android.coresdk.message.messageCodec;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads values out of small XML message bodies without a full parse.
 */
public final class ChatXmlUtils {

    private ChatXmlUtils() {
    }

    /**
     * The values of the attributes of the first element with the tag, in the order asked (null for
     * a missing attribute); null when the element is not there.
     */
    public static String[] getAttributeValueByTag(String content, String tag, String[] attributes) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(tag) || attributes == null) {
            return null;
        }
        Matcher element = Pattern.compile("<" + Pattern.quote(tag) + "(\\s[^>]*)?/?>").matcher(content);
        if (!element.find()) {
            return null;
        }
        String attrText = element.group(1) == null ? "" : element.group(1);
        String[] values = new String[attributes.length];
        for (int i = 0; i < attributes.length; i++) {
            Matcher attr = Pattern.compile("\\s" + Pattern.quote(attributes[i]) + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')")
                    .matcher(attrText);
            if (attr.find()) {
                values[i] = attr.group(2) != null ? attr.group(2) : attr.group(3);
            }
        }
        return values;
    }

    /**
     * The text of the first element with the tag, null when it is not there.
     */
    public static String getValueByTag(String content, String tag) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(tag)) {
            return null;
        }
        Matcher matcher = Pattern.compile("<" + Pattern.quote(tag) + "(\\s[^>]*)?>(.*?)</" + Pattern.quote(tag) + ">",
                Pattern.DOTALL).matcher(content);
        return matcher.find() ? matcher.group(2) : null;
    }
}
