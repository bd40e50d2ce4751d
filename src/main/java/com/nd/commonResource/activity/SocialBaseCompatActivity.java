package com.nd.commonResource.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The common base activity of the social and e-learning screens (an app compat activity with the
 * support action bar they set from their own toolbars). A screen sets its own theme in
 * {@link #initTheme()}, before the window is made.
 */
public class SocialBaseCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initTheme();
        super.onCreate(savedInstanceState);
    }

    /** Sets the screen's theme; the manifest's theme when not overridden. */
    protected void initTheme() {
    }
}
