/*
 * Base activity in which subclasses supply a layout id and build their views in initComponent.
 * onCreate calls the initDataUponLoadXML hook before the superclass setup, then sets the layout,
 * then calls initComponent. Helpers bind the layout's R.id.toolbar as the action bar. The home
 * button is routed to back navigation, and every startActivity from here uses a fade transition.
 */
package com.nd.sdp.live.impl.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;

/**
 * Notes: 基类
 */
public abstract class BaseFragmentActivity extends CommonBaseCompatActivity {

    /**
     * Built in onCreate from the current time, such as "Activity" followed by the millisecond
     * clock. It is null before onCreate runs.
     */
    private String activityNO;

    protected InputMethodManager manager;

    public BaseFragmentActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * A value of zero or less makes onCreate skip both setContentView and initComponent and only
     * log an error.
     */
    public abstract int getLayoutResID();

    public abstract void initComponent(Bundle savedInstanceState);

    public abstract String getThisActivityName();

    public abstract boolean hasInnerFragment();

    /**
     * Does nothing when the current layout has no view with id toolbar.
     */
    public void initActionBar(int resId) {
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        if (tb != null) {
            setSupportActionBar(tb);
            getSupportActionBar().setTitle(resId);
        }
    }

    /**
     * 有副标题的Toolbar
     ***/
    public void initActionBarByString(String actionTitle, String actionSubTitle) {
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        if (tb != null) {
            setSupportActionBar(tb);
            getSupportActionBar().setTitle(actionTitle);
        }
        getSupportActionBar().setSubtitle(actionSubTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppDebugUtils.logd(getClass().getSimpleName(), "onCreate");
        // Runs before super.onCreate and before any layout is set, so an override must not touch
        // views. Its boolean result is ignored here.
        initDataUponLoadXML(savedInstanceState);
        super.onCreate(savedInstanceState);
        activityNO = "Activity" + System.currentTimeMillis();
        if (getLayoutResID() > 0) {
            setContentView(getLayoutResID());
            initComponent(savedInstanceState);
        } else {
            AppDebugUtils.loges(getClass().getSimpleName(), "缺少布局文件");
        }
    }

    public String getActivityNO() {
        return activityNO;
    }

    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isBack = false;
        // The toolbar's up/home button behaves like the back key and is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            isBack = true;
        } else {
            isBack = super.onOptionsItemSelected(item);
        }
        return isBack;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Called right after starting, so the fade replaces the default animation for this launch.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
