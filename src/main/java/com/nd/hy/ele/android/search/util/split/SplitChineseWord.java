/*
 * Breaks text into search tokens: the input is cut at single spaces, and each piece is scanned
 * left to right into runs of digits (with '.', ':' and '-'), runs of ASCII letters, overlapping
 * two-character pairs of Chinese characters, and one token for any other character. The public
 * split returns the tokens joined by spaces, splitArray returns them as a list, and the array
 * overload concatenates the per-element strings. All the work happens in static helpers that share
 * no state.
 */
package com.nd.hy.ele.android.search.util.split;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 拆分中文功能类
 */

public class SplitChineseWord {

    /*
     * 将字符串拆分(汉字按相邻两字拆分，连续的数字或字母作为一个整体)，结果以空格拼接
     */
    public String split(String string) {
        // Null or empty input gives "" here, while splitArray gives null for the same input. For
        // "ab 中文" the tokens are "ab", "中文" and "文", so the result is "ab 中文 文".
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        List<String> list = getStringListAfterSplited(string);
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s).append(" ");
        }
        // Drops the one trailing space left by the loop; the check covers input made only of
        // spaces, which yields no tokens and an empty builder.
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    /*
     * 将字符串拆分(汉字按相邻两字拆分，连续的数字或字母作为一个整体)，返回拆分结果列表
     */
    public List<String> splitArray(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return getStringListAfterSplited(string);
    }

    /**
     * 将字符串数组逐个拆分并以空格拼接
     *
     * @param strArray 字符串数组
     * @return 拼接后的字符串
     */
    public String split(String[] strArray) {
        // Each element goes through the single-string split and is followed by one space, so the
        // result ends with a space and a null or empty element adds only that space.
        if (strArray == null || strArray.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < strArray.length; i++) {
            sb.append(split(strArray[i]));
            sb.append(" ");
        }
        return sb.toString();
    }

    // 解析字符串为单个单词
    private static List<String> analysisString(String strAfterExtracted) {
        // The token list is sized to the character count, since a string never yields more tokens
        // than characters.
        char[] charString = strAfterExtracted.toCharArray();
        int index = 0; // 起始位置
        int length = charString.length;
        int splitLength = 0;
        List<String> tokens = new ArrayList<String>(charString.length);

        StringBuilder sb = new StringBuilder();
        // 拆分规则：中文按相邻两字拆分（末字单独保留），数字、字母则连续若干个为一个（中文 + 数 + 中文 分别分开）
        while (index < length) {
            char c = charString[index];
            // A digit run such as "12.5:30" stays one token because '.', ':' and '-' count as
            // numeric; splitLength records the run length so the outer index can jump past it.
            if (isNumeric(c)) {
                splitLength = 0;
                sb.delete(0, sb.length());
                while (isNumeric(c)) {
                    splitLength++;
                    sb.append(c);
                    // Stops at the end of the array so charString is never read past length; the
                    // last character has already been appended before the break.
                    if (index + splitLength >= length) {
                        break;
                    }
                    c = charString[index + splitLength];
                }
                if (sb.length() > 0) {
                    tokens.add(sb.toString());
                }
            } else if (isCharAlphar(c)) {
                // Letters and digits form separate runs, so "ab12" gives "ab" and then "12".
                splitLength = 0;
                sb.delete(0, sb.length());

                while (isCharAlphar(c)) {
                    splitLength++;
                    sb.append(c);
                    if (index + splitLength >= length) {
                        break;
                    }
                    c = charString[index + splitLength];
                }
                if (sb.length() > 0) {
                    tokens.add(sb.toString());
                }
            } else if (isChineseCharacter(c)) {
                splitLength = 0;
                String lastWord = "";
                String tempStr = "";
                // Each new character is paired with the one before it: "中文搜索" emits "中文", "文搜" and
                // "搜索" inside the loop, and "索" after it; a lone Chinese character emits only
                // itself.
                while (isChineseCharacter(c)) {
                    splitLength++;
                    tempStr = String.valueOf(c);
                    if (!TextUtils.isEmpty(lastWord)) {
                        tokens.add(lastWord + tempStr);
                    }
                    lastWord = tempStr;
                    if (index + splitLength >= length) {
                        break;
                    }
                    c = charString[index + splitLength];
                }
                // lastWord always holds a character once this branch has run, so the last
                // character of every Chinese run is also added on its own.
                if (!TextUtils.isEmpty(lastWord)) {
                    tokens.add(lastWord);
                }
            } else {
                // Punctuation, tabs and any other character become single tokens; splitLength 0
                // makes the step below advance by exactly one.
                splitLength = 0;
                tokens.add(String.valueOf(c));
            }
            // 一个字符串处理后的偏移量
            if (splitLength == 0) {
                // The run branches always consume at least one character, because their first
                // character already matched, so index grows on every pass and the loop ends.
                index++;
            } else {
                index = index + splitLength;
            }
        }
        return tokens;
    }

    private static List<String> getStringListAfterSplited(String sou) {
        List<String> result = new ArrayList<String>();
        if (!TextUtils.isEmpty(sou)) {
            // Splitting on a single space leaves empty pieces for repeated spaces; these are
            // skipped and add no tokens.
            String[] strCortArray = sou.split(" ");
            for (String sp : strCortArray) {
                if (!TextUtils.isEmpty(sp)) {
                    List<String> str = analysisString(sp);
                    result.addAll(str);
                }
            }
        }
        return result;
    }


    private static boolean isChineseCharacter(char character) {
        // Only characters from 0x4E00 through 0x9FBB count as Chinese; anything outside that range
        // goes to the single-character branch.
        return character >= 0x4E00 && character <= 0x9FBB;
    }

    // 判断一个字符是否是数字或 . : -
    private static boolean isNumeric(char str) {
        // Matches a one-character string only when it is a digit, '.', ':' or '-'; the pattern is
        // compiled again on every call.
        Pattern pattern = Pattern.compile("[0-9.:-]*");
        return pattern.matcher(String.valueOf(str)).matches();
    }

    private static boolean isCharAlphar(char str) {
        // Only ASCII a–z and A–Z match, so accented or full-width letters fall through to the
        // later branches.
        Pattern pattern = Pattern.compile("[a-zA-Z]*");
        return pattern.matcher(String.valueOf(str)).matches();
    }
}
