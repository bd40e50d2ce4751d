package com.nd.sdp.nduc.base.ld.event;

import android.content.Intent;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

/**
 * 以给定的 Intent 启动页面。
 */
public class StartActivityByIntentLdEvent extends LdEvent {

    private final Intent mIntent;


    public StartActivityByIntentLdEvent(Intent intent) {
        mIntent = intent;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new LdEventExecutor() {
            @Override
            public void execute(NdUcBaseMvvmActivity activity) {
                activity.startActivity(mIntent);
            }
        };
    }
}
