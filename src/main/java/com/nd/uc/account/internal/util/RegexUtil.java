package com.nd.uc.account.internal.util;

import java.util.regex.Pattern;

/**
 * 密码检查用的正则。
 */
public final class RegexUtil {

    private static final Pattern SPACE = Pattern.compile("\\s");
    private static final Pattern DIGIT = Pattern.compile("[0-9]");
    private static final Pattern LETTER = Pattern.compile("[a-zA-Z]");
    private static final Pattern SYMBOL = Pattern.compile("[^0-9a-zA-Z\\s]");

    private RegexUtil() {
    }

    /** 是否含空白字符 */
    public static boolean containSpace(String str) {
        return str != null && SPACE.matcher(str).find();
    }

    /**
     * 数字、字母、符号三类字符是否至少含两类（"三选二"）。
     */
    public static boolean containThreeChatType(String str) {
        if (str == null) {
            return false;
        }
        int types = 0;
        if (DIGIT.matcher(str).find()) {
            types++;
        }
        if (LETTER.matcher(str).find()) {
            types++;
        }
        if (SYMBOL.matcher(str).find()) {
            types++;
        }
        return types >= 2;
    }
}
