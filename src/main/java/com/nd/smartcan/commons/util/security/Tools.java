package com.nd.smartcan.commons.util.security;

import java.util.regex.Pattern;

/**
 * Security checks on text that goes into SQL.
 */
public final class Tools {

    private static final Pattern SQL_INJECTION = Pattern.compile(
            "('|\"|;|--|/\\*|\\*/|\\b(select|insert|update|delete|drop|alter|create|exec|union|truncate)\\b)",
            Pattern.CASE_INSENSITIVE);

    private Tools() {
    }

    /**
     * @return true when the text holds quotes, statement separators, comments or SQL keywords
     */
    public static boolean containsSqlInjection(String text) {
        return text != null && SQL_INJECTION.matcher(text).find();
    }
}
