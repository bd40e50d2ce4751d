/*
 * Hosts a CourseDownloadFragment and reapplies the app language to the resource configuration each
 * time the page is ready to resume.
 */
package com.nd.hy.android.course.activity;

import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseDownloadFragment;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

public class CourseDownloadActivity extends BaseCourseSingleFragmentActivity<CourseDownloadFragment> {

    public CourseDownloadActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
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
        // The parent's resume handling runs first. The language is then reset from the
        // accept-language value given by ClientResourceUtils; this hook is used because onResume
        // is final in the base.
        super.onReadyResume();
        // 初始化appfwk的语言
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getAppMafAcceptLanguage());
    }
}
