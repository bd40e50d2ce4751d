/*
 * Orders strings by their first character, ignoring case, after converting full-width characters
 * to half-width. Symbols rank before digits, and digits before letters. Ties on the first
 * character are broken with a plain compareTo on the original strings.
 */
package com.nd.module_im.group.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 通用的List比较器: 全角转半角; 数字优先级要floor字母优先级; 按照ASCII值比较
 */
public class GeneralListComparator implements Comparator<String>, Serializable {

    public GeneralListComparator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int compare(String lhs, String rhs) {
        // Null or empty strings count as a leading space, so they sort with other symbols.
        char first = TextUtils.isEmpty(lhs) ? 0x20 : toDbc(lhs).charAt(0);
        char second = TextUtils.isEmpty(rhs) ? 0x20 : toDbc(rhs).charAt(0);
        int comparison = Character.toUpperCase(first) - Character.toUpperCase(second);
        // On a tie such as "a" versus "A", the unconverted strings decide case-sensitively, giving
        // 32, so "A" comes first.
        if (comparison == 0) {
            //ASCII值
            comparison = (lhs == null ? "" : lhs).compareTo(rhs == null ? "" : rhs);
        } else {
            // Rank only applies when first characters differ: '1' versus 'a' gives 49-65=-16, then
            // rank 0-1=-1, so digits come first; 'b' versus 'A' has equal rank and returns 1.
            int rankComparison = getSortRank(first) - getSortRank(second);
            if (rankComparison != 0) {
                comparison = rankComparison;
            }
        }
        return comparison;
    }

    /**
     * <p>
     * 全角转半角:
     * </p>
     * <p>
     * 全角空格为12288，半角空格为32
     * </p>
     * <p>
     * 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     * </p>
     */
    public static String toDbc(String input) {

        char c[] = input.toCharArray();

        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uff00' && c[i] < '\uff5f') {
                // Example: full-width U+FF21 (65313) minus 65248 gives 65, which is 'A'.
                c[i] = (char) (c[i] - 65248);

            }
        }
        return new String(c);
    }

    public static int getSortRank(char s) {

        if (Character.isDigit(s))
            return 0;
        else if (Character.isLetter(s))
            return 1;
        else
            return -1;
    }

    @Override
    public int hashCode() {
        return super.hashCode() + 17;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o instanceof GeneralListComparator ? true : super.equals(o);
    }
}
