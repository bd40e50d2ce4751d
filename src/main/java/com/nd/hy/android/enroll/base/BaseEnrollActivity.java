/*
 * Shared base for enroll screens that are plain activities, built on BaseEleCompatActivity. On
 * creation it applies the font style to the theme, locks portrait unless a subclass opts out, sets
 * the subclass layout, caches the content container in mRootView and then calls the onPreInject
 * hook. On a configuration change it reapplies the app language to the application resources, and
 * it supplies the page delegate from EnrollLaunchUtil.
 */
package com.nd.hy.android.enroll.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

public abstract class BaseEnrollActivity extends BaseEleCompatActivity implements ISkinDelegate {

    protected View mRootView;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs and construction does nothing beyond
     * the superclass constructor.
     */
    public BaseEnrollActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Declared final so no subclass can override onResume; it only calls through to the
     * superclass.
     */
    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return EnrollLaunchUtil.getLazyActivityDelegate(this, this);
    }

    /**
     * The order matters: the font style goes onto the theme before createView inflates the layout,
     * and mRootView is read after the content is set, so onPreInject always sees it.
     */
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // 获取字体风格
        this.getTheme().applyStyle(FontPref.getFontStyle(), true);
        if (isNeedSetOrientation()) {
            // 父类直接设置了portrait
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // If getLayoutId returns 0, no content is set here, and mRootView is still looked up from
        // android.R.id.content.
        createView();
        mRootView = findViewById(android.R.id.content);
        onPreInject();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After the superclass has handled the new configuration, the language from
        // LanguageUtil.getAppLang is written back into the application context's resource
        // configuration.
        super.onConfigurationChanged(newConfig);
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), LanguageUtil.getAppLang());
    }

    /**
     * Empty hook, called last in onBaseCreate, so an override can already use mRootView.
     */
    protected void onPreInject() {
    }

    /**
     * A layout id of 0 skips setContentView entirely; any other id is set as the activity content.
     */
    protected void createView() {
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * The cast is unchecked: a wrong target type fails at the caller's assignment, and a missing
     * id yields null.
     */
    @Override
    protected <T> T findViewCall(int viewId) {
        return (T) findViewById(viewId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Returning false leaves the requested orientation untouched instead of forcing portrait.
     */
    protected boolean isNeedSetOrientation() {
        return true;
    }


    protected abstract int getLayoutId();

}
