package com.nd.android.coresdk.message.multiLanguage.impl;

import com.nd.android.coresdk.message.multiLanguage.IReplace;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces the template's resource marks, {@code #resId#} (the form the language-parameter header
 * carries), by the resources' texts; a mark with no text stays as it is.
 */
public class DefaultReplaceImpl implements IReplace {

    private static final Pattern RES_ID = Pattern.compile("#(\\d+)#");

    @Override
    public CharSequence replace(CharSequence content, Map<String, String> values) {
        if (content == null || values == null || values.isEmpty()) {
            return content;
        }
        Matcher matcher = RES_ID.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String text = values.get(matcher.group(1));
            matcher.appendReplacement(sb, Matcher.quoteReplacement(text == null ? matcher.group() : text));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
