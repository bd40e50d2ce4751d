/*
 * Wraps TextView.setPaddingRelative in its own class marked for API 16; the compat dispatcher
 * reaches it only when SDK_INT is at least 16.
 */
package com.nd.sdp.userinfoview.single.internal.widget;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.ImAppFix;

@TargetApi(16)
public class SingleTextViewCompatJb {

    public SingleTextViewCompatJb() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void setPaddingRelative(@NonNull TextView textView, int start, int top, int end, int bottom) {
        textView.setPaddingRelative(start, top, end, bottom);
    }
}
