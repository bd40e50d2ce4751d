package com.nd.sdp.im.transportlayer.Utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * 打印提示方法
 */
public class TransportLogUtils {
    public static final String TRANSPORT_LOG = "TransportLog";

    public TransportLogUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 消息获取提示
     */
    public static void I(String detail) {
        UploadLogI(TRANSPORT_LOG, detail);
    }

    /**
     * 异常提示
     */
    public static void E(String detail) {
        UploadLogE(TRANSPORT_LOG, detail);
    }

    /**
     * Example: tag Socket is logged at info level as TPL-Socket.
     */
    public static void UploadLogI(String tag, String detail) {
        IMLogger.i("TPL-" + tag, detail);
    }

    public static void UploadLogE(String tag, String detail) {
        IMLogger.e("TPL-" + tag, detail);
    }

    public static void UploadLogW(String tag, String detail) {
        IMLogger.w("TPL-" + tag, detail);
    }

    /**
     * 打印传输层的调用堆栈，仅限测试使用
     */
    public static void printInvokeStacks() {
        // The Throwable's stack trace is written out, so the log line shows its frames.
        Throwable ex = new Throwable();
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        // Logged at error level under the tag DEBUG, without the TPL- prefix.
        IMLogger.e("DEBUG", "Print stack trace." + sw);
    }

    /**
     * toString implementation helper
     */
    public static String getListString(List list) {
        String ret = "";
        // A null or empty list gives the empty string; otherwise each item is wrapped in brackets,
        // so a list of a and null becomes [a][null].
        if (list != null && !list.isEmpty()) {
            StringBuilder strBuilder = new StringBuilder();
            for (Object item : list) {
                strBuilder.append("[").append(item).append("]");
            }
            ret = strBuilder.toString();
        }
        return ret;
    }


    /**
     * toString implementation helper
     */
    public static <T> String getArreyString(T[] list) {
        String ret = "";
        // Same format as getListString: a null or zero-length array gives the empty string, and
        // {1, 2} gives [1][2].
        if (list != null && list.length != 0) {
            StringBuilder strBuilder = new StringBuilder();
            for (T item : list) {
                strBuilder.append("[").append(item).append("]");
            }
            ret = strBuilder.toString();
        }
        return ret;
    }
}
