package com.nd.module_im.im.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.module_im.common.activity.BaseIMCompatActivity;

/**
 * The flex box message debugger (long-press "调试FlexBox"): shows the message's ids and raw content.
 */
public class FlexBoxViewDebugActivity extends BaseIMCompatActivity {
    private static final String KEY_RAW = "raw_message";
    private static final String KEY_INFO = "message_info";

    public static void launch(Context context, String rawMessage, String info) {
        Intent intent = new Intent(context, FlexBoxViewDebugActivity.class);
        intent.putExtra(KEY_RAW, rawMessage);
        intent.putExtra(KEY_INFO, info);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView info = new TextView(this);
        info.setTextIsSelectable(true);
        info.setText(getIntent().getStringExtra(KEY_INFO));
        TextView raw = new TextView(this);
        raw.setTextIsSelectable(true);
        raw.setText(getIntent().getStringExtra(KEY_RAW));
        root.addView(info);
        root.addView(raw);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
    }
}
