package com.nd.sdp.android.accesscfg.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.sdp.android.accesscfg.AccessController;

/**
 * The component's "test" page: asks AccessController whether the configured component and
 * resource codes grant access and shows the answer.
 */
public class TestActivity extends Activity {

    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResult = new TextView(this);
        setContentView(mResult);
        AccessController.identfyPermission(new AccessController.ICanAccessCallback() {
            @Override
            public void onSuccess(boolean isAccess) {
                mResult.setText(String.valueOf(isAccess));
            }

            @Override
            public void onFailed(Throwable e) {
                mResult.setText(String.valueOf(e));
            }
        });
    }
}
