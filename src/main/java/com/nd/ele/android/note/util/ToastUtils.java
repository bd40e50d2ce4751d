/*
 * Toast helpers that do nothing for a null context. display shows a short toast from text or a
 * string resource id, and displayLong shows a long toast from text.
 */
package com.nd.ele.android.note.util;

import android.content.Context;
import android.widget.Toast;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ToastUtils {


    /**
     * 提示信息，短时间（Toast.LENGTH_SHORT）
     *
     * @param context 上下文
     * @param text 提示信息
     */
    public static void display(Context context,
                               String text) {
        if (context != null) {
            // Building the toast on the application context keeps it from holding the caller's
            // Activity.
            Toast.makeText(context.getApplicationContext(), text,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提示信息，短时间（Toast.LENGTH_SHORT）
     *
     * @param context 上下文
     * @param res resource
     */
    public static void display(Context context,
                               int res) {
        if (context != null) {
            // res is passed on as a string resource id, so it must name an existing string
            // resource.
            Toast.makeText(context.getApplicationContext(), res,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提示信息，长时间（Toast.LENGTH_LONG）
     *
     * @param context 上下文
     * @param text 提示信息
     */
    public static void displayLong(Context context,
                                   String text) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), text,
                Toast.LENGTH_LONG).show();
        }
    }

    public ToastUtils(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
