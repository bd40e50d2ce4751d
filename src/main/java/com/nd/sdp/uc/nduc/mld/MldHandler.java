/*
 * Base for one-shot UI commands delivered to an NdUcBaseMvvmActivity. Subclasses implement
 * execute, which onChanged calls only after confirming that the activity is non-null.
 */
package com.nd.sdp.uc.nduc.mld;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Multi Live Data Handler with NdUcBaseMvvmActivity.
 */
public abstract class MldHandler {

    private final static String TAG = MldHandler.class.getSimpleName();

    public MldHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void onChanged(NdUcBaseMvvmActivity activity) {
        if (activity == null) {
            Logger.w(TAG, "activity is null or is finishing!");
            return;
        }
        execute(activity);
    }

    /**
     * When reached through onChanged, the activity is never null; subclasses do their UI work
     * here.
     */
    protected abstract void execute(NdUcBaseMvvmActivity activity);

}
