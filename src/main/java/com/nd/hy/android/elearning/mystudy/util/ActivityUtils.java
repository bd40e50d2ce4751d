package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.frame.EleAppFactory;

/**
 * Opens other components' pages from the my-study pages.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The questions and answers centre. */
    public static void toStartQaActivity(Context context) {
        EleAppFactory.getInstance().goPage(context, ModuleCallFactory.getMyStudyFacade().getQuestionAnswer().getCmpUri());
    }
}
