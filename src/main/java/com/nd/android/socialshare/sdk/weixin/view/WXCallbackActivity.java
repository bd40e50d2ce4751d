package com.nd.android.socialshare.sdk.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Where the WeChat app answers a share. The WeChat sdk is not in this build (its app is reported
 * not installed), so no answer comes: the page closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
