/*
 * Turns text into space-separated tokens for the full-text index. Text is split on spaces, and
 * each piece is broken into runs of digit-like characters, runs of ASCII letters, overlapping
 * two-character pairs of CJK characters plus the last one alone, and single characters for
 * anything else. split joins the tokens with single spaces and returns null for null or empty
 * input.
 */
package com.nd.android.coresdk.message.db;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SplitChineseWord implements ISplitWord {

    public SplitChineseWord() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Example: "ab12 中文字" gives the tokens ab, 12, 中文, 文字 and 字, which are returned as "ab 12 中文
     * 文字 字".
     */
    @Override
    public String split(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        List<String> list = splitBySpace(content);
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            sb.append(item).append(" ");
        }
        // Drops the trailing space left by the join loop; the check also covers a list with no
        // tokens.
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    private static List<String> tokenize(String cc) {
        char[] arr = cc.toCharArray();
        int wordStart;//当前词的起始
        char targetToken;
        int wordEnd;//当前单词的结束
        int size = arr.length;
        List<String> list = new ArrayList<>(arr.length);
        StringBuilder builder = new StringBuilder();
        // Each branch advances start by the length of the run it consumed. Only the fallback
        // branch leaves wordEnd at 0, which is then raised to 1, so the loop always moves forward.
        for (int start = 0; start < size; ) {
            wordStart = start;
            targetToken = arr[start];
            wordEnd = 0;
            // Digit-like includes '.', ':' and '-', so "12:30" or "3.5" stays one token.
            if (isNumberChar(targetToken)) {
                builder.delete(0, builder.length());//清空builder
                while (isNumberChar(targetToken)) {//检查是否数字信息
                    builder.append(targetToken);
                    wordEnd++;
                    if (wordStart + wordEnd >= size) {
                        break;
                    }
                    targetToken = arr[wordStart + wordEnd];
                }
                if (builder.length() > 0) {
                    list.add(builder.toString());
                    builder.setLength(0);
                }
            } else if (isLetterChar(targetToken)) {//搜索英文字符
                builder.delete(0, builder.length());
                while (isLetterChar(targetToken)) {
                    builder.append(targetToken);
                    wordEnd++;
                    if (wordStart + wordEnd >= size) {
                        break;
                    }
                    targetToken = arr[wordStart + wordEnd];
                }
                if (builder.length() > 0) {
                    list.add(builder.toString());
                    builder.setLength(0);
                }
            } else if (isChineseChar(targetToken)) {
                // Emits each adjacent pair, then the final character alone. For 中文字: 中 adds
                // nothing, 文 adds 中文, 字 adds 文字, and after the loop 字 is added. A single CJK
                // character yields just itself.
                String end = null;
                while (isChineseChar(targetToken)) {
                    String start2 = String.valueOf(targetToken);
                    if (!TextUtils.isEmpty(end)) {
                        list.add(end + start2);
                    }
                    end = start2;
                    wordEnd++;
                    if (wordStart + wordEnd >= size) {
                        break;
                    }
                    targetToken = arr[wordStart + wordEnd];
                }
                if (!TextUtils.isEmpty(end)) {
                    list.add(end);
                }
            } else {
                list.add(String.valueOf(targetToken));
            }

            if (wordEnd == 0) {
                wordEnd = 1;
            }
            start += wordEnd;
        }
        return list;
    }

    private static List<String> splitBySpace(String srcTmp) {
        String[] srcTmps;
        String src;
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(srcTmp)) {
            return list;
        }
        // Runs of spaces produce empty pieces, which are skipped.
        srcTmps = srcTmp.split(" ");
        for (String s : srcTmps) {
            src = s;
            if (TextUtils.isEmpty(src)) {
                continue;
            }
            list.addAll(tokenize(src));
        }
        return list;
    }

    private static boolean isChineseChar(char c) {
        boolean flag;
        // Only U+4E00 to U+9FBB counts; CJK characters outside this range fall to the
        // single-character branch.
        flag = (c >= '\u4E00' && c <= '\u9FBB');// 中日韩文字
        return flag;
    }

    private static boolean isNumberChar(char c) {
        String str = String.valueOf(c);
        // The input is one character, so the * pattern matches only when that character is in the
        // set. The pattern is compiled again on each call.
        String pattern = "[0-9.:-]*";
        return Pattern.compile(pattern).matcher(str).matches();
    }

    private static boolean isLetterChar(char c) {
        String str = String.valueOf(c);
        String pattern = "[a-zA-Z]*";
        return Pattern.compile(pattern).matcher(str).matches();
    }

}
