/*
 * Keeps the API 17 start and end padding reads in a separate class; the compat dispatcher calls
 * them only when SDK_INT is at least 17, so results follow layout direction.
 */
package com.nd.sdp.userinfoview.single.internal.widget;

import android.annotation.TargetApi;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.ImAppFix;

@TargetApi(17)
public class SingleTextViewCompatJbMr1 {

    public SingleTextViewCompatJbMr1() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static int getPaddingStart(@NonNull TextView textView) {
        return textView.getPaddingStart();
    }

    public static int getPaddingEnd(@NonNull TextView textView) {
        return textView.getPaddingEnd();
    }
}
