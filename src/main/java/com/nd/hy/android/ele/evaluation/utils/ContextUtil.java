package com.nd.hy.android.ele.evaluation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ContextUtil {

    /**
     * Unwraps ContextWrapper chains until an Activity is found. It returns null when the chain
     * ends in a non-Activity base context.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return  null;
        } else if (context instanceof Activity) {
            return (Activity)context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public ContextUtil(){
        // Boolean.FALSE unboxes to false, so this body never runs.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

}
