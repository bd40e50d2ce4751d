/*
 * Base for course screens that host one fragment of type F. It wraps the context through
 * LanguageUtils and builds a lazy page delegate, as the layout-based base does. After the parent's
 * onBaseCreate it applies the font style and picks the orientation. Subclasses create the fragment
 * and may turn orientation handling off.
 */
package com.nd.hy.android.course.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources.Theme;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.utils.LanguageUtils;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseCourseSingleFragmentActivity<F extends Fragment> extends BaseEleSingleFragmentActivity<F> implements ISkinDelegate {

    public BaseCourseSingleFragmentActivity() {
        // Always false, so nothing prints; the branch only references the ImAppFix class.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(newBase));
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return CourseLaunchUtil.getLazyActivityDelegate(this, this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {

        // The parent's setup runs first, before the font style and orientation below.
        super.onBaseCreate(savedInstanceState);

        final Theme theme = getTheme();
        theme.applyStyle(FontPref.getFontStyle(), true);

        if (isNeedSetOrientation()) {
            // Pads get sensor landscape and other devices get portrait.
            setRequestedOrientation(CourseDeviceModeUtil.isPad() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 是否需要根据设备竖屏或横屏显示
     * 一般不支持平板的,不需要根据设备做调整
     */
    protected boolean isNeedSetOrientation() {
        return true;
    }
}
