/*
 * Thin static front over android.util.Log: each of the five level methods forwards its tag and
 * message to the matching Log call, but only when the message is neither null nor empty, so blank
 * messages are dropped without any output.
 */
package com.nd.uc.account.internal.util;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Logger
{
    public Logger()
    {
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    public static void v(String Tag, String msg)
    {
        // TextUtils.isEmpty treats both null and "" as empty; the tag is passed on unchecked.
        if (!TextUtils.isEmpty(msg))
        {
            Log.v(Tag, msg);
        }
    }

    public static void d(String Tag, String msg)
    {
        if (!TextUtils.isEmpty(msg))
        {
            Log.d(Tag, msg);
        }
    }

    public static void i(String Tag, String msg)
    {
        if (!TextUtils.isEmpty(msg))
        {
            Log.i(Tag, msg);
        }
    }

    public static void w(String Tag, String msg)
    {
        if (!TextUtils.isEmpty(msg))
        {
            Log.w(Tag, msg);
        }
    }

    public static void e(String Tag, String msg)
    {
        if (!TextUtils.isEmpty(msg))
        {
            Log.e(Tag, msg);
        }
    }
}
