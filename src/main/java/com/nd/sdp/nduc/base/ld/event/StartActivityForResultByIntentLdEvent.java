package com.nd.sdp.nduc.base.ld.event;

import android.app.Activity;
import android.content.Intent;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;
import com.nd.sdp.nduc.base.listener.OnResultListener;

/**
 * 以给定的 Intent（未指定目标时用 activity 类）启动页面，返回时回调 listener。
 */
public class StartActivityForResultByIntentLdEvent extends LdEvent {

    private final int mRequestCode;
    private final Intent mIntent;
    private final Class<? extends Activity> mActivity;
    private final OnResultListener mListener;


    public StartActivityForResultByIntentLdEvent(int requestCode, Intent intent, Class<? extends Activity> activity, OnResultListener listener) {
        mRequestCode = requestCode;
        mIntent = intent;
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new LdEventExecutor() {
            @Override
            public void execute(NdUcBaseMvvmActivity activity) {
                Intent intent = mIntent == null ? new Intent() : mIntent;
                if (intent.getComponent() == null && mActivity != null) {
                    intent.setClass(activity, mActivity);
                }
                activity.startActivityForResult(mRequestCode, intent, mListener);
            }
        };
    }
}
