/*
 * Hosts the mine screen as a single fragment: the base activity asks onCreateFragment for the page
 * to show, and start opens this activity from a caller's Context.
 */
package com.nd.hy.android.elearning.mystudy.view.mine;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 我的页面
 */
public class EleMineActivity extends BaseSingleFragmentActivity<EleMineFragment> {
    public EleMineActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected EleMineFragment onCreateFragment() {
        // A new fragment is built each time, with no arguments attached.
        return EleMineFragment.newInstance();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EleMineActivity.class);
        context.startActivity(intent);
    }
}
