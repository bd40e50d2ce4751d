/*
 * Shows a web page in its own activity. start() puts the URL into the intent extras under URL.
 * afterCreate() builds an H5 fragment from it through SdpUtil and adds the fragment to fl_content,
 * but only when that container is still empty.
 */
package com.nd.hy.android.platform.course.core.player.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseActivity;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class WebExamActivity extends BaseCourseActivity{

    public static final String URL = "url";

    @Restore(URL)
    String url;

    public WebExamActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebExamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_cs_activity_web_exam;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The fragment is built before the container check, so it is created even when it ends up
        // unused.
        Fragment fragment = SdpUtil.getH5Fragment(this, url, true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, the FragmentManager puts the earlier fragment back into
        // fl_content; adding another one would stack a second copy.
        if (fragmentManager.findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fl_content, fragment);
        // Commits even after state has been saved, instead of throwing IllegalStateException.
        ft.commitAllowingStateLoss();
    }
}
