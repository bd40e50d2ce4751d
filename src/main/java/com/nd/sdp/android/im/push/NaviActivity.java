package com.nd.sdp.android.im.push;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Sets no layout: onCreate reads a URI from the NaviActivity.URI extra, hands it to
 * CommonUtil.handleUrlEventAndCMP, and finishes at once.
 */
public class NaviActivity extends Activity {
    public static final String KEY_URI = "NaviActivity.URI";

    public NaviActivity(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uri = getIntent().getStringExtra(KEY_URI);
        if (!TextUtils.isEmpty(uri))
        {
            Logger.d("NaviActivity", "NaviActivity#onCreate: uri " + uri);

            CommonUtil.handleUrlEventAndCMP(this, uri);
        }

        // finish runs on every path, including a missing or empty extra and a URI that was not
        // handled.
        finish();
    }
}
