/*
 * Single-fragment activity that picks the study fragment by product, forwards its restored
 * settings to it, and asks for the project type once it is created. On every resume it logs a
 * home-tab analytics event. Reselecting the tab refreshes the fragment. Back-key handling depends
 * on the container: after any key arrives through ndDispatchKeyEvent, a back press is only
 * recorded, and onKeyUp then reports the back key as not handled.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.OldElearningIChannelHelper;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.module.mutual.util.EleAnalyticsUtils;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.smartcan.appfactory.businessInterface.IKeyEventInterface;
import com.nd.smartcan.appfactory.component.ItemOnClickListener;

/**
 * 在线学习的Activity
 */
public class EleStudyActivity extends BaseEleSingleFragmentActivity<BaseStudyFragment>
        implements ItemOnClickListener, ISkinDelegate, IKeyEventInterface {
    /**
     * Kept so that itemOnClick can reach the fragment created in onCreateFragment.
     */
    private BaseStudyFragment mStudyFragment;
    /**
     * These restored values are passed on to the non-X fragment under the same keys.
     */
    @Restore("is_show_back")
    private boolean isShowBack = false;
    @Restore("type")
    private String pageType;
    @Restore("tab")
    private String tab;
    @Restore("channelRole")
    private boolean hasChannelRole = true;
    /**
     * Set true the first time the container dispatches a key, and cleared only in onDestroy.
     */
    private boolean isRunContainer = false;
    /**
     * One-shot flag: onBackPressed sets it and the next back-key onKeyUp reads and resets it.
     */
    private boolean isReplaceDefault = false;

    @Override
    protected void onBaseCreate(Bundle bundle) {
        super.onBaseCreate(bundle);
        // Passing true forces the font style's attributes to override those already in the theme.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
    }

    @Override
    protected BaseStudyFragment onCreateFragment() {
        mStudyFragment = getStudyFragment();
        return mStudyFragment;
    }

    public BaseStudyFragment getStudyFragment() {
        BaseStudyFragment fragment;
        // The X study fragment is created without arguments; only EleStudyMainFragment receives
        // the four restored values.
        if (AppFactoryConfWrapper.sCurrentProduct.contains(AppFactoryConfWrapper.PRODUCT_X_STUDY)) {
            fragment = new EleXStudyMainFragment();
        } else {
            fragment = new EleStudyMainFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_show_back", isShowBack);
            bundle.putBoolean("channelRole", hasChannelRole);
            bundle.putString("type", pageType);
            bundle.putString("tab", tab);
            fragment.setArguments(bundle);
        }
        return fragment;

    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, "mutual");
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        requestProjectType();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EleAnalyticsUtils.eventTabHome(this);
    }

    /**
     * 请求项目类型配置
     */
    private void requestProjectType() {
        OldElearningIChannelHelper helper = ChannelFactory.getOldElearningChannelHelper();
        // With no helper available, the project type is simply not requested.
        if (null != helper) {
            helper.requestProjectType();
        }
    }

    @Override
    public void itemOnClick(boolean isChange) {
        // Refreshing happens only when isChange is false and the fragment is added; the fragment
        // then fetches float icon info if it implements IFloatIconInfo, and a home-refresh event
        // is posted.
        if (isChange) {
            return;
        }

        if (mStudyFragment != null && mStudyFragment.isAdded()) {
            if (mStudyFragment instanceof IFloatIconInfo) {
                ((IFloatIconInfo) mStudyFragment).requestFloatIconInfo();
            }

            EventBus.postEvent("event_fresh_home");
        }
    }

    @Override
    public void onBackPressed() {
        // In container mode the default back action is skipped and only recorded for onKeyUp.
        if (isRunContainer) {
            isReplaceDefault = true;
        } else {
            isReplaceDefault = false;
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Super runs first because the framework's onKeyUp calls onBackPressed for the back
            // key, and that call is what sets isReplaceDefault. For example, in container mode
            // super returns true, the flag is now set, and the result is forced to false.
            result = super.onKeyUp(keyCode, event);
            if (isReplaceDefault) {
                result = false;
                isReplaceDefault = false;
            } else {
                isReplaceDefault = false;
            }
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean ndDispatchKeyEvent(KeyEvent keyEvent) {
        // The flag is marked before dispatch so that a back press triggered by this key already
        // sees container mode.
        isRunContainer = true;
        return dispatchKeyEvent(keyEvent);
    }


    @Override
    protected void onDestroy() {
        isRunContainer = false;
        super.onDestroy();
    }
}
