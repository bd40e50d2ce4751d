package com.nd.sdp.nduc.base.ld.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

/**
 * 启动页面，bundle 为启动参数。
 */
public class StartActivityLdEvent extends LdEvent {

    private final Class<? extends Activity> mActivity;
    private final Bundle mData;


    public StartActivityLdEvent(Class<? extends Activity> activity, Bundle data) {
        mActivity = activity;
        mData = data;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new LdEventExecutor() {
            @Override
            public void execute(NdUcBaseMvvmActivity activity) {
                Intent intent = new Intent(activity, mActivity);
                if (mData != null) {
                    intent.putExtras(mData);
                }
                activity.startActivity(intent);
            }
        };
    }
}
