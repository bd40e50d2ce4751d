package com.nd.sdp.android.im.push.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Debug page that the push component's test page URI opens: shows the page parameters it was
 * opened with (the "data" extra, JSON), so a push link's page jump can be checked.
 */
public class GoPageTestActivity extends Activity {

    /** The extra holding the parameters, as JSON. */
    public static final String EXTRA_DATA = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        String data = getIntent().getStringExtra(EXTRA_DATA);
        text.setText(getClass().getSimpleName() + "\n" + (data == null ? "{}" : data));
        setContentView(text);
    }
}
