/*
 * Shows short or long toasts from a string resource or a plain string.
 */
package com.nd.android.backpacksystem.helper;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Unlike the String overloads, this one has no null check. Instead it catches
     * RuntimeException, such as a null context or a missing resource id, and only prints it.
     */
    public static void display(Context context, int textId) {
        try {
            Toast.makeText(context, context.getResources().getString(textId), Toast.LENGTH_SHORT).show();
        } catch (RuntimeException re) {
            re.printStackTrace();
        }
    }

    public static void display(Context context, String content) {
        if (context != null) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }

    public static void displayTimeLong(Context context, String content) {
        if (context != null) {
            Toast.makeText(context, content, Toast.LENGTH_LONG).show();
        }
    }
}
