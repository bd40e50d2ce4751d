package com.nd.sdp.smartcan.appfactoryjssdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.sdp.smartcan.appfactoryjssdk.dao.DomainCacheDao;

/**
 * Test page (cmp://...jssdk/unified_url_test) that shows the unified domain in use.
 */
public class UnifiedUrlTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("unified_url: " + new DomainCacheDao(this).getDomain("", ""));
        setContentView(text);
    }
}
