package com.nd.component.devtool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.component.devtool.fragment.FragLazyComTrackSummary;

/**
 * Hosts the developer tool pages that are fragments; the extra "KeyFirstFragmentTag" names the
 * first one (the lazy component tracker list).
 */
public class DevToolFragmentActivity extends AppCompatActivity {
    public static final String KEY_FIRST_FRAGMENT_TAG = "KeyFirstFragmentTag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.dev_tool_container);
        setContentView(container);
        if (savedInstanceState != null) {
            return;
        }
        String tag = getIntent().getStringExtra(KEY_FIRST_FRAGMENT_TAG);
        Fragment first = null;
        if (FragLazyComTrackSummary.TAG.equals(tag) || tag == null) {
            first = new FragLazyComTrackSummary();
        }
        if (first != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.dev_tool_container, first, tag).commit();
        }
    }
}
