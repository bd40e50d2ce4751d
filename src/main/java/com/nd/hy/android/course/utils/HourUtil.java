package com.nd.hy.android.course.utils;

import java.text.DecimalFormat;

/**
 * 时间转换工具类
 */
public class HourUtil {

    /**
     * 最多保留两位小数返回处理
     * 字符串处理 以0结尾(#.00 #.0) 以.结尾
     *
     * @param value 小时数
     * @return 最多保留两位小数的小时数
     */
    private static String doubleFormat(double value) {
        // Whole values print with no decimals; otherwise at most two decimals, trailing zeros
        // dropped. Example: 5400 s is 1.5 h and gives "1.5".
        String str;
        int v = (int) value;
        if (value == v) {
            str = String.valueOf(v);
        } else {
            DecimalFormat format = new DecimalFormat("#.##");
            str = format.format(value);
        }
        return str;
    }

    /**
     * 秒数 转化为小时 保留两位小数 有效无零
     *
     * @param time 时间数(单位：秒)
     * @return 小时
     */
    public static String getHourStr(int time) {
        double temp = time / 3600.0;
        return doubleFormat(temp);
    }
}
