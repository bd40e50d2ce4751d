/*
 * Hosts a new CourseDownloadFragment. Each time the screen becomes ready on resume, it reapplies
 * the in-app resource language from the client's accept-language setting.
 */
package com.nd.hy.android.lesson.activity;

import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseDownloadFragment;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 下载Activity
 */
public class CourseDownloadActivity extends BaseCourseSingleFragmentActivity<CourseDownloadFragment> {
    static {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    @Override
    protected CourseDownloadFragment onCreateFragment() {
        return new CourseDownloadFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }


    @Override
    protected void onReadyResume() {
        // The language update runs after the parent's ready-resume work, so a language changed
        // while the screen was away is picked up when it returns.
        super.onReadyResume();
        //更新应用内资源语言
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getAppMafAcceptLanguage());
    }
}
