/*
 * Shows short toasts from a text or a string resource.
 */
package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils
{

    public  static void display(Context context, String msg)
    {
        // A null context shows nothing. The application context is used, so the caller's context
        // is not held by the toast.
        if (context != null)
        {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void display(Context context, int resId)
    {
        if (context != null)
        {
            Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }
}
