/*
 * Opens a test screen that hosts a single TestFragment, created through onCreateFragment.
 */
package com.nd.hy.android.content.lib.player.view.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.content.lib.player.base.BaseSingleFragmentActivity;

public class TestActivity extends BaseSingleFragmentActivity<TestFragment> {
    @Override
    protected TestFragment onCreateFragment() {
        return TestFragment.newInstance();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as an application or service context.
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
