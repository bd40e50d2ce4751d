/*
 * Shows short toasts from a string resource or from text, deferring the Toast call into an Action0
 * run through RxJavaUtils.startActionOnMainThread.
 */
package com.nd.sdp.im.common.utils.display;

import android.content.Context;
import android.widget.Toast;

import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.functions.Action0;

public class ToastUtils {
    public ToastUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void toast(final Context pContext,final int pRes) {
        // The context and resource id are captured as finals and used only when the action runs,
        // not at call time.
        RxJavaUtils.startActionOnMainThread(new Action0() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call() {
                try {
                    // Any exception from creating or showing the toast is printed and swallowed,
                    // so a failed toast never reaches the caller or the RxJava chain.
                    Toast.makeText(pContext, pRes, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void toast(final Context pContext, final String pText) {
        RxJavaUtils.startActionOnMainThread(new Action0() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call() {
                try {
                    Toast.makeText(pContext, pText, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
