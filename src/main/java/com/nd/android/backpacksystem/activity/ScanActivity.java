package com.nd.android.backpacksystem.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * Scanning a ticket's QR code to verify it. The camera scanner is a device that this build has
 * none of: the page says so.
 */
public class ScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bp_scan_to_verify);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.bp_scan_not_available);
        setContentView(text);
    }
}
