package com.nd.component;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown when a page can't be opened: the message comes in the extra "go_page_return_msg".
 */
public class MainGoPageErrorActivity extends Activity {
    public static final String KEY_MESSAGE = "go_page_return_msg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        String message = getIntent().getStringExtra(KEY_MESSAGE);
        text.setText(TextUtils.isEmpty(message) ? getString(com.nd.app.factory.goodquestion.R.string.maincomponent_gopage_error) : message);
        setContentView(text);
    }
}
