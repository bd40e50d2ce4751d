package com.nd.sdp.android.im.push.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.sdp.android.im.push.CommonUtil;

/**
 * Debug page for push links: a link typed in (a page URI or an {@code event://} link) is handled
 * as a tapped push notification handles it.
 */
public class InputTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("cmp://... / event://...");
        Button go = new Button(this);
        go.setText(android.R.string.ok);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.handleUrlEventAndCMP(InputTestActivity.this, input.getText().toString().trim());
            }
        });
        layout.addView(input);
        layout.addView(go);
        setContentView(layout);
    }
}
