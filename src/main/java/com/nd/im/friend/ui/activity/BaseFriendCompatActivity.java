package com.nd.im.friend.ui.activity;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * Base of the friend screens: the common compat activity (the app's theme and skin).
 */
public class BaseFriendCompatActivity extends CommonBaseCompatActivity {
}
