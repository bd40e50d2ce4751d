package com.nd.component.devtool;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Turns a page url (cmp://...) into the link that opens it from outside the app:
 * {@code <package>://goPage?url=<encoded page url>}.
 */
public class SchemeGenerateActivity extends Activity {
    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint("cmp://...");
        mResult = new TextView(this);
        mResult.setTextIsSelectable(true);
        layout.addView(input);
        layout.addView(mResult);
        setContentView(layout);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mResult.setText(generate(s.toString()));
            }
        });
    }

    String generate(String pageUrl) {
        try {
            return getPackageName() + "://goPage?url=" + URLEncoder.encode(pageUrl.trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
