/*
 * Lets data binding put a long value where a String is expected, as decimal text.
 */
package com.nd.sdp.nduc.base.adapter.binding;

import android.databinding.BindingConversion;

public class Conversion {
    @BindingConversion
    public static String convertString(long v) {
        return String.valueOf(v) + "";
    }
}
