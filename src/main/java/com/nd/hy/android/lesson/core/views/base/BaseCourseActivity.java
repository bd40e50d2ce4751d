package com.nd.hy.android.lesson.core.views.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.hy.android.lesson.core.base.LazyLoad;
import com.nd.hy.android.lesson.core.service.StudyDataManager;
import com.nd.hy.android.platform.course.core.utils.LanguageUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * Base for the lesson's course screens (the lesson's data manager and lazy init). It localizes the context, sets the font style and orientation before
 * inflating, and reports page analytics on resume and pause.
 */
public abstract class BaseCourseActivity extends BaseEleCompatActivity implements ISkinDelegate {

    StudyDataManager mDataManager;

    public BaseCourseActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context is handed to super, so resources for the whole activity resolve with
        // the locale from LanguageUtils.
        super.attachBaseContext(LanguageUtils.getNewContextSinceAPI24(newBase));
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return LazyLoad.getLazyActivityDelegate(this, this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // 设置默认字体
        getTheme().applyStyle(FontPref.getFontStyle(), true);
        // Subclasses return false from isNeedSetOrientation to keep their own orientation.
        // Otherwise pads get sensor landscape and other devices get portrait.
        if (isNeedSetOrientation()) {
            setRequestedOrientation(CourseDeviceModeUtil.isPad()
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The theme style must be applied before this call, or views inflated here miss the font
        // style.
        setContentView(getLayoutId());
    }

    @Override
    protected void onReadyResume() {/**更新语言*/
        super.onReadyResume();
        // Resources are refreshed on every ready-resume, so a language change made while the
        // screen was in the background shows on return.
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getAppMafAcceptLanguage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected Bundle getExData(Bundle savedInstanceState) {
        // A saved state replaces the intent extras entirely. After recreation, keys that exist
        // only in the launch intent are not returned.
        return savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
    }

    protected <T> T findViewFromId(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected <T extends Fragment> T findFragmentById(int id) {
        return (T) getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    protected <T extends Fragment> T findFragmentByTag(String id) {
        return (T) getSupportFragmentManager().findFragmentByTag(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onAnalyticsEvent("onResume", null);
        // The page name is the runtime class's simple name, so each subclass reports under its own
        // name.
        onAnalyticsEvent("onPageStart", getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        onAnalyticsEvent("onPause", null);
        onAnalyticsEvent("onPageEnd", getPageName());
    }

    protected final String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Nothing is sent until AppFactory is initialized, so events raised earlier are dropped.
     */
    protected final void onAnalyticsEvent(@NonNull String operateName, @Nullable String operateParam) {
        if (AppFactory.instance().isInited()) {
            MapScriptable<String, String> table = new MapScriptable<>();
            table.put("operate_name", operateName);
            // The test is on operateName, not operateParam, so a null param is still put whenever
            // the name is non-empty.
            if (!TextUtils.isEmpty(operateName)) {
                table.put("operate_param", operateParam);
            }
            AppFactory.instance().triggerEvent(AppContextUtil.getContext(), "appfactory_data_analytics_event", table);
        }
    }

    public StudyDataManager getDataManager() {
        // Lazily created on first access and then reused for the life of this activity. This is
        // not synchronized.
        if (mDataManager == null) {
            mDataManager = new StudyDataManager();
        }
        return mDataManager;
    }

    protected void showMessage(CharSequence msg) {
        ToastUtil.showShort(msg);
    }

    protected void showMessage(@StringRes int strId) {
        ToastUtil.showShort(strId);
    }

    protected boolean isNeedSetOrientation() {
        return true;
    }

}
