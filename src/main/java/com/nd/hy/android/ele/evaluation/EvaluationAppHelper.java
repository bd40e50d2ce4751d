/*
 * Shared app helper for the evaluation module. onInitialize stores the context, and afterCreate
 * uses that stored context to start server-time syncing, so it depends on onInitialize having run
 * first.
 */
package com.nd.hy.android.ele.evaluation;

import android.content.Context;

import com.nd.hy.android.commons.time.ServerTimeUtils;
import com.nd.hy.android.hermes.frame.HermesAppHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

public class EvaluationAppHelper extends HermesAppHelper {
    public static final EvaluationAppHelper INSTANCE = new EvaluationAppHelper();

    public EvaluationAppHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private Context context;

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        this.context = context;
    }

    @Override
    protected void afterCreate() {
        ServerTimeUtils.init(context);
    }

    @Override
    protected void onDestroy() {
    }

}
