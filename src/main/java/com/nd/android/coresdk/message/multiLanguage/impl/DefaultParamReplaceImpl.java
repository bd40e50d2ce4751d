package com.nd.android.coresdk.message.multiLanguage.impl;

import com.nd.android.coresdk.message.multiLanguage.IReplace;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces the template's parameters, {@code ${name}}, by the values of the message's
 * language-parameter header (which may themselves hold {@code #resId#} marks, filled next); a
 * parameter the header lacks stays as it is.
 */
public class DefaultParamReplaceImpl implements IReplace {

    private static final Pattern PARAM = Pattern.compile("\\$\\{([^}]+)\\}");

    @Override
    public CharSequence replace(CharSequence content, Map<String, String> values) {
        if (content == null || values == null || values.isEmpty()) {
            return content;
        }
        Matcher matcher = PARAM.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String value = values.get(matcher.group(1));
            matcher.appendReplacement(sb, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
