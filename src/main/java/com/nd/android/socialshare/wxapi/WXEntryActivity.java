/*
 * Declares a concrete activity whose whole behaviour comes from the inherited WXCallbackActivity;
 * it overrides nothing and adds no fields or methods.
 */
package com.nd.android.socialshare.wxapi;

import com.nd.android.socialshare.sdk.weixin.view.WXCallbackActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 微信回调页
 */
public class WXEntryActivity extends WXCallbackActivity {

    public WXEntryActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
