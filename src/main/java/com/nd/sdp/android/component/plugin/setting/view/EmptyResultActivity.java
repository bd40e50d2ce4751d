package com.nd.sdp.android.component.plugin.setting.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Answers a page-for-result request of a component that could not be loaded: closes at once
 * with "canceled".
 */
public class EmptyResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
