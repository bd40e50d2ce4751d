package com.nd.module_im.im.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.module_im.common.activity.BaseIMCompatActivity;

/**
 * The box message debugger (long-press "调试Box"): shows the message's raw content.
 */
public class BoxViewDebugActivity extends BaseIMCompatActivity {
    private static final String KEY_RAW = "raw_message";

    public static void start(Context context, String rawMessage) {
        Intent intent = new Intent(context, BoxViewDebugActivity.class);
        intent.putExtra(KEY_RAW, rawMessage);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView raw = new TextView(this);
        raw.setTextIsSelectable(true);
        raw.setText(getIntent().getStringExtra(KEY_RAW));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(raw);
        setContentView(scroll);
    }
}
