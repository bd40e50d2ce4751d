package com.nd.sdp.nduc.base.ld.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;
import com.nd.sdp.nduc.base.listener.OnResultListener;

/**
 * 启动页面并在返回时回调 listener。
 */
public class StartActivityForResultLdEvent extends LdEvent {

    private final int mRequestCode;
    private final Class<? extends Activity> mActivity;
    private final Bundle mData;
    private final OnResultListener mListener;


    public StartActivityForResultLdEvent(int requestCode, Class<? extends Activity> activity, Bundle data, OnResultListener listener) {
        mRequestCode = requestCode;
        mActivity = activity;
        mData = data;
        mListener = listener;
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
                activity.startActivityForResult(mRequestCode, intent, mListener);
            }
        };
    }
}
