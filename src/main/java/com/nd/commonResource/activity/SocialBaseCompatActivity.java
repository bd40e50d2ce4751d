package com.nd.commonResource.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The common base activity of the social and e-learning screens (an app compat activity with the
 * support action bar they set from their own toolbars).
 */
public class SocialBaseCompatActivity extends AppCompatActivity {
}
