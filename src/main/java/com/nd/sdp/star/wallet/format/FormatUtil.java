/*
 * Formats strings for display: amounts cut or padded to two decimals, digits grouped by threes,
 * durations spelled with localized hour, minute and second units, and numbers stripped of
 * everything but digits and dots. Each method works only on its arguments and keeps no state
 * between calls.
 */
package com.nd.sdp.star.wallet.format;

import android.content.Context;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 金额、时长等格式化工具类
 */
public class FormatUtil {
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
    * 格式化金额
    * @param amount, 默认至少包含两位小数
     */
    public static String formatAmount(String amount) {
        StringBuffer retStr = new StringBuffer();
        try {
            // Splits on a literal dot. "12.345" becomes "12.34" (cut, not rounded) and "12.5"
            // becomes "12.50". "12" and "12." both become "12.00", because split drops a trailing
            // empty piece. A value with two dots such as "1.2.3" matches neither branch and
            // returns an empty string. Digits are not checked, so "abc" gives "abc.00".
            String[] arr = amount.split("\\.");
            if (arr.length == 2) {
                if (arr[1].length() > 2) {
                    //直接截取小数，不是四舍五入
                    arr[1] = arr[1].substring(0, 2);
                }
                if (arr[1].length() < 2) {
                    arr[1] = arr[1] + "0";
                }
                retStr.append(arr[0] + "." + arr[1]);
            }
            if (arr.length == 1) {
                retStr.append(arr[0]).append(".00");
            }
        } catch (Exception e) {
            // A null amount fails inside split; the exception is logged and an empty string is
            // returned.
            e.printStackTrace();
            Log.d("DataParseUtil", e.getMessage());
        }
        return retStr.toString();
    }

    /**
     * 每隔三位加个逗号
     */
    public static String groupThousands(String str) {
        // Reversing lets the groups be cut from the left: "1234567" reverses to "7654321", is cut
        // into "765,432,1" and reverses back to "1,234,567". An empty input skips the loop and
        // comes back empty.
        String reverseStr = new StringBuilder(str).reverse().toString();
        String strTemp = "";
        for (int i = 0; i < reverseStr.length(); i++) {
            if (i * 3 + 3 > reverseStr.length()) {
                strTemp += reverseStr.substring(i * 3, reverseStr.length());
                break;
            }
            strTemp += reverseStr.substring(i * 3, i * 3 + 3) + ",";
        }
        // A length divisible by three, such as "123456", leaves "654,321," with a trailing comma
        // that is removed here. Every character counts, so a sign or decimal point would be
        // grouped like a digit.
        if (strTemp.endsWith(",")) {
            strTemp = strTemp.substring(0, strTemp.length() - 1);
        }
        return new StringBuilder(strTemp).reverse().toString();
    }

    /**
     * 格式化时长显示
     */
    public static String formatDuration(Context context, int timeseconds) {
        StringBuffer retStr = new StringBuffer();
        // Zero or negative durations give an empty string.
        if (timeseconds <= 0) {
            return "";
        }

        // The branches below are mutually exclusive. Exactly 60 and exactly 3600 print a single
        // unit, while other values show every lower unit even when it is zero: 120 gives 2 minutes
        // 0 seconds, and 3725 gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 5 seconds.
        if (timeseconds < 60) {
            retStr.append(String.valueOf(timeseconds)).append(
                    context.getResources().getString(R.string.module_wallet_second));
        }

        if (timeseconds == 60) {
            retStr.append(timeseconds / 60 + context.getResources().getString(R.string.module_wallet_minute));
        }

        //超过1分钟，小于1小时
        if (timeseconds > 60 && timeseconds < 3600) {
            int min = timeseconds / 60;
            int second = timeseconds % 60;
            retStr.append(String.valueOf(min)).append(context.getResources().getString(R.string.module_wallet_minute)).append(String.valueOf(second)).append(
                    context.getResources().getString(R.string.module_wallet_second));
        }

        if (timeseconds == 3600) {
            retStr.append(timeseconds / 3600 + context.getResources().getString(R.string.module_wallet_hour));
        }

        if (timeseconds > 3600) {
            int hour = timeseconds / 3600;
            int min = (timeseconds % 3600) / 60;
            int second = (timeseconds % 3600) % 60;
            retStr.append(String.valueOf(hour)).append(context.getResources().getString(R.string.module_wallet_hour)).append(String.valueOf(min)).append(
                    context.getResources().getString(R.string.module_wallet_minute)).append(String.valueOf(second)).append(
                    context.getResources().getString(R.string.module_wallet_second));
        }
        return retStr.toString();
    }

    /**
    * 去除字符串中的非数字的字符
     */
    public static String stripNonNumeric(String number) {
        // Only digits and the dot are kept; every other character is removed.
        return number.replaceAll("[^0-9.]", "");
    }
}
