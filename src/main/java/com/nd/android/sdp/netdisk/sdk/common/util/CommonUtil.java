/*
 * Static helpers: hex encoding of byte arrays, access to the app's UI-thread Handler,
 * case-insensitive highlighting of a literal substring, and a linear membership check on id lists.
 * That membership check is how the network-disk manager turns a server's list of failed ids into
 * per-id success flags.
 */
package com.nd.android.sdp.netdisk.sdk.common.util;

import android.os.Handler;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil{
	private static final String hexDigits[] = { "0", "1", "2", "3", "4", "5",
		"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	public CommonUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static String byteArrayToHexString(byte[] b) {
	StringBuffer resultSb = new StringBuffer();
	// Each byte becomes exactly two lowercase hex characters, so the output is twice the input
	// length.
	for (int i = 0; i < b.length; i++) {
		resultSb.append(byteToHexString(b[i]));
	}
	return resultSb.toString();
	}
	private static String byteToHexString(byte b) {
	int n = b;
	// Java bytes are signed; adding 256 maps -1 to 255, which later encodes as "ff".
	if (n < 0)
		n += 256;
	// Splits the value into high and low nibbles: 60 gives d1 = 3 and d2 = 12, so the result is
	// "3c".
	int d1 = n / 16;
	int d2 = n % 16;
	return hexDigits[d1] + hexDigits[d2];
	}
    public static Handler getHandler(){
        return AppFactory.instance().getUiHandler();
    }

    /**
     * 高亮显示
     */
    public static SpannableStringBuilder highlight(String text, String target, @ColorInt int color) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        CharacterStyle span;

        // LITERAL makes regex characters in target match as plain text, so "a.b" matches "A.B" but
        // not "axb".
        Pattern p = Pattern.compile(target, Pattern.CASE_INSENSITIVE | Pattern.LITERAL);
        Matcher m = p.matcher(text);
        while ( m.find() ) {
            // Each match needs its own span object, because setSpan with an object already
            // attached moves it to the new range instead of adding a second one.
            span = new ForegroundColorSpan(color);//需要重复！
            spannable.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * 判断目标ID是否在记录集合中
     *
     * @param records 记录集合
     * @param target 目标ID
     * @return 目标ID是否在集合中
     */
    public static boolean inCollection(List<Long> records, long target) {
        // A null or empty list yields false without any comparison.
        boolean result = false;

        if (null != records && !records.isEmpty()) {
            for (long each : records) {
                if (target == each) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }
}
