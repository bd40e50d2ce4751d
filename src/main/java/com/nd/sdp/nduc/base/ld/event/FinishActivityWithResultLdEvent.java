/*
 * Sets a result code, with optional data, on the activity it is executed on and then finishes that
 * activity. The inner executor reads the code and the intent stored by the constructor.
 */
package com.nd.sdp.nduc.base.ld.event;

import android.content.Intent;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

public class FinishActivityWithResultLdEvent extends LdEvent {
    private int mResultCode;
    private Intent mIntent;

    public FinishActivityWithResultLdEvent(int resultCode, Intent intent) {
        mResultCode = resultCode;
        mIntent = intent;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }


    private class Executor extends LdEventExecutor{

        private Executor() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            // A null intent sends only the code. setResult comes before finish so the result is
            // already set when the activity closes.
            if(mIntent == null){
                activity.setResult(mResultCode);
            } else {
                activity.setResult(mResultCode,mIntent);
            }
            activity.finish();
        }
    }
}
