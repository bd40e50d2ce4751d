/*
 * Base for course screens that inflate their own layout. It wraps the incoming context through
 * LanguageUtils and builds a lazy page delegate via CourseLaunchUtil. In onBaseCreate it applies
 * the font style, sets orientation, inflates getLayoutId and caches the content root, then calls
 * the onPreInject hook. Subclasses supply the layout id and may override createView, onPreInject
 * and isNeedSetOrientation.
 */
package com.nd.hy.android.course.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources.Theme;
import android.os.Bundle;
import android.view.View;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.platform.course.core.utils.LanguageUtils;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.imapp.fix.ImAppFix;

public abstract class BaseCourseActivity extends BaseEleCompatActivity implements ISkinDelegate {

    protected View mRootView;

    public BaseCourseActivity() {
        // Boolean.FALSE unboxes to false, so the print never runs; the branch only references the
        // ImAppFix class.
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
        final Theme theme = getTheme();
        // The font style must be on the theme before createView inflates the layout, or the
        // inflated views would not pick it up.
        theme.applyStyle(FontPref.getFontStyle(), true);

        if (isNeedSetOrientation()) {
            // Tablets get sensor landscape and every other device gets portrait; this is skipped
            // when a subclass returns false.
            setRequestedOrientation(CourseDeviceModeUtil.isPad() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        createView();
        mRootView = findViewById(android.R.id.content);

        onPreInject();
    }

    protected void onPreInject() {

    }

    protected void createView() {
        // A layout id of 0 means no content view is set here.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    @Override
    protected <T> T findViewCall(int resId) {
        return (T) findViewById(resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 是否需要根据设备竖屏或横屏显示
     * 一般不支持平板的,不需要根据设备做调整
     */
    protected boolean isNeedSetOrientation() {
        return true;
    }

    protected abstract int getLayoutId();
}
