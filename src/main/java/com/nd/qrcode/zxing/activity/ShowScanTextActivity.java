package com.nd.qrcode.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows scanned content that no page or app takes (extra "bundlekey_scanurl") as selectable text.
 */
public class ShowScanTextActivity extends Activity {

    public static final String BUNDLE_KEY_SCAN_URL = "bundlekey_scanurl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setTextIsSelectable(true);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(getIntent().getStringExtra(BUNDLE_KEY_SCAN_URL));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
