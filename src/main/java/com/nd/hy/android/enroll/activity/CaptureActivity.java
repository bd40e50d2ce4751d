package com.nd.hy.android.enroll.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The sign-in QR capture page of a unit ("unit_id" extra). Scanning needs the device's camera:
 * this plain stand-in page opens and scans nothing.
 */
public class CaptureActivity extends Activity {

    private static final String UNIT_ID = "unit_id";

    public static void launch(Context context, String unitId) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra(UNIT_ID, unitId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(UNIT_ID));
        setContentView(text);
    }
}
