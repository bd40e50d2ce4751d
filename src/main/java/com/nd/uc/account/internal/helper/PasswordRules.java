/*
 * Checks whether a password is nothing but one block of characters repeated end to end.
 */
package com.nd.uc.account.internal.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PasswordRules {

    public PasswordRules() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private static int charType(char c)
    {
        if(c < '!' || c > '~')		// 不属于可见字符
            return 5;
        if(c >= '0' && c <= '9')	// 数字
            return 1;
        if(c >= 'A' && c <= 'Z')	// 大写
            return 2;
        if(c >= 'a' && c <= 'z')	// 小写
            return 3;
        return 4;					// 非字母数字的可见符号
    }

    /**
     * True only for a password of at least 6 characters made of its first subLength characters
     * repeated whole, for some subLength from 3 to half the length; a null argument throws.
     */
    public static boolean isSuccessive(@NonNull String password) {

        boolean isSuccessive = false;
        // Units shorter than 3 count only through a longer multiple: "ababab" is false since only
        // 3 is tried and "aba" differs from "bab", but "abababab" passes with 4.
        int length = password.length();
        // 长度小于6时什么都不做
        if (length >= 6) {
            // 检查子串长度，从3开始
            search:for (int subLength = 3; subLength <= (length >> 1); ++subLength) {
                // 当且仅当能被整除才检查：不能整除的话重复串不会完全填充password
                if (length % subLength == 0) {
                    for (int index = 0, number = length / subLength, begin = 0, end = 0, offset = 0;
                         index < number; offset = ++index * subLength) {
                        begin = offset;
                        end = begin + subLength;
                        String left = password.substring(0, subLength);
                        String right = password.substring(begin, end);

                        if (!TextUtils.equals(left, right)) {
                            continue search;
                        }

                        // Reaching the last block with every block matching proves the repetition;
                        // for example "abcabc" with subLength 3 matches at offsets 0 and 3.
                        if (index == number - 1) {
                            isSuccessive = true;
                            break search;
                        }
                    }
                }
            }
        }

        return isSuccessive;
    }

}
