/*
 * An enum singleton with two helpers. At class load it builds a static set of one-code-point
 * strings from fixed Unicode ranges, and isEmoji checks exact membership in that set. translate
 * shortens counts of 10000 or more to tenths followed by a unit taken from string resources.
 */
package com.torsavio.chatroom.impl.im.utils;

import android.content.Context;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.Set;

/**
 * 聊天室utils 处理如下功能： 1.判断是否是emoji 2.缩短数量表示,如10000 以w的方式标识
 * 
 */
public enum SmartLiveChatUtils {
    /**
     * Instance smart live chat utils.
     */
    INSTANCE;

    // 用来过滤emoji
    private static Set<String> mFilterSet = new HashSet<String>();

    static {
        mFilterSet = new HashSet<String>();

        // Some ranges overlap, such as 0x1F600..0x1F636 with 0x1F601..0x1F64F. The overlap is
        // harmless because the set ignores duplicates.
        addUnicodeRangeToSet(mFilterSet, 0x1F601, 0x1F64F);
        addUnicodeRangeToSet(mFilterSet, 0x2702, 0x27B0);
        addUnicodeRangeToSet(mFilterSet, 0x1F680, 0x1F6C0);
        // Enclosed characters: U+24C2 and the enclosed supplement blocks up to U+1F251.
        addUnicodeRangeToSet(mFilterSet, 0x24C2, 0x24C2);
        addUnicodeRangeToSet(mFilterSet, 0x1F100, 0x1F251);
        addUnicodeRangeToSet(mFilterSet, 0x1F600, 0x1F636);
        addUnicodeRangeToSet(mFilterSet, 0x1F681, 0x1F6C5);
        addUnicodeRangeToSet(mFilterSet, 0x1F30D, 0x1F567);
    }

    SmartLiveChatUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Both bounds are inclusive, and a reversed range adds nothing. new String(int[], 0, 1) builds
     * one code point, which takes two chars when it is above 0xFFFF.
     */
    private static void addUnicodeRangeToSet(final Set<String> set, final int iFrom, final int iTo) {
        if (set == null || iFrom > iTo) {
            return;
        }

        for (int i = iFrom; i <= iTo; i++) {
            mFilterSet.add(new String(new int[]{i}, 0, 1));
        }
    }

    /**
     * 检测是否为emoji
     *
     * @param string the string
     * @return the boolean
     */
    public boolean isEmoji(final String string) {
        // Only a whole-string match counts. A string that holds an emoji plus any other char
        // returns false.
        return mFilterSet.contains(string);
    }

    /**
     * 将显示的数量由 元=》w的方式显示 如10000=》1w
     *
     * @param ctx 上下文
     * @param num 数量
     */
    public String translate(Context ctx, long num) {
        String retString = null;

        // Counts below 10000 are returned as plain digits.
        if (num >= 10000) {
            // Any nonzero remainder below the thousands adds a tenth. For 12345 the remainder is
            // 345, so 0.1 is added, 12345 / 1000 is 12 by long division, and 12 / 10 + 0.1 gives
            // 1.3. The value 12001 also gives 1.3.
            double numDecimal = ((num % 1000) != 0) ? 0.1 : 0;
            numDecimal = ((num / 1000) * 1.0) / 10 + numDecimal;
            // new BigDecimal(double) keeps the binary value of sums like 1.2 + 0.1, and
            // setScale(1) trims it back to one decimal place.
            BigDecimal bigDecimal = new BigDecimal(numDecimal);
            numDecimal = bigDecimal.setScale(1, RoundingMode.HALF_DOWN)
                    .doubleValue();
            // Concatenating a double keeps ".0" on whole values, so 20000 yields "2.0" followed by
            // the unit.
            retString = numDecimal + ctx.getResources().getString(R.string.smart_chat_room_menber_unit);
        } else {
            retString = String.valueOf(num);
        }

        return retString;
    }
}
